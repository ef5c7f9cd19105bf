/*
 * Shows a bottom-sheet menu and turns taps on its rows into MainMenuItemState values that callers
 * receive through one observable. onCreateView inflates the binding. onViewCreated then makes the
 * container background transparent and connects each row's clicks to the private subject. A host
 * subscribes to mainMenuItemClick, decides what each item does, and can close the sheet with
 * dismissBottomSheet.
 */
package xyz.veldenia.common.ui.home

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import xyz.veldenia.common.R
import xyz.veldenia.common.api.other.model.MainMenuItemState
import xyz.veldenia.common.base.BaseBottomSheetDialogFragment
import xyz.veldenia.common.databinding.BottomSheetMainMenuBinding
import xyz.veldenia.common.extension.isFreeApp
import xyz.veldenia.common.extension.subscribeAndObserveOnMainThread
import xyz.veldenia.common.extension.throttleClicks

class MainMenuBottomSheet : BaseBottomSheetDialogFragment() {
    private var _binding: BottomSheetMainMenuBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    /**
     * Every row's click handler pushes into this subject, and it stays private so that only this
     * sheet can emit.
     */
    private val mainMenuItemClickSubject = PublishSubject.create<MainMenuItemState>()
    /**
     * hide() stops subscribers from casting back to the subject and calling onNext. Because it is
     * a PublishSubject, clicks made before a host subscribes are not replayed.
     */
    val mainMenuItemClick: Observable<MainMenuItemState> = mainMenuItemClickSubject.hide()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here in onCreate, before the dialog is built, so that the custom
        // theme applies.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetMainMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Make the sheet's container background transparent
        val parentView = view.parent as View
        // The parent is the dialog's container around the inflated layout, so clearing its tint
        // and colour leaves only the layout's own background visible.
        parentView.backgroundTintMode = PorterDuff.Mode.CLEAR
        parentView.setBackgroundColor(Color.TRANSPARENT)

        // Listen to view events
        listenToViewEvents()
    }

    private fun listenToViewEvents() {
        // The row shows only when isFreeApp() is true. Its clicks are still wired while hidden,
        // but a gone view cannot be tapped.
        binding.llUpgradeToPro.isVisible = requireContext().isFreeApp()
        // Every row below repeats this pattern: each row's click stream emits exactly one
        // MainMenuItemState, and its subscription is handed to autoDispose.
        binding
            .llUpgradeToPro
            .throttleClicks()
            .subscribeAndObserveOnMainThread {
                mainMenuItemClickSubject.onNext(MainMenuItemState.UpgradeToPro)
            }
            .autoDispose()

        binding
            .llOldEncryption
            .throttleClicks()
            .subscribeAndObserveOnMainThread {
                mainMenuItemClickSubject.onNext(MainMenuItemState.OldEncryption)
            }
            .autoDispose()

        binding
            .llAboutApp
            .throttleClicks()
            .subscribeAndObserveOnMainThread {
                mainMenuItemClickSubject.onNext(MainMenuItemState.AboutApp)
            }
            .autoDispose()

        binding
            .llMoreApps
            .throttleClicks()
            .subscribeAndObserveOnMainThread {
                mainMenuItemClickSubject.onNext(MainMenuItemState.MoreApps)
            }
            .autoDispose()

        binding
            .llRateUs
            .throttleClicks()
            .subscribeAndObserveOnMainThread {
                mainMenuItemClickSubject.onNext(MainMenuItemState.RateUs)
            }
            .autoDispose()

        binding
            .llPrivacyPolicy
            .throttleClicks()
            .subscribeAndObserveOnMainThread {
                mainMenuItemClickSubject.onNext(MainMenuItemState.PrivacyPolicy)
            }
            .autoDispose()

        binding
            .llContactUs
            .throttleClicks()
            .subscribeAndObserveOnMainThread {
                mainMenuItemClickSubject.onNext(MainMenuItemState.ContactUs)
            }
            .autoDispose()
    }

    fun dismissBottomSheet() {
        dismiss()
    }
}
