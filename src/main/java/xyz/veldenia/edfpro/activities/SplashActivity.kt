/*
 * Shows the version label and a progress bar for a fixed pause, then opens either the home screen
 * or the introduction screen and closes itself. The target depends on the terms-acceptance flag in
 * preferences, and both intents come from launchActivityWithClear.
 */
package xyz.veldenia.edfpro.activities

import android.content.Context
import android.os.Bundle
import android.view.View

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import xyz.veldenia.edfpro.R
import xyz.veldenia.common.base.BaseActivity
import xyz.veldenia.common.extension.hideSystemUI
import xyz.veldenia.edfpro.base.extentions.startActivityWithDefaultAnimations
import xyz.veldenia.edfpro.base.extentions.subscribeAndObserveOnMainThread
import xyz.veldenia.common.databinding.ActivitySplashBinding
import xyz.veldenia.edfpro.utils.PreferenceUtils
import xyz.veldenia.common.ui.old.home.OldHomeActivity

class SplashActivity : BaseActivity() {

    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideSystemUI(window)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        startNextActivity(this)
    }

    private fun initViews() {
        // versionName comes from the installed package info for this package.
        binding.tvVersion.text = String.format(getString(R.string.label_version_with_colon),
            packageManager.getPackageInfo(packageName, 0).versionName)
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun startNextActivity(context: Context) {
        autoDispose(
            subscribeAndObserveOnMainThread(Observable.timer(1500,
                TimeUnit.MILLISECONDS)) {
                binding.progressBar.visibility = View.INVISIBLE
                if (PreferenceUtils.getIsTNCAcceptedFromPref()) {
                    startActivityWithDefaultAnimations(this@SplashActivity,
                        OldHomeActivity.launchActivityWithClear(context))
                } else {
                    startActivityWithDefaultAnimations(this@SplashActivity,
                        AppIntroActivity.launchActivityWithClear(context))
                }
                // finish() removes the splash so Back does not lead to it.
                finish()
            }
        )
    }
}
