/*
 * Encrypts one file on a background thread while showing progress, elapsed time and an optional
 * banner ad, then hands the result to EncryptSuccessActivity. The key text and source path arrive
 * as intent extras. onCreate reads them, marks the work as running, starts a one-second timer,
 * launches the worker and loads ads, in that order. The worker and the UI share the volatile
 * cipherInProgress flag: the worker checks it before each read and deletes its partial output once
 * it turns false. stopTimer, error handling and onDestroy all clear that flag. Back presses while
 * it is true ask for confirmation, otherwise the screen closes with RESULT_OK.
 */
package xyz.veldenia.common.ui.encrypt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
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

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.security.Key
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import org.jetbrains.anko.doAsync

import timber.log.Timber

import javax.inject.Inject

import xyz.veldenia.common.R
import xyz.veldenia.common.api.authentication.LoggedInUserCache
import xyz.veldenia.common.application.EDFApplication
import xyz.veldenia.common.base.BaseActivity
import xyz.veldenia.common.constants.CryptoConstants
import xyz.veldenia.common.databinding.ActivityEncryptFileBinding
import xyz.veldenia.common.extension.getEncryptedFilesDirPath
import xyz.veldenia.common.extension.getFormattedDurationFromElapsedTimeInMillis
import xyz.veldenia.common.extension.isFreeApp
import xyz.veldenia.common.extension.prepareAdMobBannerAdLog
import xyz.veldenia.common.extension.prepareAppLovinMaxBannerAdLog
import xyz.veldenia.common.extension.startActivityForResultWithDefaultAnimation
import xyz.veldenia.common.extension.subscribeAndObserveOnMainThread
import xyz.veldenia.common.extension.throttleClicks
import xyz.veldenia.common.utils.AdsUtils
import xyz.veldenia.common.utils.PreferenceUtils

class EncryptFileActivity : BaseActivity() {

    internal lateinit var binding: ActivityEncryptFileBinding

    // Read by the worker thread, so a cancel on the UI thread is seen at once.
    @Volatile
    internal var cipherInProgress = false

    private var secureKey = ""
    private var filepath = ""

    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    /**
     * Handle of the worker started in doCryptoFile; onDestroy cancels it with interruption.
     */
    private var cryptoAsync: Future<Unit>? = null

    /**
     * Defaults kept when no ads config is cached: the AdMob network with the banner off, so
     * loadBannerAd hides the container.
     */
    private var adsNetworkType = AdsUtils.AdNetworkAdMob
    private var adView: AdView? = null
    private var maxAdView: MaxAdView? = null
    private var bannerAdIsEnabled = false

    @Inject
    lateinit var loggedInUserCache: LoggedInUserCache

    companion object {

        private const val INTENT_EXTRA_SECURE_KEY = "INTENT_EXTRA_SECURE_KEY"
        private const val INTENT_EXTRA_FILE_PATH = "INTENT_EXTRA_FILE_PATH"

        /**
         * Request code for the success screen; onActivityResult closes this screen only for this
         * code.
         */
        private const val RC_ENCRYPT_FILE = 10001

        /**
         * Both extras must be present and non-empty, or loadDataFromIntent closes the screen
         * before any work starts.
         */
        fun getIntent(context: Context, secureKey: String, filePath: String): Intent {
            val intent = Intent(context, EncryptFileActivity::class.java)
            intent.putExtra(INTENT_EXTRA_SECURE_KEY, secureKey)
            intent.putExtra(INTENT_EXTRA_FILE_PATH, filePath)
            return intent
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EDFApplication.getComponent().inject(this)
        binding = ActivityEncryptFileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadDataFromIntent()
    }

    private fun loadDataFromIntent() {
        if (intent != null) {
            if (intent.hasExtra(INTENT_EXTRA_SECURE_KEY) && intent.hasExtra(INTENT_EXTRA_FILE_PATH)) {
                val secureKey = intent.getStringExtra(INTENT_EXTRA_SECURE_KEY)
                val filePath = intent.getStringExtra(INTENT_EXTRA_FILE_PATH)
                // Any missing or empty extra reaches onBackPressed, which at this point sees
                // cipherInProgress false and finishes at once with RESULT_OK.
                if (!secureKey.isNullOrEmpty() && !filePath.isNullOrEmpty()) {
                    this.secureKey = secureKey
                    this.filepath = filePath
                    // Set before the worker is launched so its first check of the flag does not
                    // treat the run as cancelled.
                    cipherInProgress = true
                    listenToViewEvent()
                    // The timer starts first: a quick worker stops it when it is done.
                    startTimer()
                    encryptFile(this, secureKey, filePath)
                    loadAds(this)
                } else {
                    onBackPressed()
                }
            } else {
                onBackPressed()
            }
        } else {
            onBackPressed()
        }
    }

    private fun listenToViewEvent() {
        autoDispose(binding.ivBack.throttleClicks().subscribeAndObserveOnMainThread {
            onBackPressed()
        })
        // Shows the progress value with two decimals, e.g. 25.0 becomes "25.00 %".
        binding.circularProgress.setProgressTextAdapter { value ->
            val percentage = String.format("%.2f", value)
            "$percentage %"
        }
    }

    /* Handle Ads Start */
    private fun loadAds(context: Context) {
        // With a cached config, a missing network falls back to AppLovin and a missing flag turns
        // the banner off; without one the field defaults stay.
        val adsConfig = loggedInUserCache.getAdsConfig()
        if (adsConfig != null) {
            adsNetworkType = adsConfig.adsNetworkType ?: AdsUtils.AdNetworkAppLovin
            bannerAdIsEnabled = adsConfig.bannerAdIsEnabled ?: false
        }

        loadBannerAd(context)
    }

    /**
     * The banner is hidden outright in paid builds or when it is off. Otherwise this builds a 50
     * dp AppLovin view or an AdMob medium rectangle for the configured unit ID, and an empty unit
     * ID adds no view at all. Every failed load schedules another attempt through
     * loadBannerAdWithTimer, so failures retry every 20 seconds while the screen lives.
     */
    private fun loadBannerAd(context: Context) {
        if (!isFreeApp()) {
            binding.llBannerAd.visibility = View.GONE
            return
        }

        if (!bannerAdIsEnabled) {
            binding.llBannerAd.visibility = View.GONE
            return
        }

        if (adsNetworkType == AdsUtils.AdNetworkAppLovin) {
            val appLovinConfig = loggedInUserCache.getAppLovinConfig()
            val bannerAdUnitID = appLovinConfig?.bannerId.orEmpty()
            if (bannerAdUnitID.isNotEmpty()) {
                maxAdView = MaxAdView(bannerAdUnitID, context)
                maxAdView?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppLovinSdkUtils.dpToPx(context, 50))
                maxAdView?.setBackgroundColor(ContextCompat.getColor(context, R.color.md_grey600))
                maxAdView?.loadAd()
                binding.llBannerAd.addView(maxAdView)
                maxAdView?.setListener(object : MaxAdViewAdListener {
                    override fun onAdExpanded(ad: MaxAd) {}

                    override fun onAdCollapsed(ad: MaxAd) {}

                    override fun onAdLoaded(ad: MaxAd) {
                        maxAdView?.visibility = View.VISIBLE
                    }

                    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError?) {}

                    override fun onAdDisplayed(ad: MaxAd) {}

                    override fun onAdHidden(ad: MaxAd) {}

                    override fun onAdClicked(ad: MaxAd) {}

                    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                        maxAdView?.visibility = View.GONE
                        val errorMessage = error?.message.orEmpty()
                        prepareAppLovinMaxBannerAdLog(errorMessage)
                        loadBannerAdWithTimer()
                    }

                })
            }
        } else {
            val adMobConfig = loggedInUserCache.getAdMobConfig()
            val bannerAdUnitID = adMobConfig?.bannerId.orEmpty()
            if (bannerAdUnitID.isNotEmpty()) {
                adView = AdView(context).apply {
                    adSize = AdSize.MEDIUM_RECTANGLE
                }
                adView?.adUnitId = bannerAdUnitID
                adView?.loadAd(AdRequest.Builder().build())
                binding.llBannerAd.addView(adView)
                adView?.adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        adView?.visibility = View.VISIBLE
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        adView?.visibility = View.GONE
                        prepareAdMobBannerAdLog(adError.message)
                        loadBannerAdWithTimer()
                    }
                }
            }
        }
    }

    /**
     * Delays the retry by 20 000 ms and runs it on the main thread, registered through autoDispose
     * like the back-button subscription.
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
    /* Handle Ads End */

    private fun encryptFile(context: Context, secureKey: String, filePath: String) {
        // The output keeps the source file's name inside the encrypted-files directory, so
        // encrypting x.pdf writes dir/x.pdf, and FileOutputStream overwrites any earlier file of
        // that name.
        val destinationDirPath = getEncryptedFilesDirPath()
        val destinationDir = File(destinationDirPath)
        if (destinationDir.exists()) {
            val sourceFile = File(filePath)
            val fileName = File(filePath).name
            val encryptedFile = File(destinationDirPath, fileName)
            doCryptoFile(context, secureKey, sourceFile, encryptedFile)
        } else {
            // The directory is not created here; when it is missing, the error path also stops the
            // timer that was already started.
            showEncryptDecryptError(context.getString(R.string.msg_destination_dir_creation_failed))
        }
    }

    /**
     * Streams the source through the cipher on an anko doAsync worker, one full buffer per update
     * call and the remainder through doFinal, then opens the success screen. Every failure deletes
     * the output and shows the error dialog.
     */
    private fun doCryptoFile(context: Context, secureKey: String, inputFile: File, outputFile: File) {
        cryptoAsync = doAsync {
            var outputStream: FileOutputStream? = null
            var inputStream: BufferedInputStream? = null
            try {
                val fileLength = inputFile.length()

                // Algorithm, mode, padding and IV all come from preferences and form the
                // transformation "algorithm/mode/padding" at run time. A combination the provider
                // rejects, or a key or IV of the wrong length, throws into the catch below.
                val cryptoAlgorithm = PreferenceUtils.cryptoAlgorithmFromPref
                val cryptoMode = PreferenceUtils.cryptoModeFromPref
                val cryptoPadding = PreferenceUtils.getCryptoPaddingFromPref()
                val cryptoIV = PreferenceUtils.getCryptoIVFromPref()

                // generate key
                val key: Key = SecretKeySpec(secureKey.toByteArray(), cryptoAlgorithm)
                val cipher: Cipher = Cipher.getInstance("$cryptoAlgorithm/$cryptoMode/$cryptoPadding")
                cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(cryptoIV.toByteArray()))
                val blockSize: Int = cipher.blockSize
                // The read buffer holds ReadBlockSize cipher blocks; the output buffer is
                // ReadBlockSize times the output size the cipher reports for one block.
                val inputBuffer = ByteArray(blockSize * CryptoConstants.ReadBlockSize)
                val outputBuffer = ByteArray(cipher.getOutputSize(blockSize) * CryptoConstants.ReadBlockSize)
                var bytesRead = 0
                outputStream = FileOutputStream(outputFile)

                inputStream = BufferedInputStream(FileInputStream(inputFile))
                var doUpdate = true
                var currentProgress = 0L
                while (true) {
                    // The loop ends only after a read that did not fill the buffer, or through the
                    // cancel check below.
                    if (!doUpdate) {
                        break
                    }
                    // encryption was cancelled, stop working on the file and drop its partial output
                    if (!cipherInProgress) {
                        outputFile.delete()
                        return@doAsync
                    }
                    bytesRead = inputStream.read(inputBuffer)
                    // Only a read that fills the whole buffer passes. With blockSize 16 and a
                    // ReadBlockSize of 4 the buffer is 64 bytes: a 64-byte read gives 64 / 4 = 16
                    // and goes to update, while a 40-byte read gives 10, ends the loop and leaves
                    // those 40 bytes for doFinal.
                    if (bytesRead / CryptoConstants.ReadBlockSize == blockSize) {
                        outputStream.write(outputBuffer, 0, cipher.update(inputBuffer, 0, inputBuffer.size, outputBuffer))
                    } else {
                        doUpdate = false
                    }
                    // End of stream returns -1, which maxOf turns into 0 so the count never drops.
                    currentProgress += maxOf(bytesRead, 0)
                    if (fileLength > 0) {
                        // Computed in Long before the cast, e.g. 250 of 1000 bytes gives 25; an
                        // empty file skips progress updates, so there is no division by zero.
                        val progressPercentage = (100 * currentProgress / fileLength).toInt()
                        // Views are touched only on the UI thread.
                        runOnUiThread {
                            binding.circularProgress.setProgress(progressPercentage.toDouble(), 100.0)
                            Timber.d(progressPercentage.toString())
                        }
                    }
                }
                // A positive count is the short last read to finish with. 0 or -1 means the file
                // ended on a buffer boundary, so doFinal only flushes what the cipher still holds,
                // padding included.
                if (bytesRead > 0) {
                    outputStream.write(cipher.doFinal(inputBuffer, 0, bytesRead))
                } else {
                    outputStream.write(cipher.doFinal())
                }
                // Also clears cipherInProgress, so a back press after success finishes without the
                // cancel dialog.
                stopTimer()
                val intent = EncryptSuccessActivity.getIntent(context, secureKey, outputFile.absolutePath)
                // Started for a result so that onActivityResult can close this screen too when the
                // success screen returns RESULT_OK.
                this@EncryptFileActivity.startActivityForResultWithDefaultAnimation(intent, RC_ENCRYPT_FILE)
            } catch (e: Exception) {
                /* Invalid Data or Invalid Key */
                e.printStackTrace()
                // An exception without a message is reported as a wrong key or password.
                var errorMessage = e.message.orEmpty()
                if (errorMessage.isEmpty()) {
                    errorMessage = context.getString(R.string.msg_invalid_secure_key_password)
                }
                // Removes the half-written output so no partial file stays in the encrypted
                // directory.
                if (outputFile.exists()) {
                    outputFile.delete()
                }
                showEncryptDecryptError(errorMessage)
            } finally {
                // Either stream may still be null when the failure came before it was opened.
                inputStream?.close()
                outputStream?.close()
            }
        }
    }

    /**
     * Called from the worker thread as well as from the UI thread. The timer and flag change on
     * the caller's thread, and only the dialog is posted to the UI thread. Clearing the flag lets
     * both the dialog's Exit button and a back press finish directly.
     */
    internal fun showEncryptDecryptError(errorMessage: String?) {
        stopTimer()
        cipherInProgress = false
        var errorMsg = errorMessage.orEmpty()
        if (errorMsg.isEmpty()) {
            errorMsg = getString(R.string.msg_something_went_wrong)
        }
        runOnUiThread{
            showErrorInEncryptionDialog(errorMsg)
        }
    }

    private fun startTimer() {
        // The start time is captured once. Each tick formats the time elapsed since then, first
        // after one second and then every second.
        val startTime = Calendar.getInstance().timeInMillis
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's own thread, so the text view is updated through
                // runOnUiThread.
                runOnUiThread {
                    binding.tvTimer.text = getFormattedDurationFromElapsedTimeInMillis(startTime)
                }
            }

        }
        timer?.schedule(timerTask, 1000, 1000)
    }

    /**
     * Stopping the timer also marks the work as finished. A cancelled Timer cannot be scheduled
     * again, which is why startTimer builds a new one.
     */
    internal fun stopTimer() {
        cipherInProgress = false
        timer?.cancel()
        timer?.purge()
    }

    /* Handle Dialogs Start */
    private fun showEncryptionInProgressDialog(context: Context) {
        try {
            val alertDialog = AlertDialog.Builder(context, R.style.AlertDialogTheme)
            alertDialog.setTitle(context.resources.getString(R.string.msg_encryption_is_in_progress))
            alertDialog.setMessage(context.resources.getString(R.string.msg_are_you_sure_do_you_want_cancel_encryption))
            alertDialog.setPositiveButton(context.resources.getString(R.string.label_yes)) { dialog, _ ->
                dialog.dismiss()
                // Confirming finishes the activity; onDestroy then clears the flag, and the worker
                // deletes its partial output at its next check.
                setResultFinishActivity()
            }
            alertDialog.setNegativeButton(context.getString(R.string.label_no)) { dialog, _ ->
                dialog.dismiss()
            }
            // Failures in building or showing the dialog are only logged.
            alertDialog.create().show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showErrorInEncryptionDialog(message: String) {
        try {
            val alertDialog = AlertDialog.Builder(this, R.style.AlertDialogTheme)
            alertDialog.setTitle(null)
            alertDialog.setMessage(message)
            alertDialog.setPositiveButton(resources.getString(R.string.label_exit)) { dialog, _ ->
                dialog.dismiss()
                setResultFinishActivity()
            }
            alertDialog.create().show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /* Handle Dialogs End */

    override fun onBackPressed() {
        // While the worker runs, the user must confirm the cancel; otherwise the screen closes
        // with RESULT_OK.
        if (cipherInProgress) {
            showEncryptionInProgressDialog(this)
        } else {
            setResultFinishActivity()
        }
    }

    private fun setResultFinishActivity() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from the success screen closes this one; any other result leaves it
        // showing.
        if (requestCode == RC_ENCRYPT_FILE) {
            if (resultCode == RESULT_OK) {
                setResultFinishActivity()
            }
        }
    }

    /**
     * Banner refresh pauses while the screen is not in the foreground and resumes in onResume.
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

    override fun onDestroy() {
        // Cancelling with interruption and then clearing the flag stops the worker at its next
        // loop check, which deletes the partial output.
        cryptoAsync?.cancel(true)
        stopTimer()
        maxAdView?.stopAutoRefresh()
        maxAdView?.destroy()
        adView?.pause()
        adView?.destroy()
        super.onDestroy()
    }
}
