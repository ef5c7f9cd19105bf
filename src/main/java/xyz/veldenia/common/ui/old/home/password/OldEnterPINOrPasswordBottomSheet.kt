/*
 * Shows a bottom sheet that cannot be cancelled and that collects a PIN or password, then emits it
 * to whoever subscribes to continueButtonClick. The close icon dismisses the sheet, and the type
 * icon switches the field between numeric PIN and text password entry. Text changes recolour the
 * continue button. A continue click first checks connectivity, then validates for non-empty input.
 * The sheet does not close itself after emitting; dismissBottomSheet is public so closing can
 * happen from outside.
 */
package xyz.veldenia.common.ui.old.home.password

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import xyz.veldenia.common.R
import xyz.veldenia.common.base.BaseBottomSheetDialogFragment
import xyz.veldenia.common.databinding.BottomSheetOldEnterPinOrPasswordBinding
import xyz.veldenia.common.extension.isConnectedToInternet
import xyz.veldenia.common.extension.isFreeApp
import xyz.veldenia.common.extension.showToast
import xyz.veldenia.common.extension.subscribeAndObserveOnMainThread
import xyz.veldenia.common.extension.throttleClicks

class OldEnterPINOrPasswordBottomSheet : BaseBottomSheetDialogFragment() {

    private var _binding: BottomSheetOldEnterPinOrPasswordBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    /**
     * A PublishSubject delivers only to subscribers present at emission time, so a subscriber
     * attached after a click misses that value. hide() keeps outside code from calling onNext.
     */
    private val continueButtonClickSubject = PublishSubject.create<String>()
    val continueButtonClick: Observable<String> = continueButtonClickSubject.hide()

    /**
     * Starts false, so the first type-icon click switches to PIN mode.
     */
    private var passwordTypeIsPIN = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is built, which happens after onCreate, or the custom theme
        // is not applied.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetOldEnterPinOrPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup views
        (view.parent as View).apply {
            // Clears the sheet container's tint and background so only the inflated layout's own
            // background is drawn.
            backgroundTintMode = PorterDuff.Mode.CLEAR
            setBackgroundColor(Color.TRANSPARENT)
        }
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)

            // Returning true for the back key consumes it, so back cannot close the sheet, in line
            // with setCancelable(false). Other keys return false and are handled normally.
            setOnKeyListener { _, keyCode, _ ->
                (keyCode == KeyEvent.KEYCODE_BACK)
            }
        }

        // Listen to view events
        listenToViewEvents()
    }

    private fun listenToViewEvents() {
        binding.apply {
            autoDispose(ivClose
                    .throttleClicks()
                    .subscribeAndObserveOnMainThread {
                        dismiss()
                    })

            autoDispose(ivPasswordType
                    .throttleClicks()
                    .subscribeAndObserveOnMainThread {
                        // Toggles mode, icon, keyboard type and hint together so they always
                        // match.
                        if (passwordTypeIsPIN) {
                            passwordTypeIsPIN = false
                            ivPasswordType.setImageResource(R.drawable.outline_123_24)
                            etEnterPINPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                            tilEnterPINPassword.hint = getString(R.string.label_password)
                        } else {
                            passwordTypeIsPIN = true
                            ivPasswordType.setImageResource(R.drawable.outline_abc_24)
                            etEnterPINPassword.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                            tilEnterPINPassword.hint = getString(R.string.label_pin)
                        }

                        // Clearing the text fires textChanges, so updateCheckButton runs and
                        // resets the button tint. For example, switching mode with "1234" typed
                        // leaves the button in the window background colour.
                        etEnterPINPassword.setText("")
                        etEnterPINPassword.requestFocus()
                    })

            // textChanges also emits the current text on subscribe, so the button tint is set once
            // at setup.
            autoDispose(etEnterPINPassword
                    .textChanges()
                    .subscribeAndObserveOnMainThread {
                        updateCheckButton()
                    })

            autoDispose(btnContinue
                    .throttleClicks()
                    .subscribeAndObserveOnMainThread {
                        // First check if user is on a free app and has internet connection
                        if (requireContext().isFreeApp() && !isConnectedToInternet()) {
                            // Show error message
                            showToast(getString(R.string.msg_no_internet))
                            // Returns without validating, so nothing is emitted while the check
                            // fails.
                            return@subscribeAndObserveOnMainThread
                        }

                        validateData()
                    })
        }
    }

    private fun updateCheckButton() {
        binding.apply {
            // Runs on every keystroke, so an empty-input error from validateData disappears as
            // soon as the user types.
            tilEnterPINPassword.error = null

            // Highlight continue button when input is not empty
            if (etEnterPINPassword.text.toString().isNotEmpty()) {
                ViewCompat.setBackgroundTintList(btnContinue, ContextCompat.getColorStateList(requireContext(), R.color.colorAccent))
            } else {
                ViewCompat.setBackgroundTintList(btnContinue, ContextCompat.getColorStateList(requireContext(), R.color.colorWindowBackground))
            }
        }
    }

    private fun validateData() {
        binding.apply {
            // Input is not trimmed, so a value of only spaces counts as non-empty and is emitted.
            etEnterPINPassword.text.toString().let { password ->
                // Check if input is empty
                if (password.isEmpty()) {
                    tilEnterPINPassword.error = getString(R.string.msg_enter_pin_or_password)
                    return
                }

                tilEnterPINPassword.error = null

                // Proceed to next step
                continueButtonClickSubject.onNext(password)
            }
        }
    }

    /**
     * A continue click never dismisses the sheet, so closing after a valid entry goes through this
     * method or the close icon.
     */
    fun dismissBottomSheet() {
        dismiss()
    }
}
