/*
 * Base fragment with one CompositeDisposable: autoDispose adds to it, and onDestroyView clears it
 * ahead of the superclass call.
 */
package xyz.veldenia.common.base

import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Subscriptions handed to autoDispose end with the fragment's view.
 */
abstract class BaseFragment : Fragment() {

    private val compositeDisposable = CompositeDisposable()

    protected fun autoDispose(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onDestroyView() {
        // Tied to the view, not the fragment, so subscriptions end each time the view is
        // destroyed; clear keeps the container open for the next view.
        compositeDisposable.clear()
        super.onDestroyView()
    }
}
