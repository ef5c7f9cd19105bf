/*
 * Lets the user pick a PIN or a text password, enter it twice and save it, then moves on to the
 * home screen. onCreate subscribes to the layout's click, radio and text streams: typing recolours
 * the save button, and tapping save runs validation. A valid entry also needs all-files storage
 * access. On Android 11 and later the user grants it from an info screen opened by a snackbar, and
 * the result comes back in onActivityResult; earlier versions use a permission request. Only when
 * access is held does startNextActivity write the password type and text to LoggedInUserCache and
 * open the home screen.
 */
package xyz.veldenia.common.ui.password.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.google.android.material.snackbar.Snackbar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges

import javax.inject.Inject

import xyz.veldenia.common.R
import xyz.veldenia.common.api.authentication.LoggedInUserCache
import xyz.veldenia.common.application.EDFApplication
import xyz.veldenia.common.base.BaseActivity
import xyz.veldenia.common.databinding.ActivityCreatePasswordBinding
import xyz.veldenia.common.extension.hideKeyboard
import xyz.veldenia.common.extension.isConnectedToInternet
import xyz.veldenia.common.extension.isFreeApp
import xyz.veldenia.common.extension.showLongToast
import xyz.veldenia.common.extension.showToast
import xyz.veldenia.common.extension.startActivityForResultWithBottomInAnimation
import xyz.veldenia.common.extension.startActivityWithFadeInAnimation
import xyz.veldenia.common.extension.subscribeAndObserveOnMainThread
import xyz.veldenia.common.extension.throttleClicks
import xyz.veldenia.common.library.permission.PermissionInterceptor
import xyz.veldenia.common.ui.home.HomeActivity
import xyz.veldenia.common.ui.permission.AllFilesAccessInfoActivity

class CreatePasswordActivity : BaseActivity() {

    companion object {
        /**
         * onActivityResult matches this code to tell the info screen's result apart from other
         * results.
         */
        private const val RC_ALL_FILES_ACCESS_PERMISSION = 1001

        /**
         * The clear-task and new-task flags start this screen in a fresh task with nothing below
         * it, so Back cannot return to the caller.
         */
        fun getIntentClear(context: Context): Intent {
            return Intent(context, CreatePasswordActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
    }

    private lateinit var binding: ActivityCreatePasswordBinding
    /**
     * Starts as true to match PIN mode, changes when the radio group changes, and is stored as the
     * password type in startNextActivity.
     */
    private var passwordTypeIsPIN: Boolean = true

    @Inject
    lateinit var loggedInUserCache: LoggedInUserCache

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the listeners are attached, so loggedInUserCache is set by the
        // time a save can reach it.
        EDFApplication.component.inject(this)
        binding = ActivityCreatePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        listenToViewEvents(this)
    }

    private fun listenToViewEvents(context: Context) {
        autoDispose(
            binding.ivClose
                .throttleClicks()
                .subscribeAndObserveOnMainThread {
                    finish()
                }
        )
        autoDispose(
            binding.segmentedGroupPasswordType.checkedChanges()
                .skipInitialValue()
                .subscribeAndObserveOnMainThread {
                    // Both fields switch input type together; the numeric password variation gives
                    // a digit keyboard with masked input.
                    if (it == R.id.radioBtnPIN) {
                        passwordTypeIsPIN = true
                        binding.etNewPINPassword.inputType =
                            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                        binding.etConfirmPINPassword.inputType =
                            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD

                        binding.tilNewPINPassword.hint = getString(R.string.label_new_pin)
                        binding.tilConfirmPINPassword.hint = getString(R.string.label_confirm_pin)
                    } else if (it == R.id.radioBtnPassword) {
                        passwordTypeIsPIN = false
                        binding.etNewPINPassword.inputType =
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        binding.etConfirmPINPassword.inputType =
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

                        binding.tilNewPINPassword.hint = getString(R.string.label_new_password)
                        binding.tilConfirmPINPassword.hint = getString(R.string.label_confirm_password)
                    }
                    // Clearing both fields on every switch stops text typed in one mode from being
                    // saved as the other. The clears also fire the text streams, which resets the
                    // save button tint.
                    binding.etNewPINPassword.setText("")
                    binding.etConfirmPINPassword.setText("")
                    binding.etNewPINPassword.requestFocus()
                }
        )
        autoDispose(
            binding.etNewPINPassword.textChanges()
                .subscribeAndObserveOnMainThread {
                    updateSaveButton(context)
                }
        )
        autoDispose(
            binding.etConfirmPINPassword.textChanges()
                .subscribeAndObserveOnMainThread {
                    updateSaveButton(context)
                }
        )
        autoDispose(
            binding.btnSave
                .throttleClicks()
                .subscribeAndObserveOnMainThread {
                    validateData(context)
                }
        )
    }

    /**
     * Only the tint changes here; the button stays clickable in every state, so validateData is
     * what actually blocks a save. The accent tint shows only when both fields are non-empty and
     * equal. For example, "1234" and "1234" give the accent colour, while "1234" and "123", or an
     * empty field, give the background colour. Both field errors are cleared on every keystroke.
     */
    private fun updateSaveButton(context: Context) {
        binding.tilNewPINPassword.error = null
        binding.tilConfirmPINPassword.error = null
        val strNewPIN = binding.etNewPINPassword.text.toString()
        val strConfirmPIN = binding.etConfirmPINPassword.text.toString()
        if (strNewPIN.isNotEmpty() && strConfirmPIN.isNotEmpty()) {
            if (strNewPIN == strConfirmPIN)
                ViewCompat.setBackgroundTintList(binding.btnSave, ContextCompat.getColorStateList(context ,R.color.colorAccent))
            else
                ViewCompat.setBackgroundTintList(binding.btnSave, ContextCompat.getColorStateList(context ,R.color.colorWindowBackground))
        } else
            ViewCompat.setBackgroundTintList(binding.btnSave, ContextCompat.getColorStateList(context ,R.color.colorWindowBackground))
    }

    /**
     * Runs its checks in order and stops at the first failure, showing one error: empty new value,
     * fewer than 4 characters, empty confirmation, then mismatch. For example, a new value of "12"
     * fails on length even if the confirmation is empty, and "1234" confirmed as "1243" fails on
     * mismatch. The two branches differ only in their messages, and the confirmation's length is
     * not checked because it must equal the new value.
     */
    private fun validateData(context: Context) {
        val strNewPIN = binding.etNewPINPassword.text.toString()
        val strConfirmPIN = binding.etConfirmPINPassword.text.toString()
        if (passwordTypeIsPIN) {
            if (strNewPIN.isEmpty())
                binding.tilNewPINPassword.error = getString(R.string.msg_enter_new_pin)
            else if (strNewPIN.length < 4)
                binding.tilNewPINPassword.error = getString(R.string.msg_pin_should_be_at_least_of_digit)
            else if (strConfirmPIN.isEmpty()) {
                // Clearing the new-field error here removes an old length message once that check
                // passes.
                binding.tilNewPINPassword.error = null
                binding.tilConfirmPINPassword.error = getString(R.string.msg_enter_confirm_pin)
            } else if (strNewPIN != strConfirmPIN) {
                binding.tilNewPINPassword.error = null
                binding.tilConfirmPINPassword.error = getString(
                    R.string.msg_both_pin_not_not_match)
            } else {
                binding.tilNewPINPassword.error = null
                binding.tilConfirmPINPassword.error = null
                checkOSVersionAskPermission(context)
            }
        } else {
            if (strNewPIN.isEmpty())
                binding.tilNewPINPassword.error = getString(R.string.msg_enter_new_password)
            else if (strNewPIN.length < 4)
                binding.tilNewPINPassword.error = getString(R.string.msg_password_should_be_at_least_of_char)
            else if (strConfirmPIN.isEmpty()) {
                binding.tilNewPINPassword.error = null
                binding.tilConfirmPINPassword.error = getString(R.string.msg_enter_confirm_password)
            } else if (strNewPIN != strConfirmPIN) {
                binding.tilNewPINPassword.error = null
                binding.tilConfirmPINPassword.error = getString(R.string.msg_both_password_not_not_match)
            } else {
                binding.tilNewPINPassword.error = null
                binding.tilConfirmPINPassword.error = null
                checkOSVersionAskPermission(context)
            }
        }
    }

    private fun checkOSVersionAskPermission(context: Context) {
        // From Android 11 (API R), Environment.isExternalStorageManager tells whether all-files
        // access is already held, in which case the flow goes straight on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                startNextActivity()
            } else {
                val sbTitle = SpannableStringBuilder()
                val allowManageStorageStyleSpan = StyleSpan(Typeface.BOLD)
                sbTitle.append(getString(R.string.msg_allow_manage_storage_permission), allowManageStorageStyleSpan, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                val sbMoreInfo = SpannableStringBuilder()
                val moreInfoStyleSpan = StyleSpan(Typeface.BOLD)
                sbMoreInfo.append(getString(R.string.label_more_info), moreInfoStyleSpan, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                val rootView = findViewById<View>(android.R.id.content)
                // LENGTH_INDEFINITE keeps the prompt on screen until its action is tapped or it is
                // dismissed. The action opens the info screen for a result with
                // RC_ALL_FILES_ACCESS_PERMISSION.
                val snackbar = Snackbar.make(rootView, sbTitle, Snackbar.LENGTH_INDEFINITE)
                snackbar.setBackgroundTint(ContextCompat.getColor(context, R.color.colorWindowBackground))
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.md_white))
                snackbar.setTextColor(ContextCompat.getColor(context, R.color.md_white))
                snackbar.setAction(sbMoreInfo) {
                    val intent = AllFilesAccessInfoActivity.getIntent(context)
                    startActivityForResultWithBottomInAnimation(intent, RC_ALL_FILES_ACCESS_PERMISSION)
                }
                snackbar.show()
            }
        } else {
            val permissionList = listOf(Permission.MANAGE_EXTERNAL_STORAGE)
            // Below Android 11, MANAGE_EXTERNAL_STORAGE is requested through XXPermissions with
            // the app's PermissionInterceptor, and only a full grant goes on.
            XXPermissions.with(context)
                .permission(permissionList)
                .interceptor(PermissionInterceptor())
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        // After a partial grant the user sees a toast and stays on this screen,
                        // and must tap save again.
                        if (!allGranted) {
                            showToast(getString(R.string.msg_please_allow_storage_permission))
                        } else {
                            startNextActivity()
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        super.onDenied(permissions, doNotAskAgain)
                        // Once the system will no longer prompt, the app opens the permission
                        // settings screen instead of asking again.
                        if (doNotAskAgain) {
                            showToast(getString(R.string.msg_allow_storage_permission_from_settings))
                            XXPermissions.startPermissionActivity(this@CreatePasswordActivity, permissions)
                        } else {
                            showToast(getString(R.string.msg_please_allow_storage_permission))
                        }
                    }
                })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from the info screen goes on; any other result leaves the user here to
        // tap save again.
        if (requestCode == RC_ALL_FILES_ACCESS_PERMISSION && resultCode == Activity.RESULT_OK)
            startNextActivity()
    }

    private fun startNextActivity() {
        // Free builds need a network connection before leaving this screen; without one nothing is
        // saved and the user stays here.
        if (isFreeApp() && !isConnectedToInternet()) {
            showLongToast(getString(R.string.msg_no_internet))
            return
        }
        hideKeyboard()
        loggedInUserCache.setPasswordTypeIsPINLocalPref(passwordTypeIsPIN)
        // The text comes from the new field, which validateData has already matched to the
        // confirmation; both preferences are written before navigation starts.
        loggedInUserCache.setEncryptionPasswordLocalPref(binding.etNewPINPassword.text.toString())
        startActivityWithFadeInAnimation(HomeActivity.getIntentClear(this))
        // finish removes this screen, so Back from the home screen does not return to password
        // entry.
        finish()
    }
}
