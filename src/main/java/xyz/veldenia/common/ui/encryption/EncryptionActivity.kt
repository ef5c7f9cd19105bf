/*
 * Shows the progress screen for one encryption or decryption run over a file list handed in
 * through the companion object. onCreate injects dependencies, reads the encrypt flag from the
 * intent, subscribes to the view model's states and then wires the views, which asks the view
 * model for the files. The view model then emits the files to process (this starts the
 * elapsed-time timer and the run), then progress updates, and finally completion or an error. The
 * cipherInProgress flag, set by startTimer and cleared by stopTimer, decides whether back closes
 * the screen or asks to cancel. A banner ad appears only for large runs in the free app.
 */
package xyz.veldenia.common.ui.encryption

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
import java.io.File
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import timber.log.Timber
import xyz.veldenia.common.R
import xyz.veldenia.common.api.authentication.LoggedInUserCache
import xyz.veldenia.common.api.encryption.model.MyFile
import xyz.veldenia.common.api.other.model.IntentExtra
import xyz.veldenia.common.application.EDFApplication
import xyz.veldenia.common.base.BaseActivity
import xyz.veldenia.common.base.viewmodelprovider.ViewModelFactory
import xyz.veldenia.common.databinding.ActivityEncryptionBinding
import xyz.veldenia.common.extension.LogTag
import xyz.veldenia.common.extension.getAppName
import xyz.veldenia.common.extension.getFormattedDurationFromElapsedTimeInMillis
import xyz.veldenia.common.extension.isFreeApp
import xyz.veldenia.common.extension.sendCrashLog
import xyz.veldenia.common.extension.showPurchaseDialog
import xyz.veldenia.common.extension.subscribeAndObserveOnMainThread
import xyz.veldenia.common.extension.throttleClicks
import xyz.veldenia.common.ui.encryption.viewmodel.EncryptionViewModel

class EncryptionActivity : BaseActivity() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<EncryptionViewModel>

    private lateinit var encryptionViewModel: EncryptionViewModel

    private lateinit var binding: ActivityEncryptionBinding

    /**
     * Replaced by the intent extra in loadDataFromIntent; the false default given there is never
     * used, because the extra's presence is checked first.
     */
    private var isEncrypt = true

    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * True from startTimer until stopTimer; onBackPressed reads it to choose between the cancel
     * dialog and finishing.
     */
    private var cipherInProgress = false

    @Inject
    lateinit var loggedInUserCache: LoggedInUserCache

    // AdMob
    private var adView: AdView? = null

    companion object {
        /**
         * Only the mode travels in the intent; callers must call setSelectedMyFileList before
         * starting this screen, since listenToViewEvents reads the companion's list.
         */
        fun getIntent(mContext: Context, isEncrypt: Boolean): Intent {
            return Intent(mContext, EncryptionActivity::class.java).also {
                it.putExtra(IntentExtra.IS_ENCRYPT.mName, isEncrypt)
            }
        }

        /**
         * Lives in the companion, so one list is shared by every instance of this screen and
         * outlives any single one.
         */
        private var selectedMyFileList: ArrayList<MyFile> = ArrayList()

        fun setSelectedMyFileList(myFileList: ArrayList<MyFile>) {
            this.selectedMyFileList.clear()
            // Stores the caller's list object itself, so later changes the caller makes to that
            // list are seen here.
            this.selectedMyFileList = myFileList
        }

        fun getSelectedMyFileList(): ArrayList<MyFile> {
            return selectedMyFileList
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the view model is fetched, since viewModelFactory is lateinit and
        // reading it earlier throws UninitializedPropertyAccessException.
        EDFApplication.component.inject(this)
        encryptionViewModel =
            ViewModelProvider(this, viewModelFactory)[EncryptionViewModel::class.java]

        binding = ActivityEncryptionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs after setContentView because both listener setups use binding.
        loadDataFromIntent()
    }

    private fun loadDataFromIntent() {
        if (intent != null) {
            if (intent.hasExtra(IntentExtra.IS_ENCRYPT.mName)) {
                isEncrypt = intent.getBooleanExtra(IntentExtra.IS_ENCRYPT.mName, false)
                // The view-model subscription is made before listenToViewEvents asks for the
                // files, so the state that answers that request has a subscriber.
                listenToViewModel()
                listenToViewEvents()
            } else {
                // cipherInProgress is still false here, so this finishes the screen straight away
                // instead of showing the cancel dialog.
                onBackPressed()
            }
        } else {
            onBackPressed()
        }
    }

    private fun listenToViewEvents() {
        with(binding) {

            // Set App name
            tvTitle.text = this@EncryptionActivity.getAppName()

            autoDispose(ivClose.throttleClicks().subscribeAndObserveOnMainThread {
                onBackPressed()
            })

            rippleBackground.startRippleAnimation()

            // The upgrade row and its purchase action are offered only in the free app.
            llUpgradeToPro.visibility =
                if (this@EncryptionActivity.isFreeApp()) View.VISIBLE else View.GONE
            autoDispose(llUpgradeToPro.throttleClicks().subscribeAndObserveOnMainThread {
                this@EncryptionActivity.showPurchaseDialog()
            })
        }
        // A screen recreated during a run (on a rotation, say) keeps the view model and its run
        // (lastNonConfigurationInstance), so it follows that run instead of starting the selection
        // again on files that are already gone.
        if (lastNonConfigurationInstance != null) startTimer() else encryptionViewModel.loadFilesToEncryptDecrypt(selectedMyFileList)
    }

    private fun listenToViewModel() {
        with(binding) {
            encryptionViewModel.getEncryptionViewState().subscribeAndObserveOnMainThread { viewState ->
                when (viewState) {
                    is EncryptionViewModel.EncryptionViewState.LoadFilesToEncryptDecrypt -> {
                        // Started before the run is requested so cipherInProgress is already true
                        // if back is pressed during the run.
                        startTimer()
                        // Reset to false at each run's start; only the cancel dialog sets it to
                        // true.
                        loggedInUserCache.setStopEncryptionLocalPref(false)
                        encryptionViewModel.encryptDecryptFiles(isEncrypt, viewState.myFileList)

                        try {
                            // Sums the sizes of all selected files; a path with no file adds 0
                            // bytes.
                            var totalSize: Long = 0
                            viewState.myFileList.forEach { totalSize += File(it.filePath).length() }

                            // 1024 * 1024 * 100 is 104,857,600 bytes (100 MiB). For example, 21
                            // small files show the ad, while 20 files totalling 50 MiB do not.
                            if (totalSize > (1024 * 1024 * 100) || viewState.myFileList.size > 20) {
                                loadBannerAd(this@EncryptionActivity)
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            sendCrashLog(e.message)
                            loadBannerAd(this@EncryptionActivity)
                        }
                    }
                    is EncryptionViewModel.EncryptionViewState.UpdateEncryptionProgressInfo -> {
                        val encryptionProgressInfo = viewState.encryptionProgressInfo
                        tvEncryptionStatus.text =
                            if (encryptionProgressInfo.isEncrypting)
                                getString(R.string.label_encrypting_with_dots)
                            else
                                getString(R.string.label_decrypting_with_dots)
                        tvFileName.text = encryptionProgressInfo.fileName
                        progressBar.progress = encryptionProgressInfo.mProgress
                    }
                    is EncryptionViewModel.EncryptionViewState.UpdateProcessComplete -> {
                        // The timer is stopped first so cipherInProgress is false and the
                        // following onBackPressed finishes the screen.
                        stopTimer()
                        onBackPressed()
                    }
                    is EncryptionViewModel.EncryptionViewState.ErrorMessage -> {
                        // The screen stays open behind the error dialog; its exit button then
                        // finishes it, since the timer is already stopped.
                        stopTimer()
                        showErrorInEncryptionDialog(viewState.errorMessage)
                    }
                    else -> {}
                }
            }.autoDispose()
        }
    }

    private fun loadBannerAd(context: Context) {
        // In the paid app the ad container is hidden and no AdView is created.
        if (isFreeApp().not()) {
            binding.llBannerAd.visibility = View.GONE
            return
        }

        // With no ad config or an empty banner id nothing is loaded and the container stays as it
        // is.
        val bannerId = loggedInUserCache.getAdMobConfig()?.bannerId ?: ""
        if (bannerId.isNotEmpty()) {
            adView = AdView(context).also {
                it.setAdSize(AdSize.MEDIUM_RECTANGLE)
            }
            adView?.adUnitId = bannerId
            adView?.loadAd(AdRequest.Builder().build())
            binding.llBannerAd.addView(adView)
            // Both callbacks log the result and report it through the view model's ad tracking.
            adView?.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Timber.tag(LogTag).e("Banner_AdImpression")
                    encryptionViewModel.trackAdsEvent("Banner_AdImpression")
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    // The leading "" makes this string concatenation, so a null message prints as
                    // "null" instead of failing.
                    val errorMessage = "" + adError.message + " " + adError.responseInfo
                    Timber.tag(LogTag).e("Banner_AdFailedToLoad $errorMessage")
                    encryptionViewModel.trackAdsEvent("Banner_AdFailedToLoad", errorMessage)
                }
            }
        }
    }

    private fun startTimer() {
        cipherInProgress = true
        // Taken once per run; each tick formats the time elapsed since this moment.
        val startTime = Calendar.getInstance().timeInMillis
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's background thread, so the view update is posted to
                // the main thread.
                runOnUiThread {
                    binding.tvTimer.text =
                        getFormattedDurationFromElapsedTimeInMillis(startTime)
                }
            }
        }
        // The first tick comes after one second, then once every second.
        timer?.schedule(timerTask, 1000, 1000)
    }


    private fun stopTimer() {
        // With timer null both calls are skipped, so this may run before any start or after an
        // earlier stop.
        cipherInProgress = false
        timer?.cancel()
        // cancel stops further ticks; purge drops the cancelled task from the timer's queue.
        timer?.purge()
    }

    private fun showErrorInEncryptionDialog(errorText: String?) {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        builder.setTitle(null)
        builder.setMessage(errorText)
        // Not cancelable, so only the exit button closes it, and that also closes the screen.
        builder.setCancelable(false)

        builder.setPositiveButton(
            resources.getString(R.string.label_exit)
        ) { dialog, _ ->
            dialog.dismiss()
            onBackPressed()
        }

        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }

    private fun showProcessInProgressDialog() {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        builder.setTitle(getString(R.string.msg_process_is_in_progress))
        builder.setMessage(getString(R.string.msg_are_you_sure_do_you_want_cancel_process))
        builder.setCancelable(false)

        builder.setPositiveButton(
            getString(R.string.label_yes)
        ) { dialog, _ ->
            dialog.dismiss()
            // Yes records the stop request, then stops the timer so the next onBackPressed
            // finishes instead of reopening this dialog.
            loggedInUserCache.setStopEncryptionLocalPref(true)
            stopTimer()
            onBackPressed()
        }

        // No only closes the dialog; the run and the timer keep going.
        builder.setNegativeButton(
            getString(R.string.label_no)
        ) { dialog, _ ->
            dialog.dismiss()
        }

        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }

    override fun onBackPressed() {
        // While a run is active, back asks for confirmation instead of leaving.
        if (cipherInProgress) {
            showProcessInProgressDialog()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    override fun onDestroy() {
        // Teardown stops the ripple and the timer, then pauses and frees the ad view if one was
        // made.
        binding.rippleBackground.stopRippleAnimation()
        stopTimer()
        adView?.pause()
        adView?.destroy()
        super.onDestroy()
    }
}
