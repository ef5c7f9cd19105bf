package xyz.veldenia.edfpro.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.View
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import br.com.onimur.handlepathoz.HandlePathOz
import br.com.onimur.handlepathoz.HandlePathOzListener
import br.com.onimur.handlepathoz.model.PathOz
import com.google.android.material.snackbar.Snackbar
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import xyz.veldenia.edfpro.base.BaseActivity
import xyz.veldenia.edfpro.base.extentions.showLongToast
import xyz.veldenia.edfpro.base.extentions.showToast
import xyz.veldenia.edfpro.base.extentions.startActivityWithBottomInAnimation
import xyz.veldenia.edfpro.base.extentions.startActivityWithDefaultAnimations
import xyz.veldenia.edfpro.base.extentions.subscribeAndObserveOnMainThread
import xyz.veldenia.edfpro.custom.DialogWithProgressbar
import xyz.veldenia.edfpro.databinding.ActivityMainBinding
import xyz.veldenia.edfpro.fragments.AboutDialogFragment
import xyz.veldenia.edfpro.fragments.AllFilesAccessInfoDialogFragment
import xyz.veldenia.edfpro.fragments.EnterPasswordBSFragment
import xyz.veldenia.edfpro.fragments.MainMenuBSFragment
import xyz.veldenia.edfpro.utils.AppInfoUtil
import xyz.veldenia.edfpro.utils.FileUtils
import xyz.veldenia.edfpro.utils.PreferenceUtils
import xyz.veldenia.edfpro.R

/**
 * Home screen: lets the user pick encrypt or decrypt mode, shows the current
 * crypto settings, and opens a file to process.
 */
class MainActivity : BaseActivity(), View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    companion object {
        fun launchActivityWithClear(context: Context): Intent {
            val intent = Intent(context, MainActivity::class.java)
            // Clears the existing task, so this activity becomes the only screen in the back
            // stack.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }
    }

    private lateinit var binding: ActivityMainBinding
    private lateinit var handlePathOz: HandlePathOz

    private lateinit var progressPreparing: DialogWithProgressbar
    private lateinit var progressCancelling: DialogWithProgressbar

    private var doubleTapToExit = false

    // 1 = encrypt, 2 = decrypt
    private var selectedAction = 1
    /**
     * Stays empty until a picked file resolves to a non-empty path.
     */
    private var selectedFilePath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        loadCryptoInfo()
    }

    private fun initViews() {
        handlePathOz = HandlePathOz(this, listener)

        progressPreparing = DialogWithProgressbar(
            this, getString(R.string.label_validating)
        ).apply {
            // The validating dialog can be dismissed by the user, but the cancelling one cannot.
            setCancelable(true)
            create()
        }
        progressCancelling = DialogWithProgressbar(
            this, getString(R.string.label_cancelling)
        ).apply {
            setCancelable(false)
            create()
        }

        // Ripple animation runs until onDestroy.
        binding.rippleBackground.startRippleAnimation()

        binding.ivMenu.setOnClickListener(this)
        binding.rlAdFree.setOnClickListener(this)
        binding.segmentedGroupCipherMode.setOnCheckedChangeListener(this)

        binding.rlBubbles.setOnClickListener(this)
        binding.ivBubbles.setOnClickListener(this)
        binding.ivSetting.setOnClickListener(this)
        binding.tvCryptoInfo.setOnClickListener(this)
        binding.ivArrow.setOnClickListener(this)

        // Runs 2000 ms after startup. The rate-us dialog appears only when the stored count is
        // exactly 5 or 45.
        Handler().postDelayed({
            runOnUiThread {
                val rateUsCount = PreferenceUtils.getRateUsCountFromPref()
                if (rateUsCount == 5 || rateUsCount == 45) {
                    AppInfoUtil.showRateUsDialog(this)
                }
                PreferenceUtils.setRateUsCountToPref(PreferenceUtils.getRateUsCountFromPref())
            }
        }, 2000)
    }

    /**
     * Shows the saved algorithm, mode, padding and IV settings as one summary
     * line. Reloaded whenever SelectAlgorithmActivity reports a change.
     */
    private fun loadCryptoInfo() {
        val algorithm = PreferenceUtils.getCryptoAlgorithmFromPref()
        val mode = PreferenceUtils.getCryptoModeFromPref()
        val padding = PreferenceUtils.getCryptoPaddingFromPref()
        val iv = PreferenceUtils.getCryptoIVFromPref()
        binding.tvCryptoInfo.text = "$algorithm | $mode | $padding | $iv"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivMenu -> openMenuBottomSheet(this)
            R.id.rlAdFree -> Unit
            R.id.rlBubbles, R.id.ivBubbles -> checkOSVersionAskPermission()
            R.id.ivSetting, R.id.tvCryptoInfo, R.id.ivArrow -> {
                startActivityWithBottomInAnimation(this, SelectAlgorithmActivity.launchActivity(this))
                // The subscription is made after launching the settings screen so that the summary
                // reloads whenever valueChange emits.
                subscribeAndObserveOnMainThread(SelectAlgorithmActivity.valueChange) {
                    loadCryptoInfo()
                }.autoDispose()
            }
        }
    }

    private fun checkOSVersionAskPermission() {
        // From API 30, WRITE_EXTERNAL_STORAGE grants no extra access, so only READ is requested.
        // All-files access is then checked separately before the file manager opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            RxPermissions(this).requestEachCombined(
                Manifest.permission.READ_EXTERNAL_STORAGE
            ).subscribe { handleReadPermissionResult(it) }.autoDispose()
        } else {
            RxPermissions(this).requestEachCombined(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).subscribe { handleStoragePermissionResult(it) }.autoDispose()
        }
    }

    private fun handleReadPermissionResult(permission: Permission) {
        // Temporary copies from an earlier pick are deleted on every result, granted or not.
        handlePathOz.deleteTemporaryFiles()
        if (permission.granted) {
            checkManageStoragePermission(this)
        } else if (permission.shouldShowRequestPermissionRationale) {
            showLongToast(
                this, resources.getString(R.string.msg_please_allow_storage_permission)
            )
        } else {
            showLongToast(
                this, resources.getString(R.string.msg_allow_storage_permission_from_settings)
            )
        }
    }

    private fun handleStoragePermissionResult(permission: Permission) {
        handlePathOz.deleteTemporaryFiles()
        if (permission.granted) {
            FileUtils.openDefaultFileManager(this)
        } else if (permission.shouldShowRequestPermissionRationale) {
            showLongToast(
                this, resources.getString(R.string.msg_please_allow_storage_permission)
            )
        } else {
            showLongToast(
                this, resources.getString(R.string.msg_allow_storage_permission_from_settings)
            )
        }
    }

    private fun checkManageStoragePermission(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Without all-files access the file manager is not opened. The Snackbar only offers an
            // explanation dialog, and the user must tap the bubble again after granting access.
            if (!Environment.isExternalStorageManager()) {
                Snackbar.make(
                    findViewById(android.R.id.content),
                    getString(R.string.msg_allow_manage_storage_permission),
                    Snackbar.LENGTH_LONG
                ).setBackgroundTint(ContextCompat.getColor(context, R.color.colorPrimaryDark))
                    .setActionTextColor(ContextCompat.getColor(context, R.color.md_white))
                    .setTextColor(ContextCompat.getColor(context, R.color.md_white))
                    .setAction(getString(R.string.label_more_info)) {
                        openAllFilesAccessInfoDialog()
                    }.show()
                return
            }
            FileUtils.openDefaultFileManager(this)
        } else {
            FileUtils.openDefaultFileManager(this)
        }
    }

    private fun openAllFilesAccessInfoDialog() {
        AllFilesAccessInfoDialogFragment().show(
            supportFragmentManager, AllFilesAccessInfoDialogFragment::class.java.name
        )
    }

    /**
     * Called when the Encrypt/Decrypt segmented toggle changes. Stores the
     * selected action and confirms the choice with a toast.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // This reads the group's current checked id rather than checkedId. A null group or any
        // other id leaves selectedAction unchanged.
        when (group?.checkedRadioButtonId) {
            R.id.radioBtnDecrypt -> {
                selectedAction = 2
                showToast(this, getString(R.string.msg_decryption_mode_selected))
            }
            R.id.radioBtnEncrypt -> {
                selectedAction = 1
                showToast(this, getString(R.string.msg_encryption_mode_selected))
            }
        }
    }

    private fun openMenuBottomSheet(context: Context) {
        val mainMenuBSFragment = MainMenuBSFragment()
        subscribeAndObserveOnMainThread(mainMenuBSFragment.selectionClicks) { result ->
            mainMenuBSFragment.dismissBottomSheet()
            when (result) {
                R.id.llAbout -> {
                    AboutDialogFragment().show(
                        supportFragmentManager, AboutDialogFragment::class.java.name
                    )
                }
                R.id.llContactUs -> AppInfoUtil.contactUs(context)
                R.id.llMoreApps -> AppInfoUtil.moreApps(context)
                R.id.llPrivacyPolicy -> {
                    startActivityWithDefaultAnimations(
                        this, PrivacyPolicyActivity.launchActivity(this)
                    )
                }
                R.id.llRateUs -> AppInfoUtil.rateUs(context)
            }
        }.autoDispose()
        mainMenuBSFragment.show(supportFragmentManager, MainMenuBSFragment::class.java.name)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 111 with RESULT_OK and a non-null Intent is handled; any other result
        // is ignored. Path resolution completes later in the listener, which dismisses this
        // dialog.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK && data != null) {
            data.data?.let { file ->
                handlePathOz.getRealPath(file)
                // The check keeps a second tap from showing the dialog twice while a resolution is
                // still pending.
                if (!progressPreparing.isShowing) progressPreparing.show()
            }
        }
    }

    /**
     * Receives the resolved path of the picked file and asks for the key
     * password, or reports why the path could not be resolved.
     */
    private val listener = object : HandlePathOzListener.SingleUri {
        override fun onRequestHandlePathOz(pathOz: PathOz, tr: Throwable?) {
            // Both dialogs are closed before branching, so neither stays on screen whether
            // resolution succeeds, fails or yields an empty path.
            if (progressPreparing.isShowing) progressPreparing.dismiss()
            if (progressCancelling.isShowing) progressCancelling.dismiss()
            if (tr != null) {
                showLongToast(this@MainActivity, tr.message ?: getString(R.string.msg_something_went_wrong))
            } else {
                val path = pathOz.path
                // An empty path counts as a failure, and selectedFilePath keeps its earlier value.
                if (path.isNotEmpty()) {
                    selectedFilePath = path
                    openEnterKeyPasswordDialog(this@MainActivity)
                } else {
                    showLongToast(this@MainActivity, getString(R.string.msg_can_not_find_selected_file_path))
                }
            }
        }
    }

    private fun openEnterKeyPasswordDialog(context: Context) {
        val fragment = EnterPasswordBSFragment()
        subscribeAndObserveOnMainThread(fragment.selectionClicks) { password ->
            if (selectedAction == 1) {
                startActivityWithDefaultAnimations(
                    this, EncryptFileActivity.launchActivity(context, password, selectedFilePath)
                )
            } else {
                startActivityWithDefaultAnimations(
                    this, DecryptFileActivity.launchActivity(context, password, selectedFilePath)
                )
            }
        }
        fragment.show(supportFragmentManager, EnterPasswordBSFragment::class.java.name)
    }

    override fun onBackPressed() {
        try {
            // A second back press within 2000 ms of the first one exits; a single press only shows
            // the hint.
            if (doubleTapToExit) {
                super.onBackPressed()
                return
            }
            this.doubleTapToExit = true
            showToast(this, getString(R.string.msg_press_back_again_to_exit))
            // Resets the flag so that a later single press shows the hint again instead of
            // exiting.
            Handler().postDelayed({ doubleTapToExit = false }, 2000)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Temporary files are deleted while handlePathOz is still active, before its own onDestroy
        // runs.
        handlePathOz.deleteTemporaryFiles()
        handlePathOz.onDestroy()
        binding.rippleBackground.stopRippleAnimation()
        super.onDestroy()
    }
}
