/*
 * Screen that edits a stored cipher setup (algorithm, mode, padding and IV) kept in
 * LoggedInUserCache, and shows a banner ad in free builds. onCreate injects dependencies, builds
 * the view model and binding, wires the controls, then fills them from the cached config and loads
 * the banner. Radio-group changes update four private string fields, and Save checks the IV length
 * against the algorithm before writing those fields back to the cache. Close, back and a
 * successful save all end in setResultFinishActivity, so the caller always gets RESULT_OK. The
 * banner's pause, resume and destroy follow the activity's own callbacks.
 */
package xyz.veldenia.common.ui.old.config

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.jakewharton.rxbinding3.widget.checkedChanges
import javax.inject.Inject
import timber.log.Timber
import xyz.veldenia.common.R
import xyz.veldenia.common.api.ads.model.getAdaptiveBannerAdSize
import xyz.veldenia.common.api.authentication.LoggedInUserCache
import xyz.veldenia.common.application.EDFApplication
import xyz.veldenia.common.base.BaseActivity
import xyz.veldenia.common.base.viewmodelprovider.ViewModelFactory
import xyz.veldenia.common.databinding.ActivityOldConfigBinding
import xyz.veldenia.common.extension.LogTag
import xyz.veldenia.common.extension.isFreeApp
import xyz.veldenia.common.extension.showPurchaseDialog
import xyz.veldenia.common.extension.startActivityWithBottomInAnimation
import xyz.veldenia.common.extension.subscribeAndObserveOnMainThread
import xyz.veldenia.common.extension.throttleClicks
import xyz.veldenia.common.ui.old.config.viewmodel.OldConfigViewModel

class OldConfigActivity : BaseActivity() {

    companion object {
        /**
         * Plain explicit intent with no extras, because the screen reads everything it needs from
         * the cache.
         */
        fun getIntent(context: Context) = Intent(context, OldConfigActivity::class.java)
    }

    @Inject
    lateinit var loggedInUserCache: LoggedInUserCache

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<OldConfigViewModel>
    private lateinit var oldConfigViewModel: OldConfigViewModel
    private lateinit var binding: ActivityOldConfigBinding

    // Banner
    private var adView: AdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EDFApplication.component.inject(this)
        oldConfigViewModel = ViewModelProvider(this, viewModelFactory)[OldConfigViewModel::class.java]
        binding = ActivityOldConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Listeners are wired before loadCryptoInfo checks the radio buttons, so those checks are
        // emitted and map back to the same strings that were just loaded.
        listenToViewEvents()
        loadCryptoInfo()
        loadBannerAd(this)
    }

    private var wikipediaUrl = "https://en.wikipedia.org/wiki/Initialization_vector"
    /**
     * These hold the current selection and are empty until loadCryptoInfo copies the cached values
     * in. Save writes these fields, not the widgets, back to the cache, except for the IV, which
     * it reads again from etIV.
     */
    private var cryptoAlgorithm = ""
    private var cryptoMode = ""
    private var cryptoPadding = ""
    private var cryptoIV = ""

    private fun listenToViewEvents() {
        binding.run {

            // Close
            ivClose.throttleClicks().subscribeAndObserveOnMainThread {
                setResultFinishActivity()
            }.autoDispose()

            // Crypto Algorithm
            segmentedGroupCryptoAlgorithm.checkedChanges().skipInitialValue().subscribeAndObserveOnMainThread {
                // An id not listed here leaves cryptoAlgorithm as it was.
                when (it) {
                    R.id.radioBtnDES -> cryptoAlgorithm = "DES"
                    R.id.radioBtnAES -> cryptoAlgorithm = "AES"
                    R.id.radioBtnBlowfish -> cryptoAlgorithm = "Blowfish"
                }
            }.autoDispose()

            // Crypto Padding
            segmentedGroupCryptoPadding.checkedChanges().skipInitialValue().subscribeAndObserveOnMainThread {
                when (it) {
                    R.id.radioBtnNoPadding -> cryptoPadding = "NoPadding"
                    R.id.radioBtnPKCSPadding -> cryptoPadding = "PKCS5Padding"
                    R.id.radioBtnISOPadding -> cryptoPadding = "ISO10126Padding"
                }
            }.autoDispose()

            // Crypto Mode
            segmentedGroupCryptoMode.checkedChanges().skipInitialValue().subscribeAndObserveOnMainThread {
                when (it) {
                    R.id.radioBtnECB -> cryptoMode = "ECB"
                    R.id.radioBtnCBC -> cryptoMode = "CBC"
                    R.id.radioBtnCFB -> cryptoMode = "CFB"
                    R.id.radioBtnDFB -> cryptoMode = "DFB"
                    R.id.radioBtnCTR -> cryptoMode = "CTR"
                    R.id.radioBtnCTS -> cryptoMode = "CTS"
                }
            }.autoDispose()

            // Open In Browser
            ivOpenInBrowser.throttleClicks().subscribeAndObserveOnMainThread {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(wikipediaUrl)
                startActivityWithBottomInAnimation(intent)
            }.autoDispose()

            // Save
            btnSave.throttleClicks().subscribeAndObserveOnMainThread {
                // Saving is allowed only when the package name contains "pro" in any letter case.
                // Other builds open the purchase dialog instead.
                if (packageName.contains("pro", true)) {
                    cryptoIV = binding.etIV.text.toString()
                    // Branches are tried in order: empty IV, then a wrong length for the chosen
                    // algorithm (16 characters for AES, 8 for Blowfish and DES), then a matching
                    // length saves. For example, AES with a 12-character IV shows the length
                    // message with 16. If cryptoAlgorithm matches none of the three names, no
                    // branch runs and the screen stays open with no error.
                    when {
                        cryptoIV.isEmpty() -> binding.etIV.error = getString(R.string.msg_enter_iv)
                        cryptoAlgorithm == "AES" && cryptoIV.length != 16 -> binding.etIV.error = getString(R.string.msg_iv_length, 16)
                        cryptoAlgorithm == "Blowfish" && cryptoIV.length != 8 -> binding.etIV.error =
                            getString(R.string.msg_iv_length, 8)
                        cryptoAlgorithm == "DES" && cryptoIV.length != 8 -> binding.etIV.error = getString(R.string.msg_iv_length, 8)
                        cryptoAlgorithm == "AES" && cryptoIV.length == 16 -> saveCryptoInfoFinishActivity()
                        cryptoAlgorithm == "Blowfish" && cryptoIV.length == 8 -> saveCryptoInfoFinishActivity()
                        cryptoAlgorithm == "DES" && cryptoIV.length == 8 -> saveCryptoInfoFinishActivity()
                    }
                } else {
                    showPurchaseDialog()
                }
            }.autoDispose()

            // The button label follows the same package-name test as the Save handler.
            if (packageName.contains("pro", true)) {
                btnSave.text = getString(R.string.label_save)
            } else {
                btnSave.text = getString(R.string.label_upgrade_to_pro)
            }
        }
    }

    private fun loadCryptoInfo() {
        // Fields are set before the buttons are checked, so the listeners fired by those checks
        // write back the same values.
        val oldCryptoConfig = loggedInUserCache.getOldCryptoConfig()
        cryptoAlgorithm = oldCryptoConfig.cryptoAlgorithm
        cryptoMode = oldCryptoConfig.cryptoMode
        cryptoPadding = oldCryptoConfig.cryptoPadding
        cryptoIV = oldCryptoConfig.cryptoIV
        binding.run {
            // A stored value not listed here checks no button, but the field keeps it and Save
            // would write it back unchanged.
            when (cryptoAlgorithm) {
                "AES" -> radioBtnAES.isChecked = true
                "Blowfish" -> radioBtnBlowfish.isChecked = true
                "DES" -> radioBtnDES.isChecked = true
            }
            when (cryptoMode) {
                "ECB" -> radioBtnECB.isChecked = true
                "CBC" -> radioBtnCBC.isChecked = true
                "CTR" -> radioBtnCTR.isChecked = true
                "CTS" -> radioBtnCTS.isChecked = true
                "CFB" -> radioBtnCFB.isChecked = true
                "DFB" -> radioBtnDFB.isChecked = true
            }
            when (cryptoPadding) {
                "NoPadding" -> radioBtnNoPadding.isChecked = true
                "PKCS5Padding" -> radioBtnPKCSPadding.isChecked = true
                "ISO10126Padding" -> radioBtnISOPadding.isChecked = true
            }
            // Shown as stored. Save reads the IV again from this field, so edits here are what get
            // checked.
            etIV.setText(cryptoIV)
        }
    }

    private fun saveCryptoInfoFinishActivity() {
        // Clears any earlier IV error, then reads the cached config again and changes only these
        // four fields before storing it.
        binding.etIV.error = null
        val oldCryptoConfig = loggedInUserCache.getOldCryptoConfig()
        oldCryptoConfig.cryptoAlgorithm = cryptoAlgorithm
        oldCryptoConfig.cryptoMode = cryptoMode
        oldCryptoConfig.cryptoPadding = cryptoPadding
        oldCryptoConfig.cryptoIV = cryptoIV
        loggedInUserCache.setOldCryptoConfig(oldCryptoConfig)
        setResultFinishActivity()
    }

    // Banner Ad
    private fun loadBannerAd(context: Context) {
        // Paid builds hide the container and never create an AdView, so adView stays null and the
        // lifecycle calls below do nothing.
        if (!isFreeApp()) {
            binding.llBannerAd.visibility = View.GONE
            return
        }

        val adMobConfig = loggedInUserCache.getAdMobConfig()
        // A missing config and a missing id both give an empty string, which skips the banner.
        val adMobBannerId = adMobConfig?.bannerId ?: ""
        if (adMobBannerId.isNotEmpty()) {
            adView = AdView(context)
            // The adaptive size is worked out from this activity.
            adView!!.setAdSize(getAdaptiveBannerAdSize(this))
            adView!!.adUnitId = adMobBannerId

            val adRequest = AdRequest.Builder().build()
            adView!!.loadAd(adRequest)

            binding.llBannerAd.addView(adView)

            // Load results are logged and reported through the view model's trackAdsEvent, with
            // failures carrying extra detail.
            adView!!.adListener = object : AdListener() {

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Timber.tag(LogTag).e("Banner_AdImpression")
                    oldConfigViewModel.trackAdsEvent("Banner_AdImpression")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    // Joins the error message and the response info with a space.
                    val adFailedInfo = "${loadAdError.message} ${loadAdError.responseInfo}"
                    Timber.tag(LogTag).e("Banner_AdFailedToLoad $adFailedInfo")
                    oldConfigViewModel.trackAdsEvent("Banner_AdFailedToLoad", adFailedInfo)
                }
            }
        }
    }

    /**
     * Back acts like close: it returns RESULT_OK without saving.
     */
    override fun onBackPressed() {
        setResultFinishActivity()
    }

    // Pause, Resume Banner
    override fun onPause() {
        // The banner is paused before the activity's own pause, and on resume it restarts only
        // after super.onResume.
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    override fun onDestroy() {
        // The banner is paused and destroyed before super.onDestroy. The call is skipped when no
        // banner was created.
        adView?.run {
            pause()
            destroy()
        }
        super.onDestroy()
    }

    private fun setResultFinishActivity() {
        // RESULT_OK is sent whether or not anything was saved.
        setResult(Activity.RESULT_OK)
        finish()
    }

}
