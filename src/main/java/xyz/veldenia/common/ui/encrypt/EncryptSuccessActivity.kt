/*
 * Shows the result of an encryption: it reads a secure key and a file path from the launching
 * Intent, displays them, lets the user copy the key, and closes with RESULT_OK. Once the extras
 * are accepted, it reads ad settings from the injected LoggedInUserCache. In free builds with
 * banners enabled, it puts either an AppLovin MAX banner or an AdMob medium rectangle into
 * llBannerAd. A failed ad load schedules a rebuild 20 seconds later, and the lifecycle callbacks
 * pause, resume and destroy whichever banner exists.
 */
package xyz.veldenia.common.ui.encrypt

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import io.reactivex.Observable
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import xyz.veldenia.common.R
import xyz.veldenia.common.api.authentication.LoggedInUserCache
import xyz.veldenia.common.application.EDFApplication
import xyz.veldenia.common.base.BaseActivity
import xyz.veldenia.common.databinding.ActivityEncryptSuccessBinding
import xyz.veldenia.common.extension.isFreeApp
import xyz.veldenia.common.extension.prepareAdMobBannerAdLog
import xyz.veldenia.common.extension.prepareAppLovinMaxBannerAdLog
import xyz.veldenia.common.extension.showToast
import xyz.veldenia.common.extension.subscribeAndObserveOnMainThread
import xyz.veldenia.common.extension.throttleClicks
import xyz.veldenia.common.utils.AdsUtils

class EncryptSuccessActivity : BaseActivity() {

    /**
     * Both stay empty until loadDataFromIntent accepts both extras; the copy handler reads them
     * afterwards.
     */
    private var secureKey: String = ""
    private var filepath: String = ""
    private var bannerAdIsEnabled: Boolean = false
    /**
     * AdMob is only the fallback when no ads config exists; a config whose network type is null
     * switches this to AppLovin.
     */
    private var adsNetworkType: String = AdsUtils.AdNetworkAdMob
    /**
     * These hold the current banner so that the lifecycle callbacks and the retry can reach it;
     * both stay null when no banner is built.
     */
    private var adView: AdView? = null
    private var maxAdView: MaxAdView? = null
    private lateinit var binding: ActivityEncryptSuccessBinding

    /**
     * Filled by the injection in onCreate, which must run before loadDataFromIntent because
     * loadAds reads this cache.
     */
    @Inject
    lateinit var loggedInUserCache: LoggedInUserCache

    companion object {
        private const val INTENT_EXTRA_SECURE_KEY = "INTENT_EXTRA_SECURE_KEY"
        private const val INTENT_EXTRA_FILE_PATH = "INTENT_EXTRA_FILE_PATH"

        /**
         * Callers must pass a non-empty key and path, otherwise the activity closes as soon as it
         * starts.
         */
        fun getIntent(context: Context, secureKey: String, filePath: String): Intent {
            val intent = Intent(context, EncryptSuccessActivity::class.java)
            intent.putExtra(INTENT_EXTRA_SECURE_KEY, secureKey)
            intent.putExtra(INTENT_EXTRA_FILE_PATH, filePath)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EDFApplication.component.inject(this)

        binding = ActivityEncryptSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        loadDataFromIntent()
    }

    private fun loadDataFromIntent() {
        // Every return@let leaves only the let block and falls through to onBackPressed, so
        // missing or empty extras close the screen with RESULT_OK; only the plain return at the
        // end skips that.
        intent?.let {
            if (!intent.hasExtra(INTENT_EXTRA_SECURE_KEY) || !intent.hasExtra(INTENT_EXTRA_FILE_PATH)) {
                return@let
            }

            val secureKey = intent.getStringExtra(INTENT_EXTRA_SECURE_KEY)
            val filepath = intent.getStringExtra(INTENT_EXTRA_FILE_PATH)

            if (secureKey.isNullOrEmpty()) {
                return@let
            }

            if (filepath.isNullOrEmpty()) {
                return@let
            }

            this.secureKey = secureKey
            this.filepath = filepath

            // If the external storage root is /storage/emulated/0 and the path is
            // /storage/emulated/0/Docs/a.enc, the path view shows Docs/a.enc; a path outside the
            // root is shown unchanged.
            binding.tvKey.text = secureKey
            // Show the path relative to the external storage root
            binding.tvFilePath.text = filepath.replace("${Environment.getExternalStorageDirectory().path}/", "")

            // Click listeners and ads are set up only after valid extras have been loaded.
            listenToViewEvent()
            loadAds(this)

            return
        }

        onBackPressed()
    }

    private fun listenToViewEvent() {
        binding.ivClose.throttleClicks().subscribeAndObserveOnMainThread {
            setResultFinishActivity()
        }.autoDispose()

        binding.tvKey.throttleClicks().subscribeAndObserveOnMainThread {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip is labelled with the file's name, for example a.enc, and holds the key as
            // its text.
            val clip = ClipData.newPlainText(File(filepath).name, secureKey)
            clipboard.setPrimaryClip(clip)

            showToast(getString(R.string.msg_key_copied_to_clipboard))
        }.autoDispose()
    }

    private fun loadAds(context: Context) {
        // With no config, the defaults stay in place, so banners remain disabled and no banner is
        // shown.
        loggedInUserCache.getAdsConfig()?.let { adsConfig ->
            adsNetworkType = adsConfig.adsNetworkType ?: AdsUtils.AdNetworkAppLovin
            bannerAdIsEnabled = adsConfig.bannerAdIsEnabled ?: false
        }

        loadBannerAd(context)
    }

    private fun loadBannerAd(context: Context) {
        // Paid builds and disabled banners both hide the container and return before any ad view
        // is created.
        if (!isFreeApp()) {
            binding.llBannerAd.visibility = View.GONE
            return
        }

        if (!bannerAdIsEnabled) {
            binding.llBannerAd.visibility = View.GONE
            return
        }

        // Any network type other than the AppLovin constant takes the AdMob branch.
        if (adsNetworkType == AdsUtils.AdNetworkAppLovin) {
            var bannerId = ""
            loggedInUserCache.getAppLovinConfig()?.bannerId?.let {
                bannerId = it
            }

            // An empty or missing banner id adds no view and schedules no retry, so the container
            // is simply left empty.
            if (bannerId.isNotEmpty()) {
                val maxAdView = MaxAdView(bannerId, context).apply {
                    // The MAX banner fills the width at 50 dp high, while the AdMob branch uses
                    // the fixed MEDIUM_RECTANGLE size.
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppLovinSdkUtils.dpToPx(context, 50))
                }
                this.maxAdView = maxAdView

                maxAdView.setBackgroundColor(ContextCompat.getColor(context, R.color.md_grey600))
                maxAdView.loadAd()
                binding.llBannerAd.addView(maxAdView)
                maxAdView.setListener(object : MaxAdViewAdListener {
                    override fun onAdLoaded(ad: MaxAd) {
                        this@EncryptSuccessActivity.maxAdView?.visibility = View.VISIBLE
                    }

                    // Each failure hides the banner and schedules one retry, so repeated failures
                    // keep retrying about every 20 seconds for as long as the screen is open.
                    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                        this@EncryptSuccessActivity.maxAdView?.visibility = View.GONE
                        prepareAppLovinMaxBannerAdLog(error?.message.orEmpty())
                        loadBannerAdWithTimer()
                    }

                    override fun onAdClicked(ad: MaxAd) {}
                    override fun onAdCollapsed(ad: MaxAd) {}
                    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
                    override fun onAdDisplayed(ad: MaxAd) {}
                    override fun onAdExpanded(ad: MaxAd) {}
                    override fun onAdHidden(ad: MaxAd) {}
                })
            }
        } else {
            var bannerId = ""
            loggedInUserCache.getAdMobConfig()?.bannerId?.let {
                bannerId = it
            }

            if (bannerId.isNotEmpty()) {
                val adView = AdView(context)
                // Each AdMob load is a plain AdRequest with no extra targeting.
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
                this.adView = adView
                adView.adUnitId = bannerId
                val adRequest = AdRequest.Builder().build()
                adView.loadAd(adRequest)
                binding.llBannerAd.addView(adView)
                adView.adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        this@EncryptSuccessActivity.adView?.visibility = View.VISIBLE
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        this@EncryptSuccessActivity.adView?.visibility = View.GONE
                        prepareAdMobBannerAdLog(adError.message)
                        loadBannerAdWithTimer()
                    }
                }
            }
        }
    }

    /**
     * The retry runs on the main thread after 20 000 ms, and its subscription is registered with
     * autoDispose like the click handlers.
     */
    private fun loadBannerAdWithTimer() {
        Observable.timer(20000, TimeUnit.MILLISECONDS)
            .subscribeAndObserveOnMainThread {
                // The retry replaces the failed banner instead of adding another beside it
                maxAdView?.destroy()
                adView?.destroy()
                binding.llBannerAd.removeAllViews()
                // This re-runs the whole gate, so the saved network type and enabled flag decide
                // again which banner, if any, is built.
                loadBannerAd(this)
            }.autoDispose()
    }

    /**
     * Back and the close icon both finish with RESULT_OK, so the caller gets the same result
     * either way.
     */
    override fun onBackPressed() {
        setResultFinishActivity()
    }

    private fun setResultFinishActivity() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Banner refresh and AdMob activity are paused before the activity pauses, and they restart in
     * onResume after super.
     */
    override fun onPause() {
        maxAdView?.stopAutoRefresh()
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        maxAdView?.startAutoRefresh()
        adView?.resume()
    }

    /**
     * Both banners are stopped and destroyed before super.onDestroy; the null-safe calls skip
     * whichever one was never created.
     */
    override fun onDestroy() {
        maxAdView?.stopAutoRefresh()
        maxAdView?.destroy()
        adView?.pause()
        adView?.destroy()
        super.onDestroy()
    }
}
