/*
 * Shows the screen that follows a decryption: it reads a key and a file path from the launching
 * intent, shows the path relative to the external storage root, and wires a close button. If
 * either value is missing or empty, it finishes at once. With valid data, it reads the ad settings
 * from the cached user config and adds a banner from one of two ad networks to the banner
 * container, retrying 20 seconds after a failed load. The lifecycle callbacks resume, pause and
 * destroy whichever banner view exists.
 */
package xyz.veldenia.common.ui.decrypt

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
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import xyz.veldenia.common.R
import xyz.veldenia.common.api.authentication.LoggedInUserCache
import xyz.veldenia.common.application.EDFApplication
import xyz.veldenia.common.base.BaseActivity
import xyz.veldenia.common.databinding.ActivityDecryptSuccessBinding
import xyz.veldenia.common.extension.isFreeApp
import xyz.veldenia.common.extension.prepareAdMobBannerAdLog
import xyz.veldenia.common.extension.prepareAppLovinMaxBannerAdLog
import xyz.veldenia.common.extension.subscribeAndObserveOnMainThread
import xyz.veldenia.common.extension.throttleClicks
import xyz.veldenia.common.utils.AdsUtils

class DecryptSuccessActivity : BaseActivity() {

    companion object {
        private const val INTENT_EXTRA_SECURE_KEY = "INTENT_EXTRA_SECURE_KEY"
        private const val INTENT_EXTRA_FILE_PATH = "INTENT_EXTRA_FILE_PATH"

        /**
         * Builds the launch intent with both extras. Callers must pass non-empty strings, because
         * loadDataFromIntent finishes the screen at once if either is empty.
         */
        fun getIntent(context: Context, secureKey: String, filePath: String): Intent {
            val intent = Intent(context, DecryptSuccessActivity::class.java)
            intent.putExtra(INTENT_EXTRA_SECURE_KEY, secureKey)
            intent.putExtra(INTENT_EXTRA_FILE_PATH, filePath)
            return intent
        }
    }

    @Inject
    lateinit var loggedInUserCache: LoggedInUserCache

    private lateinit var binding: ActivityDecryptSuccessBinding

    /**
     * Both stay empty until loadDataFromIntent accepts the two extras.
     */
    private var secureKey = ""
    private var filepath = ""

    private var maxAdView: MaxAdView? = null
    private var adsNetworkType = AdsUtils.AdNetworkAdMob
    private var bannerAdIsEnabled = false
    private var adView: AdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before loadDataFromIntent, since loadAds reads loggedInUserCache
        // and reading a lateinit before it is set throws.
        EDFApplication.component.inject(this)

        binding = ActivityDecryptSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        loadDataFromIntent()
    }

    private fun loadDataFromIntent() {
        intent?.let {
            // Each failure path, whether an extra is absent, empty or there is no intent, goes
            // through onBackPressed, so the caller still receives RESULT_OK.
            if (intent.hasExtra(INTENT_EXTRA_SECURE_KEY) && intent.hasExtra(INTENT_EXTRA_FILE_PATH)) {
                val receivedSecureKey = intent.getStringExtra(INTENT_EXTRA_SECURE_KEY)
                val receivedFilePath = intent.getStringExtra(INTENT_EXTRA_FILE_PATH)

                if (receivedSecureKey.isNullOrEmpty().not() && receivedFilePath.isNullOrEmpty().not()) {

                    secureKey = receivedSecureKey!!
                    filepath = receivedFilePath!!
                    // For example, if the storage root is /storage/emulated/0, then
                    // /storage/emulated/0/Docs/a.pdf is shown as Docs/a.pdf. A path outside that
                    // root is shown unchanged.
                    binding.tvFilePath.text = filepath.replace(Environment.getExternalStorageDirectory().path + "/", "")

                    // The close listener and the ads are only set up once the data is valid.
                    listenToViewEvent()
                    loadAds(this)
                }
                else{
                    onBackPressed()
                }
            }
            else{
                onBackPressed()
            }
        } ?: run{
            onBackPressed()
        }
    }

    private fun listenToViewEvent() {
        autoDispose(
            binding.ivClose.throttleClicks().subscribeAndObserveOnMainThread {
                // Closing ends the screen the same way as back, with RESULT_OK.
                setResultFinishActivity()
            }
        )
    }

    private fun loadAds(context: Context) {

        // With no cached config, both fields keep their defaults, AdMob and disabled, so no banner
        // shows. With a config but no network value, AppLovin is chosen.
        loggedInUserCache.getAdsConfig()?.let {
            adsNetworkType = it.adsNetworkType ?: AdsUtils.AdNetworkAppLovin
            bannerAdIsEnabled = it.bannerAdIsEnabled ?: false
        }

        loadBannerAd(context)
    }

    private fun loadBannerAd(context: Context) {
        // Only a free app with banners enabled gets past these checks. In every other case the
        // container is hidden.
        if (isFreeApp().not()) {
            binding.llBannerAd.visibility = View.GONE
            return
        }

        if (bannerAdIsEnabled.not()) {
            binding.llBannerAd.visibility = View.GONE
            return
        }

        // Any network value other than the AppLovin constant takes the AdMob branch.
        if (adsNetworkType == AdsUtils.AdNetworkAppLovin) {

            val appLovinBannerId = loggedInUserCache.getAppLovinConfig()?.bannerId ?: ""

            // With an empty ID, no view is added and no retry is scheduled.
            if (appLovinBannerId.isNotEmpty()) {

                maxAdView = MaxAdView(appLovinBannerId, context)
                val containerWidthPx = ViewGroup.LayoutParams.MATCH_PARENT
                // The banner is a full-width strip 50 dp high, converted to pixels for the layout
                // params.
                val containerHeightPx = AppLovinSdkUtils.dpToPx(context, 50)
                maxAdView?.layoutParams = ViewGroup.LayoutParams(containerWidthPx, containerHeightPx)
                maxAdView?.setBackgroundColor(ContextCompat.getColor(context, R.color.md_grey600))

                maxAdView?.loadAd()
                binding.llBannerAd.addView(maxAdView)

                // The load result arrives through this listener. Only the loaded and failed
                // callbacks act; the others are left empty.
                maxAdView?.setListener(object : MaxAdViewAdListener {
                    override fun onAdExpanded(ad: MaxAd?) {
                    }

                    override fun onAdCollapsed(ad: MaxAd?) {
                    }

                    override fun onAdLoaded(ad: MaxAd?) {
                        maxAdView?.visibility = View.VISIBLE
                    }

                    // On failure, the banner is hidden, the error is logged with an empty string
                    // when it has no message, and a new attempt is scheduled.
                    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                        maxAdView?.visibility = View.GONE
                        prepareAppLovinMaxBannerAdLog(error?.message ?: "")
                        loadBannerAdWithTimer()
                    }

                    override fun onAdDisplayed(ad: MaxAd?) {
                    }

                    override fun onAdHidden(ad: MaxAd?) {
                    }

                    override fun onAdClicked(ad: MaxAd?) {
                    }

                    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                    }
                })
            }
        } else {

            val adMobBannerId = loggedInUserCache.getAdMobConfig()?.bannerId ?: ""

            if (adMobBannerId.isNotEmpty()) {
                adView = AdView(context)
                // AdMob uses the medium rectangle size rather than the 50 dp strip used for
                // AppLovin.
                adView?.setAdSize(AdSize.MEDIUM_RECTANGLE)
                adView?.adUnitId = adMobBannerId
                adView?.loadAd(AdRequest.Builder().build())
                binding.llBannerAd.addView(adView)

                adView?.adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        adView?.visibility = View.VISIBLE
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        adView?.visibility = View.GONE
                        prepareAdMobBannerAdLog(loadAdError.message)
                        loadBannerAdWithTimer()
                    }
                }
            }
        }
    }

    /**
     * Waits 20000 ms, then rebuilds the banner. The network and enabled flag are not read from the
     * cache again, so the retry uses the same network. The free-app and enabled checks in
     * loadBannerAd run again.
     */
    private fun loadBannerAdWithTimer() {
        autoDispose(
            Observable.timer(20000, TimeUnit.MILLISECONDS).subscribeAndObserveOnMainThread {
                // The retry replaces the failed banner instead of adding another beside it
                maxAdView?.destroy()
                adView?.destroy()
                binding.llBannerAd.removeAllViews()
                loadBannerAd(this)
            }
        )
    }

    /**
     * Back always finishes with RESULT_OK; there is no path that returns a cancelled result.
     */
    override fun onBackPressed() {
        setResultFinishActivity()
    }

    private fun setResultFinishActivity() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Refresh and AdMob activity only run while the screen is resumed, and onPause stops them.
        maxAdView?.startAutoRefresh()
        adView?.resume()
    }

    override fun onPause() {
        maxAdView?.stopAutoRefresh()
        adView?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        // Refresh is stopped before destroy, and both ad views are released before the base class
        // tears down.
        maxAdView?.stopAutoRefresh()
        maxAdView?.destroy()

        adView?.pause()
        adView?.destroy()

        super.onDestroy()
    }
}
