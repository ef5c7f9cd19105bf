/*
 * Lets the user pick a cipher algorithm, block mode, padding and initialization vector, stores the
 * choice in preferences, and shows a banner ad on free builds. On creation, listeners are wired
 * first, then stored values are loaded into the radio groups and IV field, then the ad config
 * picks AdMob or AppLovin. Radio group changes only update the in-memory fields; nothing reaches
 * PreferenceUtils until Save passes the IV length check. Ad views live in fields so the lifecycle
 * callbacks and the retry timer can pause, resume and destroy them.
 */
package xyz.veldenia.common.ui.algorithm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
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
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.jakewharton.rxbinding3.widget.checkedChanges
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import xyz.veldenia.common.R
import xyz.veldenia.common.api.authentication.LoggedInUserCache
import xyz.veldenia.common.application.EDFApplication
import xyz.veldenia.common.base.BaseActivity
import xyz.veldenia.common.databinding.ActivitySelectAlgorithmBinding
import xyz.veldenia.common.extension.ActivityExtension
import xyz.veldenia.common.extension.isFreeApp
import xyz.veldenia.common.extension.prepareAdMobBannerAdLog
import xyz.veldenia.common.extension.prepareAppLovinMaxBannerAdLog
import xyz.veldenia.common.extension.showPurchaseDialog
import xyz.veldenia.common.extension.subscribeAndObserveOnMainThread
import xyz.veldenia.common.extension.throttleClicks
import xyz.veldenia.common.utils.AdsUtils
import xyz.veldenia.common.utils.PreferenceUtils

/**
 * Every exit goes through setResultFinishActivity, so the caller always gets RESULT_OK, whether or
 * not anything was saved.
 */
class SelectAlgorithmActivity : BaseActivity() {

    /**
     * Injected in onCreate and read only by the ad code; must be set before loadAds runs.
     */
    @Inject
    lateinit var loggedInUserCache: LoggedInUserCache

    private lateinit var binding: ActivitySelectAlgorithmBinding
    /**
     * Starts false, so a missing ads config leaves the banner hidden.
     */
    private var bannerAdIsEnabled = false
    /**
     * At most one of these two is created per load, depending on adsNetworkType.
     */
    private var maxAdView: MaxAdView? = null
    private var adView: AdView? = null

    private var wikipediaUrl = "https://en.wikipedia.org/wiki/Initialization_vector"
    /**
     * These hold the user's current selection; empty until loadCryptoInfo fills them from
     * preferences.
     */
    private var cryptoAlgorithm = ""
    private var cryptoMode = ""
    private var cryptoPadding = ""
    private var cryptoIV = ""
    /**
     * Stays AdMob if the cache has no ads config at all, but becomes AppLovin if a config exists
     * without a network type.
     */
    private var adsNetworkType = AdsUtils.AdNetworkAdMob

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before loadAds, which dereferences loggedInUserCache.
        EDFApplication.component.inject(this)

        binding = ActivitySelectAlgorithmBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Listeners subscribe before loadCryptoInfo checks the stored radio buttons, so those
        // programmatic checks also pass through the handlers and reassign the same loaded values.
        listenToViewEvent()
        loadCryptoInfo()
        loadAds(this@SelectAlgorithmActivity)
    }

    private fun listenToViewEvent() {
        autoDispose(binding.ivBack.throttleClicks().subscribeAndObserveOnMainThread {
            setResultFinishActivity()
        })

        // skipInitialValue drops the checked id that checkedChanges emits on subscribe, so the
        // empty pre-load state never overwrites a field; unknown ids leave it unchanged.
        autoDispose(binding.segmentedGroupCryptoAlgorithm.checkedChanges().skipInitialValue()
            .subscribeAndObserveOnMainThread {
                when (it) {
                    R.id.radioBtnAES -> cryptoAlgorithm = "AES"
                    R.id.radioBtnBlowfish -> cryptoAlgorithm = "Blowfish"
                    R.id.radioBtnDES -> cryptoAlgorithm = "DES"
                    else -> {
                    }
                }
            })

        autoDispose(binding.segmentedGroupCryptoPadding.checkedChanges().skipInitialValue()
            .subscribeAndObserveOnMainThread {
                when (it) {
                    R.id.radioBtnISOPadding -> cryptoPadding = "ISO10126Padding"
                    R.id.radioBtnNoPadding -> cryptoPadding = "NoPadding"
                    R.id.radioBtnPKCSPadding -> cryptoPadding = "PKCS5Padding"
                    else -> {
                    }
                }
            })

        autoDispose(binding.segmentedGroupCryptoMode.checkedChanges().skipInitialValue()
            .subscribeAndObserveOnMainThread {
                when (it) {
                    R.id.radioBtnCBC -> cryptoMode = "CBC"
                    R.id.radioBtnCFB -> cryptoMode = "CFB"
                    R.id.radioBtnCTR -> cryptoMode = "CTR"
                    R.id.radioBtnCTS -> cryptoMode = "CTS"
                    R.id.radioBtnECB -> cryptoMode = "ECB"
                    R.id.radioBtnDFB -> cryptoMode = "DFB"
                    else -> {
                    }
                }
            })

        autoDispose(binding.ivOpenInBrowser.throttleClicks().subscribeAndObserveOnMainThread {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(wikipediaUrl)
            ActivityExtension.startActivityWithBottomInAnimation(this@SelectAlgorithmActivity, intent)
        })

        // Saving is gated twice: on the package name, then on the IV length that the chosen
        // algorithm requires.
        autoDispose(binding.btnSave.throttleClicks().subscribeAndObserveOnMainThread {

            if (packageName.contains("pro", true)) {
                cryptoIV = binding.etIV.text.toString()
                if (cryptoIV.isEmpty()) {
                    binding.etIV.error = getString(R.string.msg_enter_iv)
                } else {
                    // Any algorithm other than AES, Blowfish or DES matches no branch, so nothing
                    // is saved and no error is shown.
                    when {
                        cryptoAlgorithm == "AES" -> {
                            // Length is counted in characters, not bytes. For example, "abc" with
                            // AES fails with the message formatted as 16, while "abcdefghijklmnop"
                            // saves.
                            if (cryptoIV.length == 16) {
                                saveCryptoInfoFinishActivity()
                            } else {
                                binding.etIV.error = String.format(getString(R.string.msg_iv_length), 16)
                            }
                        }

                        // Blowfish and DES share the 8-character rule, so an IV of 16 characters
                        // is rejected for DES with the message formatted as 8.
                        cryptoAlgorithm == "Blowfish" || cryptoAlgorithm == "DES" -> {
                            if (cryptoIV.length == 8) {
                                saveCryptoInfoFinishActivity()
                            } else {
                                binding.etIV.error = String.format(getString(R.string.msg_iv_length), 8)
                            }
                        }

                        else -> {
                        }
                    }
                }
            } else {
                this@SelectAlgorithmActivity.showPurchaseDialog()
            }
        })

        // The button label matches what the click handler will do: save on pro packages, open the
        // purchase dialog otherwise.
        if (packageName.contains("pro", true)) {
            binding.btnSave.text = getString(R.string.label_save)
        } else {
            binding.btnSave.text = getString(R.string.label_upgrade_to_pro)
        }
    }

    /**
     * Only radio buttons whose stored string matches exactly get checked; any other stored value
     * leaves its group as laid out.
     */
    private fun loadCryptoInfo() {
        cryptoAlgorithm = PreferenceUtils.cryptoAlgorithmFromPref
        cryptoMode = PreferenceUtils.cryptoModeFromPref
        cryptoPadding = PreferenceUtils.getCryptoPaddingFromPref()
        cryptoIV = PreferenceUtils.getCryptoIVFromPref()

        when (cryptoAlgorithm) {
            "DES" -> binding.radioBtnDES.isChecked = true
            "AES" -> binding.radioBtnAES.isChecked = true
            "Blowfish" -> binding.radioBtnBlowfish.isChecked = true
        }

        when (cryptoMode) {
            "CBC" -> binding.radioBtnCBC.isChecked = true
            "CFB" -> binding.radioBtnCFB.isChecked = true
            "CTR" -> binding.radioBtnCTR.isChecked = true
            "CTS" -> binding.radioBtnCTS.isChecked = true
            "DFB" -> binding.radioBtnDFB.isChecked = true
            "ECB" -> binding.radioBtnECB.isChecked = true
        }

        when (cryptoPadding) {
            "NoPadding" -> binding.radioBtnNoPadding.isChecked = true
            "PKCS5Padding" -> binding.radioBtnPKCSPadding.isChecked = true
            "ISO10126Padding" -> binding.radioBtnISOPadding.isChecked = true
        }

        // The IV is shown as stored; it is checked again only when Save is pressed.
        binding.etIV.setText(cryptoIV)
    }

    /**
     * Reached only after the IV length check passes, so all four preferences are written together
     * from the current fields.
     */
    private fun saveCryptoInfoFinishActivity() {
        //Clear error
        binding.etIV.error = null

        //Save to preferences
        PreferenceUtils.setCryptoAlgorithmToPref(cryptoAlgorithm)
        PreferenceUtils.setCryptoModeToPref(cryptoMode)
        PreferenceUtils.setCryptoPaddingToPref(cryptoPadding)
        PreferenceUtils.setCryptoIVToPref(cryptoIV)

        //Return
        setResultFinishActivity()
    }

    /**
     * Copies the network type and enable flag from the cached config into fields that loadBannerAd
     * and its retries read.
     */
    private fun loadAds(mContext: Context) {
        loggedInUserCache.getAdsConfig()?.let {
            adsNetworkType = it.adsNetworkType ?: AdsUtils.AdNetworkAppLovin
            bannerAdIsEnabled = it.bannerAdIsEnabled ?: false
        }

        loadBannerAd(mContext)
    }

    /**
     * Both guards hide the container and return before any ad view is created.
     */
    private fun loadBannerAd(mContext: Context) {
        if (!isFreeApp()) {
            binding.llBannerAd.visibility = View.GONE
            return
        }

        if (!bannerAdIsEnabled) {
            binding.llBannerAd.visibility = View.GONE
            return
        }

        // An empty banner id from either config creates no view and sets no listener, so no retry
        // is ever scheduled.
        if (adsNetworkType == AdsUtils.AdNetworkAppLovin) {
            val bannerId = loggedInUserCache.getAppLovinConfig()?.bannerId ?: ""
            if (bannerId.isNotEmpty()) {
                maxAdView = MaxAdView(bannerId, mContext)
                val width = ViewGroup.LayoutParams.MATCH_PARENT
                // The AppLovin banner gets a fixed 50dp height across the full width; the AdMob
                // size comes from AdsUtils instead.
                val heightInPx = AppLovinSdkUtils.dpToPx(mContext, 50)
                maxAdView?.layoutParams = ViewGroup.LayoutParams(width, heightInPx)
                maxAdView?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.md_grey600))
                maxAdView?.loadAd()
                binding.llBannerAd.addView(maxAdView)

                // The listener is attached after loadAd and addView; on load the view is made
                // visible, and on failure it is hidden and a retry is scheduled.
                maxAdView?.setListener(object : MaxAdViewAdListener {
                    override fun onAdExpanded(ad: MaxAd?) {
                    }

                    override fun onAdLoaded(ad: MaxAd?) {
                        maxAdView?.visibility = View.VISIBLE
                    }

                    override fun onAdDisplayed(ad: MaxAd?) {
                    }

                    override fun onAdHidden(ad: MaxAd?) {
                    }

                    override fun onAdClicked(ad: MaxAd?) {
                    }

                    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                        maxAdView?.visibility = View.GONE

                        //Firebase custom event log
                        prepareAppLovinMaxBannerAdLog(error?.message ?: "")

                        //Load new AppLovin Ad
                        loadBannerAdWithTimer()
                    }

                    override fun onAdCollapsed(ad: MaxAd?) {
                    }

                    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                    }
                })
            }
        } else {
            val bannerId = loggedInUserCache.getAdMobConfig()?.bannerId ?: ""
            if (bannerId.isNotEmpty()) {
                adView = AdView(mContext)
                // AdsUtils.getAdSize receives the activity itself rather than mContext; both are
                // the same object here because onCreate passes this.
                adView?.setAdSize(AdsUtils.getAdSize(this))
                adView?.adUnitId = bannerId
                adView?.loadAd(AdRequest.Builder().build())
                binding.llBannerAd.addView(adView)

                // Mirrors the AppLovin listener: visible on load, hidden with a logged failure and
                // a timed retry otherwise.
                adView?.adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        adView?.visibility = View.VISIBLE
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        adView?.visibility = View.GONE

                        //Firebase custom event log
                        prepareAdMobBannerAdLog(adError.message)

                        //Load new AdMob Ad
                        loadBannerAdWithTimer()
                    }
                }
            }
        }
    }

    /**
     * Each failure schedules one retry, and a retry that fails again schedules the next, so
     * attempts repeat every 20 seconds (20000 ms) until one loads. The retry calls loadBannerAd,
     * not loadAds, so it reuses the network choice and flag already in the fields.
     */
    private fun loadBannerAdWithTimer() {
        val timer = Observable.timer(20000, TimeUnit.MILLISECONDS)
        autoDispose(timer.subscribeAndObserveOnMainThread {
            // The retry replaces the failed banner instead of adding another beside it
            maxAdView?.destroy()
            adView?.destroy()
            binding.llBannerAd.removeAllViews()
            loadBannerAd(this)
        })
    }

    /**
     * Back takes the same path as the back icon, so the result is RESULT_OK here too.
     */
    override fun onBackPressed() {
        setResultFinishActivity()
    }

    private fun setResultFinishActivity() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Auto-refresh and AdMob activity stop before super.onPause, and resume only after
     * super.onResume.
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
     * Both views are released here; either may be null if no banner was created.
     */
    override fun onDestroy() {
        maxAdView?.stopAutoRefresh()
        maxAdView?.destroy()
        adView?.pause()
        adView?.destroy()
        super.onDestroy()
    }

    companion object {
        /**
         * Builds the explicit intent callers use to open this screen; it carries no extras because
         * the screen reads its state from preferences.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, SelectAlgorithmActivity::class.java)
        }
    }
}
