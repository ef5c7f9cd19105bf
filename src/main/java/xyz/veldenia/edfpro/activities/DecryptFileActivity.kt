/*
 * Decrypts one file in the background while showing its progress and elapsed time. The key and
 * source path come from the intent. When both are present and non-empty, loadDataFromIntent raises
 * cipherInProgress, starts a one-second timer and hands the work to a worker. The worker streams
 * the file through a Cipher built from the algorithm, mode, padding and IV stored in preferences,
 * writing a file of the same name in the decrypted-files directory. The volatile cipherInProgress
 * flag is shared by the worker, Back handling, the timer and teardown, and clearing it makes the
 * worker delete its partial output and stop. On success the worker opens DecryptSuccessActivity
 * with the output path; on failure it shows an error dialog whose only button closes the screen.
 */
package xyz.veldenia.edfpro.activities

import android.content.Context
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
import xyz.veldenia.edfpro.databinding.ActivityDecryptFileBinding
import xyz.veldenia.edfpro.utils.DateUtils
import xyz.veldenia.edfpro.utils.FileUtils
import xyz.veldenia.edfpro.utils.PreferenceUtils

/**
 * Decrypt the selected file.
 */
class DecryptFileActivity : BaseActivity(), View.OnClickListener
{
    private lateinit var binding: ActivityDecryptFileBinding
    // Read by the worker thread, so a cancel on the UI thread is seen at once.
    @Volatile
    var cipherInProgress: Boolean = false
    // Kept so that onDestroy can cancel the worker with interruption.
    private var cryptoAsync: Future<Unit>? = null
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    private var secureKey: String = ""
    private var filepath: String = ""


    public override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = ActivityDecryptFileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
        loadDataFromIntent()
    }

    //------------------------------------------------------------------------------------------------------------------
    // [ Progress]
    //------------------------------------------------------------------------------------------------------------------

    private val progressTextAdapter = CircularProgressIndicator.ProgressTextAdapter { progress ->
        "${String.format("%.2f", progress)} %"
    }


    private fun initViews()
    {

        // The adapter is installed before loadDataFromIntent can start the worker, so the first
        // update already shows two decimals and a percent sign; for example, 25.0 becomes "25.00
        // %".
        binding.circularProgress.setProgressTextAdapter(progressTextAdapter)
        binding.ivBack.setOnClickListener(this)
    }

    private fun loadDataFromIntent()
    {
        // A null intent, a missing extra or an empty value all end in onBackPressed.
        // cipherInProgress is still false at that point, so the screen simply closes without the
        // cancel dialog.
        intent?.let { data ->

            if (data.hasExtra(INTENT_EXTRA_SECURE_KEY) && data.hasExtra(INTENT_EXTRA_FILE_PATH))
            {
                val secureKey = data.getStringExtra(INTENT_EXTRA_SECURE_KEY) ?: ""
                val filepath = data.getStringExtra(INTENT_EXTRA_FILE_PATH) ?: ""

                if (secureKey.isNotEmpty())
                {
                    if (filepath.isNotEmpty())
                    {
                        this@DecryptFileActivity.secureKey = secureKey
                        this@DecryptFileActivity.filepath = filepath

                        cipherInProgress = true
                        // The timer starts first: a quick worker stops it when it is done.
                        startTimer()
                        decryptFile(this, secureKey, filepath)

                    } else {

                        onBackPressed()
                    }
                } else {

                    onBackPressed()
                }

            } else {

                onBackPressed()
            }

        } ?: onBackPressed()
    }


    //------------------------------------------------------------------------------------------------------------------
    // [ Item Click Listener ]
    //------------------------------------------------------------------------------------------------------------------
    override fun onClick(v: View?)
    {
        v?.let {

            when(it.id)
            {
                R.id.ivBack -> {

                    onBackPressed()
                }
            }
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    // [ Global Methods ]
    //------------------------------------------------------------------------------------------------------------------

    private fun decryptFile(
        context: Context,
        secureKey: String,
        filePath: String
    ){
        // The directory is only checked here, not created. If it is absent, the error dialog is
        // shown and no worker starts.
        val decryptedFilesDirPath = FileUtils.getDecryptedFilesDirPath(context)
        val decryptedFilesDir = File(decryptedFilesDirPath)
        if (decryptedFilesDir.exists()){

            val inputFile = File(filePath)
            // The output keeps the input's file name, so decrypting a.txt writes a.txt into the
            // decrypted-files directory. FileOutputStream replaces any earlier file of that name.
            val outputFile = File(decryptedFilesDirPath, File(filePath).name)

            doCryptoFile(context, secureKey, inputFile, outputFile)

        } else {

            showEncryptDecryptError(context.getString(R.string.msg_destination_dir_creation_failed))
        }
    }

    //------------------------------------------------------------------------------------------------------------------

    private fun doCryptoFile(
        context: Context,
        secureKey: String,
        inputFile: File,
        outputFile: File
    ) {
        // Everything in this block runs on a background thread, and views are touched only inside
        // runOnUiThread.
        cryptoAsync = doAsync {

            var success = false
            var errorMessage = ""
            var inputStream: FileInputStream? = null
            var outputStream: FileOutputStream? = null

            try {
                val fileSize = inputFile.length()
                val cryptoAlgorithm = PreferenceUtils.getCryptoAlgorithmFromPref()
                val cryptoMode = PreferenceUtils.getCryptoModeFromPref()
                val cryptoPadding = PreferenceUtils.getCryptoPaddingFromPref()
                val cryptoIV = PreferenceUtils.getCryptoIVFromPref()

                val keySpec: SecretKeySpec = SecretKeySpec(secureKey.toByteArray(), cryptoAlgorithm)
                val cipher = Cipher.getInstance("$cryptoAlgorithm/$cryptoMode/$cryptoPadding")
                val ivParameterSpec = IvParameterSpec(cryptoIV.toByteArray())
                // A key of the wrong length, an unknown transformation or an IV of the wrong size
                // throws here. The catch then removes any output file and reports the exception
                // message.
                cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec)

                val blockSize: Int = cipher.blockSize
                // Each read asks for ReadBlockSize cipher blocks, so a 16-byte block gives a
                // buffer of 16 × ReadBlockSize bytes.
                val buffSize: Int = blockSize * CryptoConstants.ReadBlockSize
                val inputBytes = ByteArray(buffSize)
                // Room for a full input buffer and the block that decryption holds back
                var outputBytes: ByteArray = ByteArray(cipher.getOutputSize(buffSize + blockSize))
                var hasNext = true
                var noBytes = 0
                var processedBytes: Long = 0

                inputStream = FileInputStream(inputFile)
                outputStream = FileOutputStream(outputFile)
                val bufInputStream = BufferedInputStream(inputStream)

                while (hasNext) {

                    if (cipherInProgress)
                    {
                        noBytes = bufInputStream.read(inputBytes)
                        // Integer division makes this true only for a full buffer. Because read
                        // returns at most buffSize, noBytes / ReadBlockSize equals blockSize only
                        // when noBytes is exactly buffSize. A shorter read, or -1 at end of file,
                        // ends the loop and leaves that chunk for doFinal.
                        if ((noBytes / CryptoConstants.ReadBlockSize) == blockSize) {

                            // update returns how many bytes it placed in outputBytes, which can be
                            // fewer than the input because the cipher may hold the last block back
                            // for padding. Only that count is written.
                            outputStream.write(outputBytes, 0, cipher.update(inputBytes, 0, buffSize, outputBytes))
                        } else {

                            hasNext = false
                        }
                        // maxOf stops the -1 that read returns at end of file from lowering the
                        // count.
                        processedBytes += maxOf(noBytes, 0)

                        if (fileSize > 0) {
                            // Multiplying by 100 before dividing keeps the Long division from
                            // truncating to zero: 250 of 1000 bytes gives 25000 / 1000 = 25. An
                            // empty file skips this step, so there is no division by zero.
                            val percentage : Int = (100 * processedBytes/fileSize).toInt()
                            runOnUiThread {
                                binding.circularProgress.setProgress(percentage.toDouble(), 100.0)
                                Timber.d(percentage.toString())
                            }

                        }
                    } else {
                        // decryption was cancelled, stop working on the file and drop its partial output
                        outputFile.delete()
                        // Returning here skips doFinal and leaves success false. Because the flag
                        // is already false, the finally block closes the streams but shows no
                        // error dialog.
                        return@doAsync
                    }
                }

                // noBytes still holds the last read. A positive count means a partial chunk is
                // waiting in inputBytes, while 0 or -1 means all input has already gone through
                // update.
                if (noBytes > 0)
                {
                    // Decrypt the last partial chunk together with the padding

                    outputBytes = cipher.doFinal(inputBytes, 0, noBytes)
                    outputStream.write(outputBytes)
                }
                else {

                    // With no bytes left, doFinal only flushes the held-back block and removes the
                    // padding. A wrong key commonly fails here with a padding error.
                    outputBytes = cipher.doFinal()
                    outputStream.write(outputBytes)
                }

                success = true

            } catch (e: Exception) {

                e.printStackTrace()
                errorMessage = e.message ?: ""
                if (outputFile.exists()) {
                    outputFile.delete()
                }

            } finally {
                // Both streams are closed before the output path is passed on, so the written file
                // is complete when the next screen opens.
                inputStream?.close()
                outputStream?.close()

                if (success) {

                    // stopTimer also clears cipherInProgress, so Back no longer offers the cancel
                    // dialog.
                    stopTimer()

                    startActivityWithDefaultAnimations(
                        this@DecryptFileActivity,
                        DecryptSuccessActivity.launchActivity(
                            context,
                            secureKey,
                            outputFile.absolutePath
                        )
                    )
                    finish()

                } else if (cipherInProgress) {

                    // This is reached only while the flag is still set, so a cancelled run stays
                    // silent. A failure that carried no message is shown with the invalid key or
                    // password text.
                    if (errorMessage.isEmpty()) errorMessage = context.getString(R.string.msg_invalid_secure_key_password)
                    showEncryptDecryptError(errorMessage)
                }
            }
        }
    }


    //------------------------------------------------------------------------------------------------------------------

    fun showEncryptDecryptError(errorMessage: String?)
    {
        // This runs on the worker thread, so only the dialog is posted to the UI thread; the timer
        // and the flag are changed directly.
        stopTimer()
        cipherInProgress = false

        var message = errorMessage ?: ""
        // A null or empty message falls back to a generic text, so the dialog never appears blank.
        if (message.isEmpty()) message = getString(R.string.msg_something_went_wrong)
        runOnUiThread {

            showErrorInDecryptionDialog(message)
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    // [ Timer ]
    //------------------------------------------------------------------------------------------------------------------

    private fun startTimer()
    {
        val startTimeInMillis = Calendar.getInstance().timeInMillis

        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                runOnUiThread {

                    binding.tvTimer.text = DateUtils.getFormattedDurationFromElapsedTimeInMillis(startTimeInMillis)
                }
            }
        }
        timerTask = task
        // The first tick comes one second after start and then every second after that. Each tick
        // shows the time elapsed since startTimeInMillis rather than a count of ticks, so a late
        // tick does not make the display drift.
        timer?.schedule(task, 1000L, 1000L)
    }


    fun stopTimer()
    {
        // Clearing the flag here means every path that stops the timer also stops the worker and
        // lets Back close the screen without the cancel dialog.
        cipherInProgress = false

        // A cancelled Timer cannot be scheduled again, which is why startTimer always creates a
        // new one.
        timer?.cancel()
        timer?.purge()
    }

    //------------------------------------------------------------------------------------------------------------------
    // [ Lifecycle ]
    //------------------------------------------------------------------------------------------------------------------


    override fun onBackPressed()
    {
        // While work is running, Back only asks for confirmation. After success, an error or a
        // cancel the flag is false, so Back closes the screen normally.
        if (cipherInProgress)
        {
            showDecryptionInProgressDialog(this)

        } else {

            super.onBackPressed()
        }
    }

    private fun showDecryptionInProgressDialog(context: Context)
    {

        try
        {
            val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
            builder.setTitle(context.resources.getString(R.string.msg_decryption_is_in_progress))
            builder.setMessage(context.resources.getString(R.string.msg_are_you_sure_do_you_want_cancel_decryption))

            builder.setPositiveButton(context.resources.getString(R.string.label_yes)) { dialog, _ ->

                dialog.dismiss()
                // finish leads to onDestroy, which clears the flag. On its next pass the worker
                // sees this, deletes the partial output and exits without an error dialog.
                finish()
            }

            builder.setNegativeButton(context.getString(R.string.label_no)) { dialog, _ ->

                dialog.dismiss()
            }

            val alertDialog = builder.create()
            alertDialog.show()

        } catch (e: Exception)
        {
            e.printStackTrace()
        }
    }


    private fun showErrorInDecryptionDialog(message: String?)
    {
        try
        {
            val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
            builder.setTitle(null)
            builder.setMessage(message)
            builder.setPositiveButton(resources.getString(R.string.label_exit)) { dialog, _ ->

                dialog.dismiss()
                finish()
            }

            val alertDialog = builder.create()
            alertDialog.show()

        } catch (e: Exception) {

            e.printStackTrace()
        }
    }


    override fun onDestroy()
    {
        // cancel(true) interrupts the worker thread. stopTimer then clears the flag, so the loop
        // stops at its next check even if the interrupt goes unnoticed during file I/O.
        cryptoAsync?.cancel(true)
        stopTimer()
        super.onDestroy()
    }


    companion object {

        private const val INTENT_EXTRA_SECURE_KEY = "INTENT_EXTRA_SECURE_KEY"
        private const val INTENT_EXTRA_FILE_PATH = "INTENT_EXTRA_FILE_PATH"

        /**
         * The extra keys are private, so this builder is the only way shown to supply the key and
         * path that loadDataFromIntent requires.
         */
        fun launchActivity(context: Context, secureKey: String, filePath: String) : Intent
        {
            val intent = Intent(context, DecryptFileActivity::class.java)
            intent.putExtra(INTENT_EXTRA_SECURE_KEY, secureKey)
            intent.putExtra(INTENT_EXTRA_FILE_PATH, filePath)

            return intent
        }
    }
}
