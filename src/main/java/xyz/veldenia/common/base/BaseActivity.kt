/*
 * Base activity whose autoDispose, in plain or extension form, adds to one CompositeDisposable
 * that onDestroy clears before the superclass runs.
 */
package xyz.veldenia.common.base

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Subscriptions handed to autoDispose end when the screen is destroyed.
 */
abstract class BaseActivity : AppCompatActivity() {

    private val compositeDisposable = CompositeDisposable()

    protected fun autoDispose(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * JvmName avoids a JVM clash: the extension's receiver becomes its first parameter, which
     * gives it the same autoDispose(Disposable) signature as the function above.
     */
    @JvmName("autoDisposeThis")
    protected fun Disposable.autoDispose() = autoDispose(this)

    override fun onDestroy() {
        // clear disposes everything held but leaves the container open, whereas dispose would also
        // dispose anything added afterwards at once.
        compositeDisposable.clear()
        super.onDestroy()
    }
}
