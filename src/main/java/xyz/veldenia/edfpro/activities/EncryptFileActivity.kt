/*
 * Encrypts one file named in the launching Intent with a key from the same Intent, showing percent
 * progress and elapsed time while it works. onCreate reads the key and path, starts the
 * elapsed-time timer and hands off to a background task. That task streams the file through a
 * Cipher built from stored algorithm, mode, padding and IV preferences into the encrypted-files
 * directory. The worker polls the shared cipherInProgress flag between buffers; clearing it makes
 * the worker delete its partial output and quit. Success opens the success screen, and any failure
 * deletes the output and shows a dialog that closes the activity.
 */
package xyz.veldenia.edfpro.activities

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator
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
import org.jetbrains.anko.doAsync
import timber.log.Timber
import xyz.veldenia.edfpro.R
import xyz.veldenia.common.base.BaseActivity
import xyz.veldenia.common.constants.CryptoConstants
import xyz.veldenia.edfpro.base.extentions.startActivityWithDefaultAnimations
import xyz.veldenia.edfpro.databinding.ActivityEncryptFileBinding
import xyz.veldenia.edfpro.utils.DateUtils
import xyz.veldenia.edfpro.utils.FileUtils
import xyz.veldenia.edfpro.utils.PreferenceUtils

class EncryptFileActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivityEncryptFileBinding

    // Read by the worker thread, so a cancel on the UI thread is seen at once.
    @Volatile
    var cipherInProgress = false

    /**
     * Handle to the background encryption task; onDestroy cancels it with interruption.
     */
    private var cryptoAsync: Future<Unit>? = null
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    /**
     * Copies of the intent extras, set only once both are non-empty.
     */
    private var secureKey: String = ""
    private var filepath: String = ""

    companion object {

        private const val INTENT_EXTRA_SECURE_KEY = "INTENT_EXTRA_SECURE_KEY"
        private const val INTENT_EXTRA_FILE_PATH = "INTENT_EXTRA_FILE_PATH"

        /**
         * Builds, but does not start, the Intent this activity expects; both extras must be
         * non-empty or the activity closes itself right after creation.
         */
        fun launchActivity(context: Context, secureKey: String, filePath: String): Intent {
            return Intent(context, EncryptFileActivity::class.java).apply {
                putExtra(INTENT_EXTRA_SECURE_KEY, secureKey)
                putExtra(INTENT_EXTRA_FILE_PATH, filePath)
            }
        }

    }

    /**
     * Supplies the indicator's centre text through formatProgressText.
     */
    private val progressTextAdapter =
            CircularProgressIndicator.ProgressTextAdapter { formatProgressText(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEncryptFileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        loadDataFromIntent()
    }

    private fun initViews() {
        binding.circularProgress.setProgressTextAdapter(progressTextAdapter)
        binding.ivBack.setOnClickListener(this)
    }

    /**
     * Every missing, null or empty extra ends in onBackPressed; cipherInProgress is still false
     * then, so it closes the activity instead of asking to cancel.
     */
    private fun loadDataFromIntent() {
        if (intent != null) {
            if (intent.hasExtra(INTENT_EXTRA_SECURE_KEY) && intent.hasExtra(INTENT_EXTRA_FILE_PATH)) {

                val key = intent.getStringExtra(INTENT_EXTRA_SECURE_KEY)
                val path = intent.getStringExtra(INTENT_EXTRA_FILE_PATH)
                if (!key.isNullOrEmpty()) {
                    if (!path.isNullOrEmpty()) {
                        this.secureKey = key
                        this.filepath = path
                        // Set before the worker starts so its first loop pass reads data and a
                        // back press now shows the cancel prompt.
                        this.cipherInProgress = true
                        // The timer starts first: a quick worker stops it when it is done.
                        startTimer()
                        encryptFile(this, key, path)
                    } else {
                        onBackPressed()
                    }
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

    /**
     * Two decimals and a percent sign, e.g. 37.0 becomes "37.00 %"; the worker only ever passes
     * whole percentages.
     */
    private fun formatProgressText(progress: Double): String {
        return "${"%.2f".format(progress)} %"
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.ivBack) {
            onBackPressed()
        }
    }

    /**
     * The output keeps the input's file name but goes into the encrypted-files directory, so
     * FileOutputStream overwrites a same-named file already there. The directory is only checked,
     * not created; if it is missing the error dialog is shown and no worker starts.
     */
    private fun encryptFile(context: Context, secureKey: String, filePath: String) {

        val destinationDirPath = FileUtils.getEncryptedFilesDirPath(context)
        val destinationDir = File(destinationDirPath)

        if (destinationDir.exists()) {
            val inputFile = File(filePath)
            val encryptedFileName = inputFile.name
            val outputFile = File(destinationDirPath, encryptedFileName)
            doCryptoFile(context, secureKey, inputFile, outputFile)
        } else {
            showEncryptDecryptError(context.getString(R.string.msg_destination_dir_creation_failed))
        }
    }

    private fun doCryptoFile(
        context: Context,
        secureKey: String,
        inputFile: File,
        outputFile: File
    ) {

        // All file and cipher work runs off the UI thread; every view change is posted back
        // through runOnUiThread.
        cryptoAsync = doAsync {

            var outputStream: FileOutputStream? = null
            var inputStream: BufferedInputStream? = null
            try {

                val inputFileLength = inputFile.length()

                // The four preferences are joined into the "algorithm/mode/padding"
                // transformation; an unsupported combination makes getInstance throw, which lands
                // in the catch below.
                val algorithm = PreferenceUtils.getCryptoAlgorithmFromPref()
                val mode = PreferenceUtils.getCryptoModeFromPref()
                val padding = PreferenceUtils.getCryptoPaddingFromPref()
                val iv = PreferenceUtils.getCryptoIVFromPref()

                // The key is the raw bytes of the string, so its byte length must be one the
                // algorithm accepts, and the IV bytes must fit the mode; otherwise init throws and
                // the catch reports it.
                val secretKeySpec = SecretKeySpec(secureKey.toByteArray(), algorithm)

                val cipher = Cipher.getInstance("$algorithm/$mode/$padding")
                val ivParameterSpec = IvParameterSpec(iv.toByteArray())

                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec)

                // The input buffer holds ReadBlockSize cipher blocks; the output buffer is sized
                // from getOutputSize of one block times the same factor.
                val blockSize = cipher.blockSize
                val outputSize = cipher.getOutputSize(blockSize)
                val inputBufferSize = blockSize * CryptoConstants.ReadBlockSize
                val outputBufferSize = outputSize * CryptoConstants.ReadBlockSize
                var bufferBytes: ByteArray = ByteArray(inputBufferSize)
                var outputBytes: ByteArray = ByteArray(outputBufferSize)
                var processedFileLength: Long = 0

                outputStream = FileOutputStream(outputFile)
                inputStream = BufferedInputStream(FileInputStream(inputFile))

                var isReading = true
                var read = 0
                while (isReading) {
                    // Checked once per buffer, so a cancel takes effect after at most one more
                    // buffer.
                    if (cipherInProgress) {
                        read = inputStream.read(bufferBytes)
                        // A full read returns inputBufferSize, which is blockSize × ReadBlockSize,
                        // so dividing by ReadBlockSize gives blockSize; with a block size of 16 a
                        // full buffer gives 16. Full buffers go through update, writing only the
                        // byte count it returns; any shorter read, or -1 at end of file, ends the
                        // loop and is left for doFinal.
                        if ((read / CryptoConstants.ReadBlockSize) == blockSize) {
                            outputStream.write(
                                outputBytes,
                                0,
                                cipher.update(bufferBytes, 0, inputBufferSize, outputBytes)
                            )
                        } else {
                            isReading = false
                        }
                        // maxOf keeps the -1 end-of-file result from lowering the count.
                        processedFileLength += maxOf(read, 0)
                        if (inputFileLength > 0) {
                            // Integer percent of bytes read, e.g. 1500 of 4000 bytes gives 37; the
                            // multiply is done in Long. An empty file skips progress updates, so
                            // there is no division by zero.
                            val currentProgress = ((processedFileLength * 100) / inputFileLength).toInt()
                            runOnUiThread {
                                binding.circularProgress.setProgress(currentProgress.toDouble(), 100.0)
                                Timber.d(currentProgress.toString())
                            }
                        }
                    } else {
                        // encryption was cancelled, stop working on the file and drop its partial output
                        outputFile.delete()
                        return@doAsync
                    }
                }

                // read still holds the last, short read: those bytes are encrypted with the final
                // padding, or, when it was -1 or 0, the cipher only flushes what it has buffered
                // and adds padding.
                val finalBytes = if (read > 0) cipher.doFinal(bufferBytes, 0, read) else cipher.doFinal()

                outputStream.write(finalBytes)

                // Clears cipherInProgress before finishing, so a back press no longer prompts and
                // the closing activity exits directly.
                stopTimer()

                // Hands the output path and key to the success screen, then closes this one.
                startActivityWithDefaultAnimations(
                    this@EncryptFileActivity, EncryptSuccessActivity.launchActivity(
                        context, secureKey, outputFile.absolutePath
                    )
                )
                finish()

            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure removes the partial output; an exception without a message is shown
                // with the invalid key or password text.
                var errorMessage = e.message.orEmpty()
                if (outputFile.exists()) {
                    outputFile.delete()
                }
                if (errorMessage.isNullOrEmpty()) {
                    errorMessage = context.getString(R.string.msg_invalid_secure_key_password)
                }
                showEncryptDecryptError(errorMessage)
            } catch (e: Throwable) {
                showEncryptDecryptError(context.getString(R.string.msg_invalid_secure_key_password))
                throw e
            } finally {
                // Runs on every path, including the cancel return; either stream may still be null
                // if opening failed.
                inputStream?.close()
                outputStream?.close()
            }
        }
    }

    /**
     * Called from the worker thread as well as the UI thread: it clears the flag and timer on the
     * calling thread and posts only the dialog to the UI thread. A null or empty message falls
     * back to the generic error text.
     */
    fun showEncryptDecryptError(errorMessage: String?) {

        stopTimer()
        cipherInProgress = false

        val message = if (errorMessage.isNullOrEmpty()) {
            getString(R.string.msg_something_went_wrong)
        } else {
            errorMessage
        }
        runOnUiThread {
            showErrorInEncryptionDialog(message)
        }
    }

    /**
     * Elapsed time is measured from this call; the first update appears after one second and then
     * every second, each posted to the UI thread.
     */
    private fun startTimer() {

        val startTimeInMillis = Calendar.getInstance().timeInMillis
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    binding.tvTimer.text =
                        DateUtils.getFormattedDurationFromElapsedTimeInMillis(startTimeInMillis)
                }
            }
        }

        timer?.schedule(timerTask, 1000, 1000)
    }

    /**
     * Also clears cipherInProgress, so every caller (success, error, onDestroy) stops any running
     * worker at its next buffer check. A cancelled Timer cannot be scheduled again; startTimer
     * makes a new one.
     */
    fun stopTimer() {
        cipherInProgress = false
        timer?.apply {
            cancel()
            purge()
        }
    }

    /**
     * While encryption runs, back asks for confirmation instead of leaving.
     */
    override fun onBackPressed() {
        if (cipherInProgress) {
            showEncryptionInProgressDialog(this)
        } else {
            super.onBackPressed()
        }
    }

    private fun showEncryptionInProgressDialog(context: Context) {

        try {
            val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
            builder.apply {
                setTitle(context.resources.getString(R.string.msg_encryption_is_in_progress))
                setMessage(context.resources.getString(R.string.msg_are_you_sure_do_you_want_cancel_encryption))
                // Yes only finishes; onDestroy then clears the flag, and the worker deletes its
                // partial output at its next check.
                setPositiveButton(context.resources.getString(R.string.label_yes)) { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    finish()
                }
                setNegativeButton(context.getString(R.string.label_no)) { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                }
            }
            builder.create().show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Built with the activity itself, so it must run on the UI thread; showEncryptDecryptError
     * posts it there. Exit closes the activity.
     */
    private fun showErrorInEncryptionDialog(message: String?) {

        try {
            val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
            builder.apply {
                setTitle(null)
                setMessage(message)
                setPositiveButton(resources.getString(R.string.label_exit)) { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    finish()
                }
            }
            builder.create().show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Interrupting the task and clearing the flag both stop the worker; the flag also makes it
     * delete its partial output at its next check.
     */
    override fun onDestroy() {
        cryptoAsync?.cancel(true)
        stopTimer()
        super.onDestroy()
    }

}
