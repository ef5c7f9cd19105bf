/*
 * Shows the result of a file encryption or decryption: a title, the file path relative to external
 * storage, and the PIN or password, which can be copied with a tap. The data comes only from the
 * extras that getIntent builds, and loadDataFromIntent checks them once the view model and binding
 * exist. The close button, the back button and any missing data all go through onBackPressed,
 * which asks the view model for an interstitial ad. The screen finishes only when an ad state
 * tagged for this activity comes back. Free builds also load a banner whose lifecycle follows the
 * activity's.
 */
package xyz.veldenia.common.ui.old.output

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import java.io.File
import javax.inject.Inject
import timber.log.Timber
import xyz.veldenia.common.R
import xyz.veldenia.common.api.ads.model.InterstitialAdIsFrom
import xyz.veldenia.common.api.authentication.LoggedInUserCache
import xyz.veldenia.common.application.EDFApplication
import xyz.veldenia.common.base.BaseActivity
import xyz.veldenia.common.base.viewmodelprovider.ViewModelFactory
import xyz.veldenia.common.databinding.ActivityOldEncryptionOutputBinding
import xyz.veldenia.common.extension.LogTag
import xyz.veldenia.common.extension.isFreeApp
import xyz.veldenia.common.extension.showToast
import xyz.veldenia.common.extension.subscribeAndObserveOnMainThread
import xyz.veldenia.common.extension.throttleClicks
import xyz.veldenia.common.ui.old.output.viewmodel.OldOutputViewModel

class OldOutputActivity : BaseActivity() {

    companion object {
        private const val INTENT_EXTRA_FILE_PATH = "INTENT_EXTRA_FILE_PATH"
        private const val INTENT_EXTRA_PIN_OR_PASSWORD = "INTENT_EXTRA_PIN_OR_PASSWORD"
        private const val INTENT_EXTRA_IS_ENCRYPTION = "INTENT_EXTRA_IS_ENCRYPTION"

        /**
         * Sets all three extras that loadDataFromIntent requires; if any is left out, or the path
         * or PIN/password is empty, the screen leaves at once through the ad flow.
         */
        fun getIntent(context: Context, mFilePath: String, mPINOrPassword: String, mIsEncryption: Boolean): Intent {
            val mIntent = Intent(context, OldOutputActivity::class.java)
            mIntent.putExtra(INTENT_EXTRA_FILE_PATH, mFilePath)
            mIntent.putExtra(INTENT_EXTRA_PIN_OR_PASSWORD, mPINOrPassword)
            mIntent.putExtra(INTENT_EXTRA_IS_ENCRYPTION, mIsEncryption)
            return mIntent
        }
    }

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<OldOutputViewModel>

    @Inject
    lateinit var loggedInUserCache: LoggedInUserCache

    private lateinit var oldOutputViewModel: OldOutputViewModel
    private lateinit var binding: ActivityOldEncryptionOutputBinding

    private var adView: AdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because viewModelFactory is lateinit and reading it on the
        // next line before injection would throw.
        EDFApplication.getComponent().inject(this)

        /** Setup ViewModel */
        oldOutputViewModel = ViewModelProvider(this, viewModelFactory).get(OldOutputViewModel::class.java)

        /** Setup view with binding */
        binding = ActivityOldEncryptionOutputBinding.inflate(layoutInflater)
        setContentView(binding.root)

        /** Load data from intent */
        loadDataFromIntent()
    }

    private fun loadDataFromIntent() {
        // Any missing extra sends the screen back through the ad flow instead of showing partial
        // data; that flow's state closes the screen, so it is listened to first.
        listenToViewModel()
        if (intent != null &&
            intent.hasExtra(INTENT_EXTRA_FILE_PATH) &&
            intent.hasExtra(INTENT_EXTRA_PIN_OR_PASSWORD) &&
            intent.hasExtra(INTENT_EXTRA_IS_ENCRYPTION)
        ) {
            /** Check data */
            val mFilepath = intent.getStringExtra(INTENT_EXTRA_FILE_PATH)
            val mPINOrPassword = intent.getStringExtra(INTENT_EXTRA_PIN_OR_PASSWORD)
            // The presence of this extra is checked above, so the false default applies only when
            // the extra can't be read as a boolean.
            val mIsEncryption = intent.getBooleanExtra(INTENT_EXTRA_IS_ENCRYPTION, false)

            /** Go back when file path or PIN/password is missing */
            if (mFilepath.isNullOrEmpty()) {
                onBackPressed()
            } else if (mPINOrPassword.isNullOrEmpty()) {
                onBackPressed()
            } else {
                /** Listen to view events */
                listenToViewEvents(mFilepath, mPINOrPassword)

                /** Load output-data */
                loadOutputData(mFilepath, mPINOrPassword, mIsEncryption)

                /** Load Banner Ad */
                loadBannerAd(this)
            }
        } else {
            onBackPressed()
        }
    }

    /**
     * Both values are non-empty here, and the click handler captures them, so every tap copies the
     * same PIN or password.
     */
    private fun listenToViewEvents(mFilepath: String, mPINOrPassword: String) {
        /** Close */
        autoDispose(
            binding.ivClose.throttleClicks()
                .subscribeAndObserveOnMainThread {
                    onBackPressed()
                }
        )

        /** Click to Copy */
        autoDispose(
            binding.tvClickToCopy.throttleClicks()
                .subscribeAndObserveOnMainThread {
                    val mClipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The clip label is just the file name (a path ending in "Docs/a.txt" gives
                    // "a.txt"), while the copied text is the PIN or password itself.
                    val mClip = ClipData.newPlainText(File(mFilepath).name, mPINOrPassword)
                    mClipboard.setPrimaryClip(mClip)

                    /** Display toast */
                    showToast(getString(R.string.msg_copied_to_clipboard))
                }
        )

        /** Start Animation */
        binding.rippleBackground.startRippleAnimation()
    }

    /**
     * Only the state tagged IsFromOldOutputActivity finishes this screen; states raised for other
     * screens pass through and are ignored.
     */
    private fun listenToViewModel() {
        /** Handle interstitial ad state */
        autoDispose(
            oldOutputViewModel.oldOutputViewState
                .subscribeAndObserveOnMainThread {
                    if (it is OldOutputViewModel.OldOutputViewState.HandleInterstitialAdState &&
                        it.interstitialAdIsFrom == InterstitialAdIsFrom.IsFromOldOutputActivity
                    ) {
                        Timber.tag(LogTag).e("ShowInterstitialAd :- OldOutputActivity")
                        setResultFinishActivity()
                    }
                }
        )
    }

    private fun loadOutputData(mFilepath: String, mPINOrPassword: String, mIsEncryption: Boolean) {
        /** Title */
        binding.tvTitle.text = if (mIsEncryption) {
            getString(R.string.label_file_encrypted_successfully)
        } else {
            getString(R.string.label_file_decrypted_successfully)
        }

        /** Output path */
        binding.tvFilePath.text = mFilepath.replace("${Environment.getExternalStorageDirectory().path}/", "")

        /** PIN/Password */
        binding.tvPINPassword.text = mPINOrPassword
    }

    private fun loadBannerAd(context: Context) {
        // Paid builds hide the banner container and return early, so adView stays null and the
        // pause, resume and destroy calls below do nothing.
        if (!isFreeApp()) {
            /** Remove banner ad */
            binding.llBannerAd.visibility = View.GONE
            return
        }

        /** Load the ad only when a banner ad unit id is configured */
        val mBannerAdUnitId = loggedInUserCache.getAdMobConfig()?.bannerId ?: ""
        if (mBannerAdUnitId.isNotEmpty()) {
            // Create a new banner ad view.
            adView = AdView(context)
            adView?.setAdSize(AdSize.MEDIUM_RECTANGLE)
            adView?.adUnitId = mBannerAdUnitId

            // Create an ad request.
            val mAdRequest = AdRequest.Builder().build()

            // Start loading the ad.
            adView?.loadAd(mAdRequest)

            // Add the AdView to the view hierarchy.
            binding.llBannerAd.addView(adView)

            // Banner ad listener
            adView?.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Timber.tag(LogTag).e("Banner_AdImpression")
                    oldOutputViewModel.trackAdsEvent("Banner_AdImpression")
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)
                    // The error message and response info are joined with a space and sent both to
                    // the log and, as the optional event data, to tracking.
                    val mErrorString = "${error.message} ${error.responseInfo}"
                    Timber.tag(LogTag).e("Banner_AdFailedToLoad $mErrorString")
                    oldOutputViewModel.trackAdsEvent("Banner_AdFailedToLoad", mErrorString)
                }
            }
        }
    }

    /**
     * super is not called, so back never finishes the screen directly; in this class the screen
     * closes only when listenToViewModel receives the matching ad state.
     */
    override fun onBackPressed() {
        /** Handle interstitial ad */
        oldOutputViewModel.showInterstitialAd(this, InterstitialAdIsFrom.IsFromOldOutputActivity)
    }

    /**
     * RESULT_OK is set on every close, including the early exits for missing intent data, since
     * this is the only place the class finishes itself.
     */
    private fun setResultFinishActivity() {
        /** set result */
        setResult(Activity.RESULT_OK)

        /** Finish activity */
        finish()
    }

    /**
     * The banner is paused before the activity's own pause and resumed after its resume, so it
     * stays inactive whenever the screen is not in the foreground.
     */
    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    /**
     * The banner is paused and destroyed before super.onDestroy; when no banner was created, the
     * null-safe calls do nothing.
     */
    override fun onDestroy() {
        adView?.pause()
        adView?.destroy()
        super.onDestroy()
    }
}
