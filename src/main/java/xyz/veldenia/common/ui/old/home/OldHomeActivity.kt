/*
 * Drives the old single-file flow, from choosing a mode to opening the cipher screen. A tap on the
 * bubble checks storage access and opens a file manager. The picked Uri comes back through
 * onActivityResult, HandlePathOz resolves it to a path in listener, and a bottom sheet then
 * collects the PIN or password. Confirming the sheet asks the view model for an interstitial ad,
 * and only the matching ad state, heard in listenToViewModel, starts OldEncryptionActivity.
 * selectedAction, selectedFilePath and selectedPINOrPassword carry the user's choices across these
 * callbacks.
 */
package xyz.veldenia.common.ui.old.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import br.com.onimur.handlepathoz.HandlePathOz
import br.com.onimur.handlepathoz.HandlePathOzListener
import br.com.onimur.handlepathoz.model.PathOz
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import timber.log.Timber
import xyz.veldenia.common.R
import xyz.veldenia.common.api.ads.model.InterstitialAdIsFrom
import xyz.veldenia.common.api.ads.model.getAdaptiveBannerAdSize
import xyz.veldenia.common.api.authentication.LoggedInUserCache
import xyz.veldenia.common.application.EDFApplication
import xyz.veldenia.common.base.BaseActivity
import xyz.veldenia.common.base.viewmodelprovider.ViewModelFactory
import xyz.veldenia.common.databinding.ActivityOldHomeBinding
import xyz.veldenia.common.extension.LogTag
import xyz.veldenia.common.extension.RC_PICK_FILE
import xyz.veldenia.common.extension.getAppName
import xyz.veldenia.common.extension.isFreeApp
import xyz.veldenia.common.extension.openDefaultFileManager
import xyz.veldenia.common.extension.showLongToast
import xyz.veldenia.common.extension.showToast
import xyz.veldenia.common.extension.startActivityForResultWithBottomInAnimation
import xyz.veldenia.common.extension.startActivityForResultWithDefaultAnimation
import xyz.veldenia.common.extension.subscribeAndObserveOnMainThread
import xyz.veldenia.common.ui.old.config.OldConfigActivity
import xyz.veldenia.common.ui.old.encryption.OldEncryptionActivity
import xyz.veldenia.common.ui.old.home.password.OldEnterPINOrPasswordBottomSheet
import xyz.veldenia.common.ui.old.home.viewmodel.OldHomeViewModel
import xyz.veldenia.common.ui.permission.AllFilesAccessInfoActivity

/**
 * Old encryption home: lets the user pick encrypt or decrypt mode, shows the current
 * crypto settings, and opens a file to process.
 */
class OldHomeActivity : BaseActivity(), View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    companion object {
        /**
         * These are the request codes onActivityResult tells apart. RC_OLD_ENCRYPTION and
         * RC_ALL_FILES_ACCESS_PERMISSION have no branch there, so their results reach only the
         * superclass.
         */
        private const val RC_OLD_CONFIG = 10002
        private const val RC_OLD_ENCRYPTION = 10003
        private const val RC_ALL_FILES_ACCESS_PERMISSION = 1001

        fun getIntent(context: Context) = Intent(context, OldHomeActivity::class.java)

        /**
         * Only builds the intent; the caller has to start it.
         */
        fun launchActivityWithClear(context: Context): Intent {
            val intent = Intent(context, OldHomeActivity::class.java)
            // Clears the existing task, so this activity becomes the only screen in the back
            // stack.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }
    }

    /**
     * Filled by EDFApplication.component.inject in onCreate, which must run before
     * ViewModelProvider reads it.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<OldHomeViewModel>
    private lateinit var oldHomeViewModel: OldHomeViewModel

    /**
     * Injected by the same call; read for the crypto summary line and for the banner ad id.
     */
    @Inject
    lateinit var loggedInUserCache: LoggedInUserCache

    private lateinit var binding: ActivityOldHomeBinding
    /**
     * Created in initViews with listener. onDestroy uses it without a check, so initViews must
     * have run first.
     */
    private lateinit var handlePathOz: HandlePathOz

    /**
     * Stays null in the paid app or when no banner id is set, which is why every use goes through
     * a safe call.
     */
    private var adView: AdView? = null

    // 1 = encrypt, 2 = decrypt
    private var selectedAction = 1
    /**
     * Stays empty until a picked file resolves to a non-empty path.
     */
    private var selectedFilePath = ""
    /**
     * Set when the bottom sheet's continue button emits; read when the ad state starts the
     * encryption screen.
     */
    private var selectedPINOrPassword = ""

    /**
     * Order matters here. Injection comes before the factory is used, and the binding must exist
     * before listenToViewModel and initViews touch it. loadCryptoInfo and loadBannerAd need both
     * the binding and the injected cache.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EDFApplication.component.inject(this)
        oldHomeViewModel = ViewModelProvider(this, viewModelFactory)[OldHomeViewModel::class.java]
        binding = ActivityOldHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        listenToViewModel()
        initViews()
        loadCryptoInfo()
        loadBannerAd(this)
    }

    private fun initViews() {
        // listener is a property set during construction, so it already exists here even though it
        // is declared further down.
        handlePathOz = HandlePathOz(this, listener)

        binding.tvTitle.text = getAppName()

        // Ripple animation runs until onDestroy.
        binding.rippleBackground.startRippleAnimation()

        // All clicks go to onClick, which picks the action by view id.
        binding.ivClose.setOnClickListener(this)
        binding.segmentedGroupCipherMode.setOnCheckedChangeListener(this)

        binding.rlBubbles.setOnClickListener(this)
        binding.ivBubbles.setOnClickListener(this)
        binding.ivAdd.setOnClickListener(this)
        binding.ivSetting.setOnClickListener(this)
        binding.tvCryptoInfo.setOnClickListener(this)
        binding.ivArrow.setOnClickListener(this)
    }

    private fun listenToViewModel() {
        // Only the ad flow started here opens the encryption screen.
        oldHomeViewModel.oldHomeViewState.subscribeAndObserveOnMainThread {
            if (it is OldHomeViewModel.OldHomeViewState.HandleInterstitialAdState &&
                it.interstitialAdIsFrom == InterstitialAdIsFrom.IsFromOldHomeActivity
            ) {
                // The fields are read when the state arrives. A mode change made while the ad
                // shows therefore reaches the encryption screen. Example: selectedAction 2 gives
                // false, which means decrypt.
                startActivityForResultWithDefaultAnimation(
                    OldEncryptionActivity.getIntent(this, selectedFilePath, selectedPINOrPassword, selectedAction == 1),
                    RC_OLD_ENCRYPTION
                )
            }
        }.autoDispose()
    }

    /**
     * Shows the saved algorithm, mode, padding and IV settings as one summary
     * line. Reloaded whenever OldConfigActivity returns.
     */
    private fun loadCryptoInfo() {
        val oldCryptoConfig = loggedInUserCache.getOldCryptoConfig()
        val algorithm = oldCryptoConfig.cryptoAlgorithm
        val mode = oldCryptoConfig.cryptoMode
        val padding = oldCryptoConfig.cryptoPadding
        val iv = oldCryptoConfig.cryptoIV
        // If any field is null, the string template writes null in its place.
        binding.tvCryptoInfo.text = "$algorithm | $mode | $padding | $iv"
    }

    override fun onClick(v: View?) {
        // A null view, or an id not listed below, matches no branch and does nothing.
        when (v?.id) {
            R.id.ivClose -> onBackPressed()
            R.id.rlBubbles, R.id.ivBubbles, R.id.ivAdd -> checkManageStoragePermission(this)
            // The settings screen returns with RC_OLD_CONFIG, and that branch reloads the summary
            // line.
            R.id.ivSetting, R.id.tvCryptoInfo, R.id.ivArrow -> {
                startActivityForResultWithBottomInAnimation(OldConfigActivity.getIntent(this), RC_OLD_CONFIG)
            }
        }
    }

    private fun checkManageStoragePermission(context: Context) {
        // Below Android 11 no all-files check is made, and the file manager opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Without all-files access the file manager is not opened. The Snackbar only offers an
            // explanation screen, and the user must tap the bubble again after granting access.
            if (!Environment.isExternalStorageManager()) {
                Snackbar.make(
                    findViewById(android.R.id.content),
                    getString(R.string.msg_allow_manage_storage_permission),
                    Snackbar.LENGTH_LONG
                ).setBackgroundTint(ContextCompat.getColor(context, R.color.colorPrimaryDark))
                    .setActionTextColor(ContextCompat.getColor(context, R.color.md_white))
                    .setTextColor(ContextCompat.getColor(context, R.color.md_white))
                    .setAction(getString(R.string.label_more_info)) {
                        startActivityForResultWithBottomInAnimation(
                            AllFilesAccessInfoActivity.getIntent(context), RC_ALL_FILES_ACCESS_PERMISSION
                        )
                    }.show()
                return
            }
            openDefaultFileManager(this)
        } else {
            openDefaultFileManager(this)
        }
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
                showToast(getString(R.string.msg_decryption_mode_selected))
            }
            R.id.radioBtnEncrypt -> {
                selectedAction = 1
                showToast(getString(R.string.msg_encryption_mode_selected))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            RC_OLD_CONFIG -> loadCryptoInfo()
            // Only a picked file with RESULT_OK is handled. Path resolution completes later in the
            // listener, which hides the progress row.
            RC_PICK_FILE -> if (resultCode == Activity.RESULT_OK && data != null) {
                // A result with no Uri is dropped without a message, and the progress row is not
                // shown.
                data.data?.let { file ->
                    // Temporary copies from an earlier pick are deleted first.
                    handlePathOz.deleteTemporaryFiles()
                    handlePathOz.getRealPath(file)
                    binding.llProgressAdd.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Receives the resolved path of the picked file and asks for the key
     * password, or reports why the path could not be resolved.
     */
    private val listener = object : HandlePathOzListener.SingleUri {
        // Every outcome hides the progress row first, so a failure never leaves it showing.
        override fun onRequestHandlePathOz(pathOz: PathOz, tr: Throwable?) {
            binding.llProgressAdd.visibility = View.GONE
            if (tr != null) {
                // A throwable with no message falls back to the generic error text.
                showLongToast(tr.message ?: getString(R.string.msg_something_went_wrong))
            } else {
                val path = pathOz.path
                // An empty path counts as a failure, and selectedFilePath keeps its earlier value.
                if (path.isNotEmpty()) {
                    selectedFilePath = path
                    // The path is stored before the sheet opens, so the ad state later reads this
                    // file.
                    openEnterKeyPasswordDialog()
                } else {
                    showLongToast(getString(R.string.msg_can_not_find_selected_file_path))
                }
            }
        }
    }

    private fun openEnterKeyPasswordDialog() {
        val bottomSheet = OldEnterPINOrPasswordBottomSheet()
        // The entered value is stored before the ad is requested, because the ad state handler
        // reads selectedPINOrPassword when it starts the encryption screen. Each call makes a new
        // sheet and a new subscription.
        bottomSheet.continueButtonClick.subscribeAndObserveOnMainThread { pinOrPassword ->
            bottomSheet.dismissBottomSheet()
            selectedPINOrPassword = pinOrPassword
            oldHomeViewModel.showInterstitialAd(this, InterstitialAdIsFrom.IsFromOldHomeActivity)
        }.autoDispose()
        bottomSheet.show(supportFragmentManager, OldEnterPINOrPasswordBottomSheet::class.java.name)
    }

    private fun loadBannerAd(context: Context) {
        // Paid builds hide the ad row and create no AdView, so adView stays null and the lifecycle
        // calls skip it.
        if (!isFreeApp()) {
            binding.llBannerAd.visibility = View.GONE
            return
        }

        // A missing config or banner id becomes an empty string. That skips the banner but leaves
        // the row visible.
        val bannerId = loggedInUserCache.getAdMobConfig()?.bannerId.orEmpty()
        if (bannerId.isNotEmpty()) {
            adView = AdView(context).apply {
                setAdSize(getAdaptiveBannerAdSize(this@OldHomeActivity))
                adUnitId = bannerId
                loadAd(AdRequest.Builder().build())
            }
            binding.llBannerAd.addView(adView)
            // Both events are logged and passed to trackAdsEvent. A failure also passes the error
            // message and response info as a second argument.
            adView?.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Timber.tag(LogTag).e("Banner_AdImpression")
                    oldHomeViewModel.trackAdsEvent("Banner_AdImpression")
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    val errorMessage = "${adError.message} ${adError.responseInfo}"
                    Timber.tag(LogTag).e("Banner_AdFailedToLoad $errorMessage")
                    oldHomeViewModel.trackAdsEvent("Banner_AdFailedToLoad", errorMessage)
                }
            }
        }
    }

    /**
     * The ad pauses before the activity does and resumes after it, following the lifecycle order.
     */
    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    override fun onDestroy() {
        // Temporary files are deleted while handlePathOz is still active, before its own onDestroy
        // runs.
        handlePathOz.deleteTemporaryFiles()
        handlePathOz.onDestroy()
        binding.rippleBackground.stopRippleAnimation()
        // The ad is paused, then destroyed, before super.onDestroy.
        adView?.pause()
        adView?.destroy()
        super.onDestroy()
    }
}
