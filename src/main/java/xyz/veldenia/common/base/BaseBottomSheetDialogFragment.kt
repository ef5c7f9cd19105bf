/*
 * Base bottom sheet that gathers Rx subscriptions in one CompositeDisposable and clears it when
 * the sheet's view is torn down.
 */
package xyz.veldenia.common.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Subscriptions handed to autoDispose end with the sheet's view.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private val compositeDisposable = CompositeDisposable()

    protected fun autoDispose(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * JvmName keeps this extension from clashing on the JVM with autoDispose(Disposable) above,
     * since its receiver compiles to the same single parameter.
     */
    @JvmName("autoDisposeThis")
    protected fun Disposable.autoDispose() = autoDispose(this)

    override fun onDestroyView() {
        // clear leaves the container usable, so subscriptions added for a later view of the same
        // fragment are still tracked.
        compositeDisposable.clear()
        super.onDestroyView()
    }
}
