/*
 * Runs one file encryption or decryption on a worker thread while the screen shows elapsed time,
 * progress and, in free builds, a banner ad. The launching intent supplies the file path, the PIN
 * or password and the direction. onCreate reads them and starts the timer, the cipher task and the
 * ad in that order. Both crypto paths stream the file through a javax.crypto Cipher built from
 * cached settings, and check the volatile cipherInProgress flag on every pass so that closing the
 * screen stops the work. On success the result screen opens for a result, and an OK result from it
 * also finishes this screen.
 */
package xyz.veldenia.common.ui.old.encryption

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Future
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import org.jetbrains.anko.doAsync
import timber.log.Timber
import xyz.veldenia.common.R
import xyz.veldenia.common.api.authentication.LoggedInUserCache
import xyz.veldenia.common.api.encryption.model.ReadBlockSize
import xyz.veldenia.common.application.EDFApplication
import xyz.veldenia.common.base.BaseActivity
import xyz.veldenia.common.base.viewmodelprovider.ViewModelFactory
import xyz.veldenia.common.databinding.ActivityOldEncryptionBinding
import xyz.veldenia.common.extension.LogTag
import xyz.veldenia.common.extension.getAppName
import xyz.veldenia.common.extension.getDecryptedFilePath
import xyz.veldenia.common.extension.getEncryptedFilePath
import xyz.veldenia.common.extension.getFormattedDurationFromElapsedTimeInMillis
import xyz.veldenia.common.extension.isFreeApp
import xyz.veldenia.common.extension.showPurchaseDialog
import xyz.veldenia.common.extension.startActivityForResultWithDefaultAnimation
import xyz.veldenia.common.extension.subscribeAndObserveOnMainThread
import xyz.veldenia.common.extension.throttleClicks
import xyz.veldenia.common.ui.old.encryption.viewmodel.OldEncryptionViewModel
import xyz.veldenia.common.ui.old.output.OldOutputActivity

/**
 * Progress screen for a single cipher run; everything it does is driven by the three intent extras
 * read in onCreate.
 */
class OldEncryptionActivity : BaseActivity() {

    companion object {
        /**
         * Request code for the result screen; onActivityResult matches it so that a RESULT_OK from
         * that screen also finishes this one.
         */
        private const val RC_ENCRYPTION = 10001

        /**
         * Keys shared by getIntent and loadDataFromIntent; if any of the three is absent, the
         * screen closes without starting work.
         */
        private const val INTENT_EXTRA_FILE_PATH = "INTENT_EXTRA_FILE_PATH"
        private const val INTENT_EXTRA_PIN_OR_PASSWORD = "INTENT_EXTRA_PIN_OR_PASSWORD"
        private const val INTENT_EXTRA_IS_ENCRYPTION = "INTENT_EXTRA_IS_ENCRYPTION"

        /**
         * Builds the launch intent. The path and secret must be non-empty or the screen closes at
         * once; mIsEncryption set to true picks encryptFile and false picks decryptFile.
         */
        fun getIntent(
            context: Context,
            mFilePath: String,
            mPINOrPassword: String,
            mIsEncryption: Boolean
        ) = Intent(context, OldEncryptionActivity::class.java).apply {
            putExtra(INTENT_EXTRA_FILE_PATH, mFilePath)
            putExtra(INTENT_EXTRA_PIN_OR_PASSWORD, mPINOrPassword)
            putExtra(INTENT_EXTRA_IS_ENCRYPTION, mIsEncryption)
        }
    }

    /**
     * Supplies the AdMob banner id and the cipher settings (algorithm, mode, padding, IV) that
     * both crypto paths read on the worker thread.
     */
    @Inject
    lateinit var loggedInUserCache: LoggedInUserCache

    /**
     * Filled by EDFApplication.component.inject in onCreate, which must run before the
     * ViewModelProvider lookup that uses it.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<OldEncryptionViewModel>
    private lateinit var oldEncryptionViewModel: OldEncryptionViewModel

    /**
     * Set in onCreate before any worker or timer callback can touch the views through it.
     */
    internal lateinit var binding: ActivityOldEncryptionBinding

    /**
     * Future of the running doAsync task, kept so onDestroy can cancel it with interruption.
     */
    private var cryptoAsync: Future<Unit>? = null

    // Read by the worker thread, so a cancel on the UI thread is seen at once.
    @Volatile
    internal var cipherInProgress = false

    /**
     * Counts loop passes in free builds. Every mDelayThreshold-th pass sleeps mDelayTime ms, so
     * with 20 and 100 each twenty buffers cost an extra 100 ms.
     */
    internal var mDelayCount: Long = 0
    internal val mDelayThreshold: Long = 20
    internal val mDelayTime: Long = 100

    //Timer variables
    private var timer: Timer? = null
    /**
     * Created in startTimer; stopTimer cancels its Timer but leaves both fields set.
     */
    private var timerTask: TimerTask? = null

    /**
     * Order matters: injection must happen before the view model and the ad code read injected
     * fields, and binding must exist before loadDataFromIntent writes to the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Injecting
        EDFApplication.component.inject(this)

        //oldEncryptionViewModel initializer
        oldEncryptionViewModel =
            ViewModelProvider(this, viewModelFactory).get(OldEncryptionViewModel::class.java)

        //ViewBinding initializer
        binding = ActivityOldEncryptionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //Load data from intent
        loadDataFromIntent()
    }

    /**
     * Validates the extras and starts the work; any missing or empty value goes to onBackPressed,
     * which finishes with RESULT_OK.
     */
    private fun loadDataFromIntent() {
        if (intent != null) {
            if (intent.hasExtra(INTENT_EXTRA_FILE_PATH) && intent.hasExtra(INTENT_EXTRA_PIN_OR_PASSWORD) && intent.hasExtra(
                    INTENT_EXTRA_IS_ENCRYPTION
                )
            ) {
                val mFilePath = intent.getStringExtra(INTENT_EXTRA_FILE_PATH)
                val mPINOrPassword = intent.getStringExtra(INTENT_EXTRA_PIN_OR_PASSWORD)
                val mIsEncryption = intent.getBooleanExtra(INTENT_EXTRA_IS_ENCRYPTION, false)

                // getBooleanExtra falls back to false (decrypt) only when the key is absent, and
                // the check above has already confirmed it exists.
                if (!mFilePath.isNullOrEmpty() && !mPINOrPassword.isNullOrEmpty()) {
                    //Set cipher in progress
                    cipherInProgress = true

                    //Listen view events
                    listenToViewEvents()

                    //Start timer first: a quick task stops it when it is done
                    startTimer()

                    //start encryption or decryption task
                    encryptOrDecryptFile(this, mPINOrPassword, mFilePath, mIsEncryption)

                    //Load banner ad
                    loadBannerAd(this)
                } else {
                    // cipherInProgress is still false here, so onBackPressed finishes straight
                    // away without asking for confirmation.
                    onBackPressed()
                }
            } else {
                onBackPressed()
            }
        } else {
            onBackPressed()
        }
    }

    /**
     * Wires the header, the close button and the upgrade banner; called only once a cipher run is
     * about to start.
     */
    private fun listenToViewEvents() {
        binding.tvTitle.text = getAppName()

        // The close button goes through onBackPressed, so during a run it asks for confirmation
        // rather than closing.
        binding.ivClose.throttleClicks()
            .subscribeAndObserveOnMainThread { onBackPressed() }
            .autoDispose()

        //Start ripple animation
        binding.rippleBackground.startRippleAnimation()

        //Upgrade to Pro
        binding.llUpgradeToPro.apply {
            // The upgrade row is visible only in the free app, but its click subscription is
            // attached in both cases.
            if (isFreeApp()) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }.throttleClicks()
            .subscribeAndObserveOnMainThread { showPurchaseDialog() }
            .autoDispose()
    }

    //Ad variables
    private var adView: AdView? = null

    /**
     * Adds a medium-rectangle banner only in free builds with a non-empty configured id; in paid
     * builds the container is hidden.
     */
    private fun loadBannerAd(mContext: Context) {
        if (isFreeApp()) {
            val mBannerID = loggedInUserCache.getAdMobConfig()?.bannerId.orEmpty()
            // With no banner id, no AdView is created, so the lifecycle forwards below operate on
            // null and do nothing.
            if (mBannerID.isNotEmpty()) {
                //Banner Ad Initiate
                adView = AdView(mContext).apply {
                    setAdSize(AdSize.MEDIUM_RECTANGLE)
                    adUnitId = mBannerID
                    loadAd(AdRequest.Builder().build())
                }
                binding.llBannerAd.addView(adView)

                // The listener only logs and reports to the view model; a failed load leaves the
                // empty view in the container.
                adView?.adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        val event = "Banner_AdImpression"
                        Timber.tag(LogTag).e(event)
                        oldEncryptionViewModel.trackAdsEvent(event)
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        // The failure text joins the SDK message and its response info so both
                        // reach the tracking event.
                        val error = "${adError.message} ${adError.responseInfo}"
                        Timber.tag(LogTag).e("Banner_AdFailedToLoad $error")
                        oldEncryptionViewModel.trackAdsEvent("Banner_AdFailedToLoad", error)
                    }
                }
            }
        } else {
            binding.llBannerAd.visibility = View.GONE
        }
    }

    /**
     * Shows the file name and status, then picks the output path from the input path and starts
     * the matching worker.
     */
    private fun encryptOrDecryptFile(
        mContext: Context,
        mPINOrPassword: String,
        mFilePath: String,
        mIsEncryption: Boolean,
    ) {
        val inputFile = File(mFilePath)
        binding.tvFileName.text = inputFile.name

        //Show encryption or decryption status
        if (mIsEncryption) {
            binding.tvEncryptionStatus.text = getString(R.string.label_encrypting_with_dots)

            //Encryption path
            val encryptedFilePath = File(getEncryptedFilePath(mFilePath))
            encryptFile(mContext, mPINOrPassword, inputFile, encryptedFilePath)
        } else {
            binding.tvEncryptionStatus.text = getString(R.string.label_decrypting_with_dots)

            //Decryption path
            val decryptedFilePath = File(getDecryptedFilePath(mFilePath))
            decryptFile(mContext, mPINOrPassword, inputFile, decryptedFilePath)
        }
    }

    /**
     * Streams inputFile through the cipher into outputFile in chunks of cipherBlockSize times
     * ReadBlockSize, then opens the result screen on success.
     */
    private fun encryptFile(
        mContext: Context, mPINOrPassword: String, inputFile: File, outputFile: File
    ) {
        // doAsync runs the body off the UI thread, which is why view updates and dialogs are
        // posted through runOnUiThread.
        cryptoAsync = doAsync {
            var errorMessage = ""
            var isProcessCompleted = false
            var inputStream: FileInputStream? = null
            var outputStream: FileOutputStream? = null
            try {
                // Read once before streaming and used as the progress denominator.
                val inputFileSize = inputFile.length()

                //Cipher initialize
                val cryptoConfig = loggedInUserCache.getOldCryptoConfig()
                val cryptoAlgo: String = cryptoConfig.cryptoAlgorithm
                val cryptoMode: String = cryptoConfig.cryptoMode
                val cryptoPadding: String = cryptoConfig.cryptoPadding
                val cryptoIV: String = cryptoConfig.cryptoIV

                // The secret's bytes are used directly as the key in the platform default charset,
                // so their length must suit the configured algorithm; a length it rejects makes
                // init throw, and the catch reports that as the error.
                val encryptKey: ByteArray = mPINOrPassword.toByteArray()
                val skeySpec = SecretKeySpec(encryptKey, cryptoAlgo)

                // Transformation string in the standard "algorithm/mode/padding" form expected by
                // Cipher.getInstance.
                val cipher = Cipher.getInstance("$cryptoAlgo/$cryptoMode/$cryptoPadding")
                cipher.init(
                    Cipher.ENCRYPT_MODE,
                    skeySpec,
                    IvParameterSpec(cryptoIV.toByteArray())
                )

                //Encryption
                val cipherBlockSize: Int = cipher.blockSize
                // Output room for one block, scaled by ReadBlockSize, so a full-buffer update fits
                // in outputBuffer.
                val cipherOutputSize: Int = cipher.getOutputSize(cipherBlockSize)
                val inputBufferSize = cipherBlockSize * ReadBlockSize
                val outputBufferSize = cipherOutputSize * ReadBlockSize
                val inputBuffer = ByteArray(inputBufferSize)
                val outputBuffer = ByteArray(outputBufferSize)

                inputStream = FileInputStream(inputFile)
                outputStream = FileOutputStream(outputFile)

                val bufferedInputStream = BufferedInputStream(inputStream)

                var isReading = true
                var noBytesRead = 0        //number of bytes read from input
                var noBytesProcessed: Int        //number of bytes processed
                var currentTotalBytes: Long = 0

                while (isReading) {

                    if (cipherInProgress) {
                        //Delaying
                        if (mContext.isFreeApp()) {
                            mDelayCount++
                            if (mDelayCount % mDelayThreshold == 0.toLong()) {
                                Thread.sleep(mDelayTime)
                            }
                        }

                        //Read up to inputBufferSize bytes from the input file
                        noBytesRead = bufferedInputStream.read(inputBuffer)

                        // Integer division accepts only a full buffer. For example, with a 16-byte
                        // block and a ReadBlockSize of 4, a 64-byte read gives 16 and is
                        // encrypted, while a 40-byte read gives 10 and a -1 at end of file gives
                        // 0; both end the loop and leave that data for doFinal.
                        if (noBytesRead / ReadBlockSize == cipherBlockSize) {
                            //Encrypt the bytes read
                            noBytesProcessed = cipher.update(
                                inputBuffer,
                                0,
                                inputBufferSize,
                                outputBuffer
                            )

                            //Write the encrypted bytes to the output file
                            outputStream.write(outputBuffer, 0, noBytesProcessed)
                        } else {
                            isReading = false
                        }
                        // maxOf keeps the -1 returned at end of file from lowering the running
                        // total.
                        currentTotalBytes += maxOf(noBytesRead, 0).toLong()

                        // Skipping empty files avoids division by zero. For example, 640 of 2560
                        // bytes gives 100*640/2560 = 25.
                        if (inputFileSize > 0) {
                            val progress: Int =
                                (100 * currentTotalBytes / inputFileSize).toInt()

                            // Update progress bar
                            runOnUiThread {
                                binding.progressBar.progress = progress
                            }
                        }
                    } else {
                        // A cancel ends the work here and drops the partial output; the screen is
                        // already closing.
                        outputFile.delete()
                        // Returning still runs the finally block, where the cleared flag
                        // suppresses the error dialog.
                        return@doAsync
                    }
                }

                //Encrypt the final bytes
                val outputBytes: ByteArray = if (noBytesRead > 0) {
                    // The last short read goes through doFinal with its length. After a -1,
                    // doFinal() with no input flushes the buffered state and adds padding.
                    cipher.doFinal(inputBuffer, 0, noBytesRead)
                } else {
                    cipher.doFinal()
                }
                outputStream.write(outputBytes)
                isProcessCompleted = true

            } catch (exception: Exception) {
                // Any failure, including a rejected key or an interrupted sleep, lands here and
                // removes the incomplete output file.
                exception.printStackTrace()
                errorMessage = exception.message.orEmpty()
                outputFile.apply {
                    if (exists()) {
                        delete()
                    }
                }
            } finally {
                inputStream?.close()
                outputStream?.close()
                // The error is shown only when the run neither finished nor was cancelled; an
                // empty exception message falls back to the invalid secure key text.
                if (!isProcessCompleted && cipherInProgress) {
                    if (errorMessage.isEmpty()) {
                        errorMessage =
                            mContext.getString(R.string.msg_invalid_secure_key_password)
                    }
                    showEncryptDecryptError(errorMessage)
                }
            }

            if (isProcessCompleted) {
                // stopTimer also clears cipherInProgress, so a back press after this finishes
                // directly rather than asking to cancel.
                stopTimer()
                //Start output activity
                val intent =
                    OldOutputActivity.getIntent(
                        mContext,
                        outputFile.absolutePath,
                        mPINOrPassword,
                        true
                    )
                // Runs on the worker thread; the output path, the secret and true for encryption
                // are passed on to the result screen.
                startActivityForResultWithDefaultAnimation(intent, RC_ENCRYPTION)
            }
        }
    }

    /**
     * Mirrors encryptFile with DECRYPT_MODE; the output buffer is sized differently and false is
     * passed to the result screen.
     */
    private fun decryptFile(
        mContext: Context, mPINOrPassword: String, inputFile: File, outputFile: File
    ) {
        cryptoAsync = doAsync {
            var errorMessage = ""
            var isProcessCompleted = false
            var inputStream: FileInputStream? = null
            var outputStream: FileOutputStream? = null
            try {
                val inputFileSize = inputFile.length()

                //Cipher initialize
                val cryptoConfig = loggedInUserCache.getOldCryptoConfig()
                val cryptoAlgo: String = cryptoConfig.cryptoAlgorithm
                val cryptoMode: String = cryptoConfig.cryptoMode
                val cryptoPadding: String = cryptoConfig.cryptoPadding
                val cryptoIV: String = cryptoConfig.cryptoIV

                val decryptKey: ByteArray = mPINOrPassword.toByteArray()
                val skeySpec = SecretKeySpec(decryptKey, cryptoAlgo)

                val cipher = Cipher.getInstance("$cryptoAlgo/$cryptoMode/$cryptoPadding")
                cipher.init(
                    Cipher.DECRYPT_MODE,
                    skeySpec,
                    IvParameterSpec(cryptoIV.toByteArray())
                )

                //Decryption
                val cipherBlockSize: Int = cipher.blockSize
                // Same chunk size as encryption, so each update call covers a whole number of
                // cipher blocks.
                val inputBufferSize = cipherBlockSize * ReadBlockSize
                // Room for a full input buffer and the block that decryption holds back
                val outputBufferSize = cipher.getOutputSize(inputBufferSize + cipherBlockSize)
                val inputBuffer = ByteArray(inputBufferSize)
                val outputBuffer = ByteArray(outputBufferSize)

                inputStream = FileInputStream(inputFile)
                outputStream = FileOutputStream(outputFile)

                val bufferedInputStream = BufferedInputStream(inputStream)

                var isReading = true
                var noBytesRead = 0        //number of bytes read from input
                var noBytesProcessed: Int        //number of bytes processed
                var currentTotalBytes: Long = 0

                while (isReading) {

                    if (cipherInProgress) {
                        //Delaying
                        if (mContext.isFreeApp()) {
                            mDelayCount++
                            if (mDelayCount % mDelayThreshold == 0.toLong()) {
                                Thread.sleep(mDelayTime)
                            }
                        }

                        //Read up to inputBufferSize bytes from the input file
                        noBytesRead = bufferedInputStream.read(inputBuffer)
                        // In decrypt mode, update may return fewer bytes than it was given because
                        // the cipher can hold back the last block until doFinal.
                        if (noBytesRead / ReadBlockSize == cipherBlockSize) {
                            //Decrypt the bytes read
                            noBytesProcessed = cipher.update(
                                inputBuffer,
                                0,
                                inputBufferSize,
                                outputBuffer
                            )

                            //Write the Decrypted bytes to the output file
                            outputStream.write(outputBuffer, 0, noBytesProcessed)
                        } else {
                            isReading = false
                        }
                        currentTotalBytes += maxOf(noBytesRead, 0).toLong()

                        if (inputFileSize > 0) {
                            val progress: Int =
                                (100 * currentTotalBytes / inputFileSize).toInt()

                            // Update progress bar
                            runOnUiThread {
                                binding.progressBar.progress = progress
                            }
                        }
                    } else {
                        // A cancel ends the work here and drops the partial output; the screen is
                        // already closing.
                        outputFile.delete()
                        return@doAsync
                    }
                }

                //Decrypt the final bytes
                val outputBytes: ByteArray = if (noBytesRead > 0) {
                    // With a padding scheme, a wrong secret usually shows up here as an exception,
                    // which the catch turns into the error dialog.
                    cipher.doFinal(inputBuffer, 0, noBytesRead)
                } else {
                    cipher.doFinal()
                }
                outputStream.write(outputBytes)
                isProcessCompleted = true
            } catch (exception: Exception) {
                exception.printStackTrace()
                errorMessage = exception.message.orEmpty()
                outputFile.apply {
                    if (exists()) {
                        delete()
                    }
                }
            } finally {
                inputStream?.close()
                outputStream?.close()
                // Same rule as in encryption: no dialog after a cancel, and the invalid secure key
                // text when the exception had no message.
                if (!isProcessCompleted && cipherInProgress) {
                    if (errorMessage.isEmpty()) {
                        errorMessage =
                            mContext.getString(R.string.msg_invalid_secure_key_password)
                    }
                    showEncryptDecryptError(errorMessage)
                }
            }

            if (isProcessCompleted) {
                stopTimer()
                //Start output activity
                val intent =
                    OldOutputActivity.getIntent(
                        mContext,
                        outputFile.absolutePath,
                        mPINOrPassword,
                        false
                    )
                startActivityForResultWithDefaultAnimation(intent, RC_ENCRYPTION)
            }
        }
    }

    /**
     * Called from the worker thread. It stops the timer and clears the flag there, then posts the
     * dialog to the UI thread.
     */
    internal fun showEncryptDecryptError(mErrorMessage: String?) {
        stopTimer()
        cipherInProgress = false

        var error = mErrorMessage.orEmpty()
        // A null or empty message falls back to the generic error text.
        if (error.isEmpty()) {
            error = getString(R.string.msg_something_went_wrong)
        }

        runOnUiThread {
            showErrorInEncryptionDialog(error)
        }
    }

    /**
     * The first tick comes one second after the start, then one every second, each showing the
     * time elapsed since startTime.
     */
    private fun startTimer() {
        val startTime = Calendar.getInstance().timeInMillis
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    binding.tvTimer.text = getFormattedDurationFromElapsedTimeInMillis(startTime)
                }
            }
        }
        timer?.schedule(timerTask, 1000, 1000)
    }

    /**
     * Clearing cipherInProgress here is also the stop signal the worker loops check, so calling it
     * ends any run in progress.
     */
    internal fun stopTimer() {
        cipherInProgress = false
        timer?.cancel()
        timer?.purge()
    }

    /**
     * Non-cancelable confirmation. Yes finishes the screen, which runs onDestroy and stops the
     * worker; No leaves the run going.
     */
    private fun showProcessInProgressDialog() {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        builder.apply {
            setTitle(getString(R.string.msg_process_is_in_progress))
            setMessage(getString(R.string.msg_are_you_sure_do_you_want_cancel_process))
            setCancelable(false)
            setPositiveButton(getString(R.string.label_yes)) { dialog, _ ->
                dialog.dismiss()
                setResultFinishActivity()
            }
            setNegativeButton(getString(R.string.label_no)) { dialog, _ ->
                dialog.dismiss()
            }
        }
        builder.create().show()
    }

    /**
     * The only way out is Exit, which finishes with RESULT_OK like every other close path.
     */
    private fun showErrorInEncryptionDialog(mError: String) {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        builder.apply {
            setTitle(null)
            setMessage(mError)
            setPositiveButton(resources.getString(R.string.label_exit)) { dialog, _ ->
                dialog.dismiss()
                setResultFinishActivity()
            }
        }
        builder.create().show()
    }

    /**
     * While a run is active, back asks for confirmation; otherwise it finishes at once.
     */
    override fun onBackPressed() {
        if (cipherInProgress) {
            showProcessInProgressDialog()
        } else {
            setResultFinishActivity()
        }
    }

    /**
     * Every exit reports RESULT_OK, whether the run succeeded, failed or was cancelled.
     */
    private fun setResultFinishActivity() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Only an OK result from the result screen closes this one; other results leave it open with
     * the run already stopped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_ENCRYPTION) {
            //Result received
            if (resultCode == RESULT_OK) {
                setResultFinishActivity()
            }

        }
    }

    //Life cycle
    override fun onPause() {
        // The banner is paused before the activity pauses and resumed after it resumes, matching
        // the activity lifecycle.
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    /**
     * cancel(true) interrupts the worker and stopTimer clears the flag it checks, so a run still
     * going deletes its partial output and stops; the ad is then released.
     */
    override fun onDestroy() {
        cryptoAsync?.cancel(true)
        stopTimer()
        adView?.pause()
        adView?.destroy()
        super.onDestroy()
    }
}
