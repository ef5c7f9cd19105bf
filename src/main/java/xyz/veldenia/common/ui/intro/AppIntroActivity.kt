/*
 * Shows the intro screen and lets the user open a reference page in a browser. On continue, it
 * records terms acceptance and moves to password creation. onCreate must inject dependencies
 * before listenToViewEvents runs, because the continue handler reads loggedInUserCache. Every
 * button click is throttled, handled on the main thread and tied to autoDispose. When isFreeApp()
 * is true, continuing needs an internet connection; otherwise it does not.
 */
package xyz.veldenia.common.ui.intro

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import javax.inject.Inject
import xyz.veldenia.common.R
import xyz.veldenia.common.api.authentication.LoggedInUserCache
import xyz.veldenia.common.application.EDFApplication
import xyz.veldenia.common.base.BaseActivity
import xyz.veldenia.common.databinding.ActivityAppIntroBinding
import xyz.veldenia.common.extension.AES_Wikipedia_Url
import xyz.veldenia.common.extension.isConnectedToInternet
import xyz.veldenia.common.extension.isFreeApp
import xyz.veldenia.common.extension.showLongToast
import xyz.veldenia.common.extension.startActivityWithBottomInAnimation
import xyz.veldenia.common.extension.startActivityWithFadeInAnimation
import xyz.veldenia.common.extension.subscribeAndObserveOnMainThread
import xyz.veldenia.common.extension.throttleClicks
import xyz.veldenia.common.ui.password.create.CreatePasswordActivity

class AppIntroActivity : BaseActivity() {
    private lateinit var binding: ActivityAppIntroBinding

    @Inject
    lateinit var loggedInUserCache: LoggedInUserCache

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes before the listeners are wired, because a continue click reads the
        // lateinit loggedInUserCache and would throw if it were unset.
        EDFApplication.component.inject(this)
        binding = ActivityAppIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        listenToViewEvents(this)
    }

    /**
     * Method Handles All Views events
     */
    private fun listenToViewEvents(context: Context) {

        autoDispose(binding.ivClose.throttleClicks().subscribeAndObserveOnMainThread {
            finish()
        })

        autoDispose(binding.tvClickHere.throttleClicks().subscribeAndObserveOnMainThread {
            // Connectivity is checked on every click rather than once, so the link works once the
            // device comes back online.
            if (isConnectedToInternet()) {
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(AES_Wikipedia_Url)
                )
                startActivityWithBottomInAnimation(browserIntent)
            } else {
                showLongToast(getString(R.string.msg_no_internet))
            }
        })

        autoDispose(binding.btnContinue.throttleClicks().subscribeAndObserveOnMainThread {
            startNextActivity(context)
        })
    }

    /**
     * Method to start [CreatePasswordActivity]
     *
     * Currently, its first check if app is free then user should have internet in this case.
     * If app is paid then proceed further.
     */
    private fun startNextActivity(context: Context) {


        // If a free build is offline, the method returns before the terms flag is written, so
        // acceptance is only stored when navigation actually happens.
        if (isFreeApp()) {
            if (!isConnectedToInternet()) {
                showLongToast(getString(R.string.msg_no_internet))
                return
            }
        }

        //Sets TNC ACCEPTED i.e True.
        loggedInUserCache.setTNCAcceptedLocalPref(true)


        startActivityWithFadeInAnimation(
            CreatePasswordActivity.getIntentClear(context)
        )
        // Finishing removes this screen from the back stack, so Back from password creation does
        // not return here.
        finish()
    }

    companion object {
        fun getIntentClear(context: Context): Intent {
            val intent = Intent(context, AppIntroActivity::class.java)
            // NEW_TASK combined with CLEAR_TASK discards the existing task, so the intro becomes
            // the only activity, and the intent can also be started from a non-activity context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }
    }
}
