/*
 * Gates entry to the home screen behind a locally stored PIN or password, then makes sure the app
 * holds all-files storage access before moving on. Close, text-change and check listeners are
 * wired once from onCreate. Text changes retint the check button, and a check click flows through
 * validateData, checkPINPassword, checkOSVersionAskPermission and finally startNextActivity. On
 * Android R and above, access is confirmed by the info screen's result in onActivityResult; below
 * R, the permission library's callback decides. The PIN-or-password preference read from the cache
 * drives both the keyboard type and which error strings are shown.
 */
package xyz.veldenia.common.ui.password.enter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.InputType
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.Snackbar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jakewharton.rxbinding3.widget.textChanges
import javax.inject.Inject
import xyz.veldenia.common.R
import xyz.veldenia.common.api.authentication.LoggedInUserCache
import xyz.veldenia.common.application.EDFApplication
import xyz.veldenia.common.base.BaseActivity
import xyz.veldenia.common.databinding.ActivityEnterPasswordBinding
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

/**
 * The lint warning about unused results is suppressed for the whole class; each Rx subscription
 * here is handed to autoDispose.
 */
@SuppressLint("CheckResult")
class EnterPasswordActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any listener is wired; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityEnterPasswordBinding

    /**
     * Holds PIN until listenToViewEvents reads the cached preference; validateData and
     * checkPINPassword use it only to pick which messages to show.
     */
    private var passwordTypeIsPIN: Boolean = true

    /**
     * Field injection, filled by EDFApplication.component.inject in onCreate, so it must not be
     * touched before that call.
     */
    @Inject
    lateinit var loggedInUserCache: LoggedInUserCache

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before listenToViewEvents, which reads loggedInUserCache straight
        // away.
        EDFApplication.component.inject(this)
        binding = ActivityEnterPasswordBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        listenToViewEvents(this)
    }

    private fun listenToViewEvents(context: Context) {

        // Read once here, so a preference change while this screen is open does not alter the
        // validation messages.
        this.passwordTypeIsPIN = this.loggedInUserCache.getPasswordTypeIsPINLocalPref()

        // Close Button
        autoDispose(this.binding.ivClose.throttleClicks().subscribeAndObserveOnMainThread { finish() })

        // EnterPassword Text Change
        autoDispose(
            this.binding.etEnterPINPassword.textChanges()
                .subscribeAndObserveOnMainThread { updateCheckButton(context) }
        )

        // Check Button Click
        autoDispose(this.binding.btnCheck.throttleClicks().subscribeAndObserveOnMainThread { validateData() })

        // Queries the cache a second time instead of reusing passwordTypeIsPIN; keyboard type and
        // hint follow this read, while messages follow the stored field.
        if (this.loggedInUserCache.getPasswordTypeIsPINLocalPref()) {
            this.binding.etEnterPINPassword.inputType =
                (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
            this.binding.tilEnterPINPassword.hint = getString(R.string.label_pin)
        } else {
            this.binding.etEnterPINPassword.inputType =
                (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            this.binding.tilEnterPINPassword.hint = getString(R.string.label_password)
        }

        // Focus goes to the only input so the user can type immediately.
        this.binding.etEnterPINPassword.requestFocus()

    }

    /**
     * Clears any earlier error on every text change, then tints the check button with the accent
     * colour when at least one character is present and with the window-background colour when
     * empty.
     */
    private fun updateCheckButton(context: Context) {
        this.binding.tilEnterPINPassword.error = null
        if (this.binding.etEnterPINPassword.text.toString().isNotEmpty()) {
            ViewCompat.setBackgroundTintList(
                this.binding.btnCheck,
                ContextCompat.getColorStateList(context, R.color.colorAccent)
            )
        } else {
            ViewCompat.setBackgroundTintList(
                this.binding.btnCheck,
                ContextCompat.getColorStateList(context, R.color.colorWindowBackground)
            )
        }
    }

    /**
     * Both branches apply identical rules and differ only in message strings: empty text shows an
     * enter prompt, fewer than 4 characters shows a minimum-length message, otherwise the error is
     * cleared and the value is compared. For example "123" stops at the length check, while "1234"
     * reaches checkPINPassword.
     */
    private fun validateData() {
        val enterPINPasswordStr = this.binding.etEnterPINPassword.text.toString()
        if (this.passwordTypeIsPIN) {
            when {
                enterPINPasswordStr.isEmpty() -> {
                    this.binding.tilEnterPINPassword.error = getString(R.string.msg_enter_pin)
                }
                enterPINPasswordStr.length < 4 -> {
                    this.binding.tilEnterPINPassword.error =
                        getString(R.string.msg_pin_should_be_at_least_of_digit)
                }
                else -> {
                    this.binding.tilEnterPINPassword.error = null
                    checkPINPassword()
                }
            }
        } else {
            when {
                enterPINPasswordStr.isEmpty() -> {
                    this.binding.tilEnterPINPassword.error = getString(R.string.msg_enter_password)
                }
                enterPINPasswordStr.length < 4 -> {
                    this.binding.tilEnterPINPassword.error =
                        getString(R.string.msg_password_should_be_at_least_of_char)
                }
                else -> {
                    this.binding.tilEnterPINPassword.error = null
                    checkPINPassword()
                }
            }
        }
    }

    /**
     * Compares the typed text with the stored value by plain string equality, so every character
     * and its case count; "abcd" does not match "ABCD". Only a match moves on to the
     * storage-access step; a mismatch leaves the user here with an error.
     */
    private fun checkPINPassword() {
        val actualPINPassword = loggedInUserCache.getEncryptionPasswordLocalPref()
        if (actualPINPassword == this.binding.etEnterPINPassword.text.toString()) {
            checkOSVersionAskPermission(this)
        } else if (this.passwordTypeIsPIN) {
            this.binding.tilEnterPINPassword.error = getString(R.string.msg_incorrect_pin)
        } else {
            this.binding.tilEnterPINPassword.error = getString(R.string.msg_incorrect_Password)
        }
    }

    /**
     * On Android R and above, held access proceeds at once; otherwise an indefinite Snackbar
     * offers a more-info action, and nothing proceeds until the info screen returns RESULT_OK.
     */
    private fun checkOSVersionAskPermission(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                startNextActivity()
            } else {
                Snackbar.make(
                    this.findViewById(android.R.id.content),
                    getString(R.string.msg_allow_manage_storage_permission),
                    Snackbar.LENGTH_INDEFINITE,
                ).setBackgroundTint(
                    ContextCompat.getColor(context, R.color.colorPrimaryDark)
                ).setActionTextColor(
                    ContextCompat.getColor(context, R.color.md_white),
                ).setTextColor(
                    ContextCompat.getColor(context, R.color.md_white)
                ).setAction(getString(R.string.label_more_info)) {
                    // Launched for a result so onActivityResult can continue when it sees
                    // RC_ALL_FILES_ACCESS_PERMISSION.
                    val infoIntent = AllFilesAccessInfoActivity.getIntent(context)
                    startActivityForResultWithBottomInAnimation(infoIntent, RC_ALL_FILES_ACCESS_PERMISSION)
                }.show()

            }
        } else {
            // Below R the request goes through XXPermissions, with PermissionInterceptor attached
            // to the request.
            val permissionList = listOf(Permission.MANAGE_EXTERNAL_STORAGE)
            XXPermissions.with(context)
                .permission(permissionList)
                .interceptor(PermissionInterceptor())
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        // If allGranted is false, not every requested permission was granted, so
                        // the user gets a toast and stays on this screen.
                        if (allGranted) {
                            startNextActivity()
                        } else {
                            showToast(getString(R.string.msg_please_allow_storage_permission))
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        super.onDenied(permissions, doNotAskAgain)
                        // When the system will no longer show the prompt, the user is told to use
                        // settings and startPermissionActivity opens the permission page for the
                        // denied list.
                        if (doNotAskAgain) {
                            showToast(getString(R.string.msg_allow_storage_permission_from_settings))
                            XXPermissions.startPermissionActivity(this@EnterPasswordActivity, permissions)
                        } else {
                            showToast(getString(R.string.msg_please_allow_storage_permission))
                        }
                    }

                })
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this screen's own request code together with RESULT_OK proceeds; any other code or
        // result does nothing.
        if (requestCode == RC_ALL_FILES_ACCESS_PERMISSION && resultCode == Activity.RESULT_OK) {
            startNextActivity()
        }
    }

    private fun startNextActivity() {
        // Free builds need a connection to continue; without one a long toast is shown and the
        // early return keeps the user on this screen.
        if (isFreeApp() && !this.isConnectedToInternet()) {
            showLongToast(getString(R.string.msg_no_internet))
            return
        }

        hideKeyboard()
        // Finishing right after launching home removes this screen from the back stack.
        startActivityWithFadeInAnimation(HomeActivity.getIntentClear(this))
        finish()
    }

    companion object {

        /**
         * Request code matched in onActivityResult to recognise the return from the all-files info
         * screen.
         */
        private const val RC_ALL_FILES_ACCESS_PERMISSION = 1001

        fun getIntentClear(context: Context): Intent {
            val intent = Intent(context, EnterPasswordActivity::class.java)
            // NEW_TASK with CLEAR_TASK clears every existing activity in the task, so this screen
            // becomes its root and Back cannot reach earlier screens.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }

    }

}
