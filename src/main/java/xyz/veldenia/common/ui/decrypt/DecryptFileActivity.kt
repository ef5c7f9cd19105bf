/*
 * Decrypts one caller-chosen file on a background thread while showing progress, an elapsed-time
 * clock and, in free builds, a banner ad. onCreate injects dependencies and inflates the layout.
 * loadDataFromIntent then checks the key and path extras and starts the clock, the worker and the
 * ad load in that order. The worker streams the file through a Cipher built from stored
 * preferences, writes the result into the decrypted-files directory and, on success, opens
 * DecryptSuccessActivity. The volatile cipherInProgress flag is the shared state: the worker polls
 * it to abandon the file, and onBackPressed reads it to decide whether to ask before leaving.
 */
package xyz.veldenia.common.ui.decrypt

import android.app.Activity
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
import javax.inject.Inject
import org.jetbrains.anko.doAsync
import timber.log.Timber
import xyz.veldenia.common.R
import xyz.veldenia.common.api.authentication.LoggedInUserCache
import xyz.veldenia.common.application.EDFApplication
import xyz.veldenia.common.base.BaseActivity
import xyz.veldenia.common.constants.CryptoConstants
import xyz.veldenia.common.databinding.ActivityDecryptFileBinding
import xyz.veldenia.common.extension.getDecryptedFilesDirPath
import xyz.veldenia.common.extension.getFormattedDurationFromElapsedTimeInMillis
import xyz.veldenia.common.extension.isFreeApp
import xyz.veldenia.common.extension.prepareAdMobBannerAdLog
import xyz.veldenia.common.extension.prepareAppLovinMaxBannerAdLog
import xyz.veldenia.common.extension.startActivityForResultWithDefaultAnimation
import xyz.veldenia.common.extension.subscribeAndObserveOnMainThread
import xyz.veldenia.common.extension.throttleClicks
import xyz.veldenia.common.utils.AdsUtils
import xyz.veldenia.common.utils.PreferenceUtils

class DecryptFileActivity : BaseActivity() {

    /**
     * Filled by the component injection in onCreate, which must run before loadAds reads the ad
     * configuration.
     */
    @Inject
    lateinit var loggedInUserCache: LoggedInUserCache

    /**
     * Copies of the validated extras; the worker gets its own values as parameters instead of
     * reading these.
     */
    private var secureKey: String = ""
    private var filepath: String = ""
    /**
     * Inflated in onCreate before anything touches views, since the worker and the timer both
     * write to it.
     */
    private lateinit var binding: ActivityDecryptFileBinding

    /**
     * Drives the elapsed-time label; stopTimer cancels it from either the worker or the UI thread.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * Handle to the background work; onDestroy cancels it with interruption.
     */
    private var cryptoAsync: Future<Unit>? = null

    /**
     * Both are set from the ads config in loadAds; with no config, AdMob and disabled stay in
     * force, so no banner is shown.
     */
    private var bannerAdIsEnabled = false
    private var adsNetworkType = AdsUtils.AdNetworkAdMob
    /**
     * At most one of these is built per load; the retry destroys whichever exists before building
     * a new one.
     */
    private var adView: AdView? = null
    private var maxAdView: MaxAdView? = null

    // Read by the worker thread, so a cancel on the UI thread is seen at once.
    @Volatile
    var cipherInProgress = false

    companion object {

        /**
         * Request code for DecryptSuccessActivity; when that screen returns RESULT_OK,
         * onActivityResult closes this one too.
         */
        private const val RC_DECRYPT_FILE = 10001

        private const val INTENT_EXTRA_SECURE_KEY = "INTENT_EXTRA_SECURE_KEY"
        private const val INTENT_EXTRA_FILE_PATH = "INTENT_EXTRA_FILE_PATH"

        /**
         * Both extras must be present and non-empty, or the activity closes as soon as it starts.
         */
        fun getIntent(context: Context, secureKey: String, filePath: String): Intent {
            return Intent(context, DecryptFileActivity::class.java).apply {
                putExtra(INTENT_EXTRA_SECURE_KEY, secureKey)
                putExtra(INTENT_EXTRA_FILE_PATH, filePath)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EDFApplication.component.inject(this)
        binding = ActivityDecryptFileBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        // Runs after the binding exists, because it wires view events and starts work that writes
        // progress into the binding.
        loadDataFromIntent()
    }

    private fun loadDataFromIntent() {
        // Any missing, null or empty extra closes the screen with RESULT_OK. cipherInProgress is
        // still false here, so onBackPressed finishes at once without the cancel dialog.
        if (intent == null) {
            onBackPressed()
            return
        }

        // The return inside this inline apply leaves loadDataFromIntent, not just the lambda.
        intent?.apply {
            if (!hasExtra(INTENT_EXTRA_SECURE_KEY) || !hasExtra(INTENT_EXTRA_FILE_PATH)) {
                onBackPressed()
                return
            }

            val secureKey: String? = getStringExtra(INTENT_EXTRA_SECURE_KEY)
            val filepath: String? = getStringExtra(INTENT_EXTRA_FILE_PATH)
            if (secureKey?.isNotEmpty() == true) {
                if (filepath?.isNotEmpty() == true) {
                    this@DecryptFileActivity.secureKey = secureKey
                    this@DecryptFileActivity.filepath = filepath
                    // Set before anything starts, so that from here on a back press asks for
                    // confirmation instead of finishing.
                    cipherInProgress = true
                    listenToViewEvent()
                    // The timer starts first: a quick worker stops it when it is done.
                    startTimer()
                    // Returns right away after handing the work to a background thread, so the ads
                    // load while decryption runs.
                    decryptFile(this@DecryptFileActivity, secureKey, filepath)
                    loadAds(this@DecryptFileActivity)
                } else {
                    onBackPressed()
                }
            } else {
                onBackPressed()
            }
        }
    }

    private fun listenToViewEvent() {
        binding.apply {
            ivBack.throttleClicks().subscribeAndObserveOnMainThread { onBackPressed() }.autoDispose()
            // Shows progress with two decimals in the default locale; for example, 42.0 becomes
            // 42.00 %.
            circularProgress.setProgressTextAdapter { progress ->
                return@setProgressTextAdapter String.format("%.2f", progress) + " %"
            }
        }
    }

    private fun loadAds(context: Context) {

        // Null fields in the config fall back to AppLovin and disabled; a null config leaves the
        // fields at their initial values.
        loggedInUserCache.getAdsConfig()?.apply {
            this@DecryptFileActivity.adsNetworkType = adsNetworkType ?: AdsUtils.AdNetworkAppLovin
            this@DecryptFileActivity.bannerAdIsEnabled = bannerAdIsEnabled ?: false
        }

        // Setup Banner Ad View to show Ads
        loadBannerAd(context)
    }

    /**
     * Adds nothing when the app is not free, banners are disabled or the unit id is empty. A
     * failed load hides the view and schedules a retry, so retries keep coming while loads keep
     * failing.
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

        val isForAppLovin = adsNetworkType == AdsUtils.AdNetworkAppLovin
        if (isForAppLovin) {

            val appLovinBannerId = loggedInUserCache.getAppLovinConfig()?.bannerId ?: ""
            if (appLovinBannerId.isNotEmpty()) {
                // A full-width strip 50 dp high, converted to pixels for this screen's density.
                maxAdView = MaxAdView(appLovinBannerId, context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, AppLovinSdkUtils.dpToPx(context, 50)
                    )
                }
                maxAdView?.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.md_grey600)
                )
                maxAdView?.loadAd()
                binding.llBannerAd.addView(maxAdView)
                maxAdView?.setListener(object : MaxAdViewAdListener {
                    override fun onAdExpanded(ad: MaxAd) {}
                    override fun onAdCollapsed(ad: MaxAd) {}
                    override fun onAdHidden(ad: MaxAd) {}
                    override fun onAdClicked(ad: MaxAd) {}
                    override fun onAdDisplayed(ad: MaxAd) {}
                    override fun onAdLoaded(ad: MaxAd) {
                        maxAdView?.visibility = View.VISIBLE
                    }

                    override fun onAdLoadFailed(adUnitId: String, error: MaxError?) {
                        maxAdView?.visibility = View.GONE
                        prepareAppLovinMaxBannerAdLog(error?.message ?: "")
                        loadBannerAdWithTimer()
                    }

                    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
                })
            }

        } else {

            val adMobBannerId = loggedInUserCache.getAdMobConfig()?.bannerId ?: ""
            if (adMobBannerId.isNotEmpty()) {
                // Medium rectangle is AdMob's fixed 300x250 dp size.
                adView = AdView(context).apply {
                    adSize = AdSize.MEDIUM_RECTANGLE
                }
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

    private fun loadBannerAdWithTimer() {
        // Waits 20 seconds, then rebuilds the banner on the main thread.
        Observable.timer(20000, TimeUnit.MILLISECONDS).subscribeAndObserveOnMainThread {
            // The retry replaces the failed banner instead of adding another beside it
            maxAdView?.destroy()
            adView?.destroy()
            binding.llBannerAd.removeAllViews()
            loadBannerAd(this@DecryptFileActivity)
        }.autoDispose()
    }

    /**
     * The output keeps the input file's name inside the decrypted-files directory, so an earlier
     * result with the same name is overwritten. If that directory does not exist, no worker starts
     * and the error dialog is shown directly.
     */
    private fun decryptFile(context: Context, secureKey: String, filePath: String) {
        val destinationPath = getDecryptedFilesDirPath()
        if (File(destinationPath).exists()) {
            val inputFile = File(filePath)
            val outputFileName = File(filePath).name
            val outputFile = File(destinationPath, outputFileName)
            doCryptoFile(context, secureKey, inputFile, outputFile)
        } else {
            val errorMessage = context.getString(R.string.msg_destination_dir_creation_failed)
            showEncryptDecryptError(errorMessage)
        }
    }

    private fun doCryptoFile(
        context: Context,
        secureKey: String,
        inputFile: File,
        outputFile: File
    ) {
        // Runs on a background thread, so every view update goes through runOnUiThread. The
        // finally block is the single exit: it closes the streams and then opens the success
        // screen, shows the error dialog, or stays silent when the run was cancelled.
        cryptoAsync = doAsync {
            var decryptionIsSuccess = false
            var decryptionErrorMessage = ""
            var fis: FileInputStream? = null
            var fos: FileOutputStream? = null
            try {
                val inputFileLength: Long = inputFile.length()
                // Algorithm, mode, padding and IV all come from stored preferences, so decryption
                // only succeeds with the settings used to encrypt.
                val cryptoAlgorithm = PreferenceUtils.cryptoAlgorithmFromPref
                val cryptoMode = PreferenceUtils.cryptoModeFromPref
                val cryptoPadding = PreferenceUtils.getCryptoPaddingFromPref()
                val cryptoIV = PreferenceUtils.getCryptoIVFromPref()

                // Get Key String Bytes
                val keyBytes = secureKey.toByteArray()
                // Generate Key using secureKey string
                val key: Key = SecretKeySpec(keyBytes, cryptoAlgorithm)

                // Set Cipher
                val cipher =
                    Cipher.getInstance("$cryptoAlgorithm/$cryptoMode/$cryptoPadding")
                // The IV is the preference string's bytes; any init failure is caught by the same
                // handler as every other step.
                cipher.init(
                    Cipher.DECRYPT_MODE,
                    key,
                    IvParameterSpec(cryptoIV.toByteArray())
                )

                // Buffer
                var partLength = cipher.blockSize * CryptoConstants.ReadBlockSize
                // partLength is a whole number of cipher blocks; for example, with a 16-byte block
                // and a ReadBlockSize of 1024 it would be 16384 bytes.
                val fileInputBuffer = ByteArray(partLength)
                // Room for a full input buffer and the block that decryption holds back
                val fileOutputBuffer = ByteArray(cipher.getOutputSize(partLength + cipher.blockSize))
                var processedLength = 0

                fis = FileInputStream(inputFile)
                fos = FileOutputStream(outputFile)
                val bis = BufferedInputStream(fis)

                // Set data amount size
                var dataAmount = 0L
                var inputReadLength = 0
                var isContinue = true
                while (isContinue) {

                    // decryption was cancelled, stop working on the file and drop its partial output
                    if (!cipherInProgress) {
                        outputFile.delete()
                        return@doAsync
                    }

                    // Returns -1 at end of file.
                    inputReadLength = bis.read(fileInputBuffer)
                    // Only a completely filled buffer gives exactly blockSize here. In the example
                    // above, 16384 / 1024 = 16 goes to update, while a short read of 500 gives 0
                    // and end of file (-1) also gives 0; both end the loop.
                    val inputReadBlocks = inputReadLength / CryptoConstants.ReadBlockSize
                    if (inputReadBlocks == cipher.blockSize) {
                        // update may hold back the last block for padding, so processedLength can
                        // be less than partLength.
                        processedLength = cipher.update(fileInputBuffer, 0, partLength, fileOutputBuffer)
                        fos.write(fileOutputBuffer, 0, processedLength)
                    } else {
                        isContinue = false
                    }
                    // The -1 from end of file is clamped so it does not lower the count.
                    dataAmount += maxOf(inputReadLength, 0)

                    // Guards the division for an empty input file, which therefore never moves the
                    // progress ring.
                    if (inputFileLength > 0) {
                        // Get progress % based on data amount
                        val progressPercentage = (100 * dataAmount / inputFileLength).toInt()

                        runOnUiThread {
                            binding.circularProgress.setProgress(progressPercentage.toDouble(), 100.0)
                            Timber.d(progressPercentage.toString())
                        }
                    }
                }

                // The last short read, if any, is still in the buffer and goes through doFinal
                // with the padding check; a padding mismatch throws here and lands in the catch.
                val finalBytes = if (inputReadLength > 0) {
                    cipher.doFinal(fileInputBuffer, 0, inputReadLength)
                } else {
                    cipher.doFinal()
                }
                fos.write(finalBytes)
                decryptionIsSuccess = true

            } catch (e: Exception) {
                // Any failure removes the partial output and keeps the exception message for the
                // dialog.
                e.printStackTrace()
                decryptionErrorMessage = e.message ?: ""
                if (outputFile.exists()) {
                    outputFile.delete()
                }
            } finally {
                fis?.close()
                fos?.close()

                // Success stops the clock, which also clears cipherInProgress, so a later back
                // press finishes without the dialog.
                if (decryptionIsSuccess) {

                    stopTimer()

                    val intent = DecryptSuccessActivity.getIntent(context, secureKey, outputFile.absolutePath)
                    startActivityForResultWithDefaultAnimation(intent, RC_DECRYPT_FILE)

                } else if (cipherInProgress) {
                    // A failure with no message is reported as a wrong password.
                    decryptionErrorMessage = decryptionErrorMessage.ifEmpty {
                        context.getString(R.string.msg_invalid_secure_key_password)
                    }
                    showEncryptDecryptError(decryptionErrorMessage)
                }
            }
        }
    }

    /**
     * Called from both the UI thread and the worker, so only the dialog is posted to the UI
     * thread. Clearing the flag lets both Exit and back press finish directly.
     */
    internal fun showEncryptDecryptError(errorMessage: String?) {
        stopTimer()
        cipherInProgress = false
        val errorMessageToShow = errorMessage ?: ""
        val errorMessageToShowInDialog = errorMessageToShow.ifEmpty {
            getString(R.string.msg_something_went_wrong)
        }
        runOnUiThread {
            showErrorInDecryptionDialog(errorMessageToShowInDialog)
        }
    }

    /**
     * The label first updates one second after start and then every second, each time showing the
     * time elapsed since this call.
     */
    private fun startTimer() {

        // Calculate your code execution time in milliseconds
        val startTimeInMillis = Calendar.getInstance().timeInMillis

        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    binding.tvTimer.text = getFormattedDurationFromElapsedTimeInMillis(startTimeInMillis)
                }
            }
        }
        timerTask = task
        timer?.schedule(task, 1000, 1000)
    }

    /**
     * Besides cancelling the clock, this clears cipherInProgress, which is how the worker learns
     * to stop. A cancelled Timer cannot be rescheduled, so startTimer always builds a new one.
     */
    internal fun stopTimer() {
        cipherInProgress = false
        timer?.cancel()
        timer?.purge()
    }

    /**
     * Yes finishes the screen; onDestroy then clears the flag, and the worker sees it on its next
     * pass and deletes the partial output.
     */
    private fun showDecryptionInProgressDialog(context: Context) {
        try {
            AlertDialog.Builder(context, R.style.AlertDialogTheme).apply {
                setTitle(context.resources.getString(R.string.msg_decryption_is_in_progress))
                setMessage(context.resources.getString(R.string.msg_are_you_sure_do_you_want_cancel_decryption))
                setPositiveButton(context.resources.getString(R.string.label_yes)) { dialog, _ ->
                    dialog.dismiss()
                    setResultFinishActivity()
                }
                setNegativeButton(context.getString(R.string.label_no)) { dialog, _ ->
                    dialog.dismiss()
                }
            }.create().show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showErrorInDecryptionDialog(message: String) {
        try {
            AlertDialog.Builder(this@DecryptFileActivity, R.style.AlertDialogTheme).apply {
                setTitle(null)
                setMessage(message)
                setPositiveButton(resources.getString(R.string.label_exit)) { dialog, _ ->
                    dialog.dismiss()
                    setResultFinishActivity()
                }
            }.create().show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * During decryption a back press only asks; otherwise it finishes at once.
     */
    override fun onBackPressed() {
        if (cipherInProgress) {
            showDecryptionInProgressDialog(this@DecryptFileActivity)
        } else {
            setResultFinishActivity()
        }
    }

    /**
     * RESULT_OK is returned on every exit, whether the file was decrypted, cancelled or failed.
     */
    private fun setResultFinishActivity() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {

            // Any other result code leaves this screen showing its finished progress.
            RC_DECRYPT_FILE -> {
                if (resultCode == Activity.RESULT_OK) {
                    setResultFinishActivity()
                }
            }
        }
    }

    /**
     * Ad refresh pauses while the screen is hidden and resumes in onResume.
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
        // Interrupts the worker and clears the flag, so the worker abandons the file before the
        // ads are torn down.
        cryptoAsync?.cancel(true)
        stopTimer()
        maxAdView?.stopAutoRefresh()
        maxAdView?.destroy()
        adView?.pause()
        adView?.destroy()
        super.onDestroy()
    }
}
