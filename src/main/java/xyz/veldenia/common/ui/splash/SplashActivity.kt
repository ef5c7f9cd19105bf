/*
 * Decides where the app goes at launch. After injection and view model setup, onCreate subscribes
 * to the view model's state stream and only then starts the flow, so the stream already has an
 * observer when signing in reports back. Non-free builds skip signing in and move on after a
 * delay. Free builds sign in anonymously when online, and the resulting config success triggers a
 * version check that may send the user to the Play Store. startNextActivity picks the next screen
 * (intro, create password or enter password) after its delay and finishes this one.
 */
package xyz.veldenia.common.ui.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import xyz.veldenia.common.R
import xyz.veldenia.common.api.authentication.LoggedInUserCache
import xyz.veldenia.common.application.EDFApplication
import xyz.veldenia.common.base.BaseActivity
import xyz.veldenia.common.base.viewmodelprovider.ViewModelFactory
import xyz.veldenia.common.databinding.ActivitySplashBinding
import xyz.veldenia.common.extension.ActivityExtension
import xyz.veldenia.common.extension.isFreeApp
import xyz.veldenia.common.extension.navigateToPlayStore
import xyz.veldenia.common.extension.subscribeAndObserveOnMainThread
import xyz.veldenia.common.ui.intro.AppIntroActivity
import xyz.veldenia.common.ui.password.create.CreatePasswordActivity
import xyz.veldenia.common.ui.password.enter.EnterPasswordActivity
import xyz.veldenia.common.ui.splash.viewmodel.SplashViewModel
import xyz.veldenia.common.ui.splash.viewmodel.SplashViewModel.SplashViewState

class SplashActivity : BaseActivity() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<SplashViewModel>
    private lateinit var splashViewModel: SplashViewModel

    /**
     * Supplies the app config and the locally stored terms and password flags read below; it is
     * only usable after the inject call in onCreate.
     */
    @Inject
    lateinit var loggedInUserCache: LoggedInUserCache

    private lateinit var binding: ActivitySplashBinding

    companion object {

        /**
         * DURATION_SMALL follows a passed or skipped version check; DURATION_LONG is the pause on
         * the non-free path, which has no network work to wait for.
         */
        private const val DURATION_SMALL = 200L
        private const val DURATION_LONG = 1000L

        /**
         * Creates new intent of the activity appending few flags to clear old existing screen stack.
         *
         * @param context of activity.
         *
         * @return intent of this activity.
         */
        fun getIntentClear(context: Context): Intent =
            Intent(
                context,
                SplashActivity::class.java
            ).apply {
                // CLEAR_TASK with NEW_TASK makes the splash the root of a fresh task, dropping
                // every activity already in that task.
                flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
    }

    /**
     * Called on create activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityExtension.hideSystemUI(this)
        // Injection must come before the ViewModelProvider call, because viewModelFactory is only
        // set by it.
        EDFApplication.component.inject(this)
        splashViewModel = ViewModelProvider(this, viewModelFactory).get(SplashViewModel::class.java)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Subscribing before listenToViewEvents means the state stream has an observer before
        // signInAnonymous can emit.
        listenToViewModel()
        listenToViewEvents()
    }

    /**
     * Listen to view events.
     */
    private fun listenToViewEvents() {

        val version = getString(R.string.label_version_with_colon).format(
            packageManager.getPackageInfo(
                packageName,
                0
            ).versionName
        )
        binding.tvVersion.text = version

        // Non-free builds go straight to the next screen after DURATION_LONG. Free builds need the
        // remote config, so they sign in only when online; offline, they show a toast and stay on
        // this screen with no retry here.
        if (isFreeApp().not()) {

            progressBarVisibility(isLoading = true)
            startNextActivity(this, DURATION_LONG)

        } else if (ActivityExtension.isConnectedToInternet(this)) {
            splashViewModel.signInAnonymous()
        } else {

            ActivityExtension.showLongToast(this, getString(R.string.msg_no_internet))
        }
    }

    /**
     * Listen to view state changes.
     */
    private fun listenToViewModel() {

        autoDispose(
            splashViewModel.splashViewState
                .subscribeAndObserveOnMainThread {
                    // Only FirestoreConfigSuccess moves the flow forward, via checkAppVersion;
                    // errors just show a toast, and loading only toggles the spinner.
                    when (it) {
                        is SplashViewState.ErrorMessage -> ActivityExtension.showLongToast(
                            this,
                            it.errorMessage
                        )
                        is SplashViewState.LoadingState -> progressBarVisibility(it.isLoading)
                        is SplashViewState.FirestoreConfigSuccess -> checkAppVersion()
                    }
                }

        )
    }

    /**
     * Toggle progress bar visibility.
     */
    private fun progressBarVisibility(isLoading: Boolean) {
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so nearby views do not
        // move when it toggles.
        if (isLoading)
            binding.progressBar.visibility = View.VISIBLE
        else
            binding.progressBar.visibility = View.INVISIBLE
    }

    /**
     * Check App version
     */
    private fun checkAppVersion() {

        val appConfig = loggedInUserCache.getAppConfig()
        // With no cached config, the spinner is hidden and a toast is shown, and the user is left
        // on this screen.
        if (appConfig != null) {
            val currentVersion: Int = packageManager.getPackageInfo(packageName, 0)
                .let { PackageInfoCompat.getLongVersionCode(it).toInt() }

            // A missing versionCode becomes -1, which skips the comparison; a missing forced flag
            // counts as not forced.
            val playStoreVersion: Int = appConfig.versionCode ?: -1
            val isForcedUpdate = appConfig.appUpdateIsForcefully ?: false

            when {
                playStoreVersion != -1 -> {
                    // Example: with installed 12 and config 15, a forced update gives a toast and
                    // the Play Store, with no next screen started here; a non-forced update gives
                    // a toast, then continues after 200 ms. With installed 15 and config 15, the
                    // flow continues directly.
                    if (currentVersion < playStoreVersion) {
                        ActivityExtension.showLongToast(this, getString(R.string.msg_new_version_to_available))
                        when {
                            isForcedUpdate -> {
                                navigateToPlayStore()
                            }
                            else -> {
                                startNextActivity(this, DURATION_SMALL)
                            }
                        }
                    } else {
                        startNextActivity(this, DURATION_SMALL)
                    }
                }
                else -> {
                    startNextActivity(this, DURATION_SMALL)
                }
            }
        } else {

            progressBarVisibility(isLoading = false)
            ActivityExtension.showLongToast(this, getString(R.string.msg_something_went_wrong))
        }
    }

    /**
     * Starts the next screen after the given delay.
     *
     * @param duration millisecond delay to start next activity.
     */
    private fun startNextActivity(mContext: Context, duration: Long) {

        autoDispose(
            Observable.timer(duration, TimeUnit.MILLISECONDS)
                .subscribeAndObserveOnMainThread {
                    progressBarVisibility(isLoading = false)
                    // Terms not accepted leads to the intro; accepted with a stored encryption
                    // password leads to enter password; accepted with an empty one leads to create
                    // password.
                    if (loggedInUserCache.isTNCAcceptedLocalPref()) {
                        when {
                            loggedInUserCache.getEncryptionPasswordLocalPref().isNotEmpty() -> {
                                ActivityExtension.startActivityWithFadeInAnimation(
                                    this,
                                    EnterPasswordActivity.getIntentClear(mContext)
                                )
                            }
                            else -> {

                                ActivityExtension.startActivityWithFadeInAnimation(
                                    this,
                                    CreatePasswordActivity.getIntentClear(mContext)
                                )
                            }
                        }
                    } else {
                        ActivityExtension.startActivityWithFadeInAnimation(
                            this,
                            AppIntroActivity.getIntentClear(mContext)
                        )
                    }
                    // Finished after starting the next screen, so back navigation does not return
                    // here.
                    finish()
                }
        )

    }


}
