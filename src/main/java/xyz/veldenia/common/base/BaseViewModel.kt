/*
 * Base ViewModel that collects subscriptions through autoDispose and disposes them in onCleared,
 * before the superclass's own cleanup.
 */
package xyz.veldenia.common.base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Subscriptions handed to autoDispose end when the view model is cleared.
 */
abstract class BaseViewModel : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    protected fun autoDispose(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * Renamed on the JVM because this extension and the function above would otherwise both be
     * autoDispose(Disposable).
     */
    @JvmName("autoDisposeThis")
    protected fun Disposable.autoDispose() = autoDispose(this)

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
