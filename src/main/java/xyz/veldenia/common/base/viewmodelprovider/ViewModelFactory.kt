/*
 * Factory that ignores the requested class and returns whatever the injected Dagger Lazy yields;
 * Lazy creates its value on the first get and returns that same instance afterwards.
 */
package xyz.veldenia.common.base.viewmodelprovider

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Lazy
import javax.inject.Inject

/**
 * Hands the screen its one view model, created on first use.
 */
class ViewModelFactory<T : ViewModel> @Inject constructor(private val viewModel: Lazy<T>) : ViewModelProvider.Factory {

    /**
     * Unchecked because of erasure: a modelClass other than T is not caught here, and the mismatch
     * surfaces as ClassCastException where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = viewModel.get() as VM
}
