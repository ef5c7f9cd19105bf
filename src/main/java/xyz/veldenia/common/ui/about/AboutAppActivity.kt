/*
 * Shows the about screen with two tap actions: one closes the screen like a back press, and the
 * other opens the AES_Wikipedia_Url address through an ACTION_VIEW intent, or shows a no-internet
 * toast when offline. Callers build the launch intent with getIntent.
 */
package xyz.veldenia.common.ui.about

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import xyz.veldenia.common.R
import xyz.veldenia.common.base.BaseActivity
import xyz.veldenia.common.databinding.ActivityAboutAppBinding
import xyz.veldenia.common.extension.AES_Wikipedia_Url
import xyz.veldenia.common.extension.isConnectedToInternet
import xyz.veldenia.common.extension.showLongToast
import xyz.veldenia.common.extension.startActivityWithBottomInAnimation
import xyz.veldenia.common.extension.subscribeAndObserveOnMainThread
import xyz.veldenia.common.extension.throttleClicks

class AboutAppActivity : BaseActivity() {

    companion object {
        fun getIntent(context: Context) =
            Intent(context, AboutAppActivity::class.java)
    }

    /**
     * Assigned in onCreate before listenToViewEvents reads it; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityAboutAppBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding
        binding = ActivityAboutAppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        listenToViewEvents(this)
    }

    /**
     * CheckResult is suppressed because each subscription's result goes to autoDispose and is not
     * kept in a variable.
     */
    @SuppressLint("CheckResult")
    private fun listenToViewEvents(mContext: Context) {

        // On Close Clicked
        binding.ivClose.throttleClicks()
            .subscribeAndObserveOnMainThread {
                // Close behaves exactly like the system back action.
                onBackPressed()
            }.autoDispose()

        // View Clicked
        binding.tvClickHere.throttleClicks()
            .subscribeAndObserveOnMainThread {
                // Connectivity is checked first, so an offline tap shows a toast and does not
                // launch the view intent.
                if (isConnectedToInternet()) {
                    val uriUrl = Uri.parse(AES_Wikipedia_Url)
                    val value = Intent(Intent.ACTION_VIEW, uriUrl)
                    startActivityWithBottomInAnimation(value)
                } else {
                    showLongToast(getString(R.string.msg_no_internet))
                }
            }.autoDispose()
    }

}
