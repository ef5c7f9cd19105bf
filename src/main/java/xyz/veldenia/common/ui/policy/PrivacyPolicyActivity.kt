/*
 * Shows the privacy policy page inside a WebView, with a back button and a button that opens the
 * same page in an outside app. onCreate inflates the binding, wires both buttons, then loads the
 * page. One companion address feeds both the WebView and the outside intent, so changing it
 * changes both.
 */
package xyz.veldenia.common.ui.policy

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import xyz.veldenia.common.base.BaseActivity
import xyz.veldenia.common.databinding.ActivityPrivacyPolicyBinding
import xyz.veldenia.common.extension.subscribeAndObserveOnMainThread
import xyz.veldenia.common.extension.throttleClicks

class PrivacyPolicyActivity : BaseActivity() {

    private lateinit var binding: ActivityPrivacyPolicyBinding

    companion object {

        /**
         * Held in the companion, so every instance of this screen reads the same value when
         * loading or opening the page.
         */
        private var privacyPolicyUrl = "https://policy.example/privacy-policy/"

        fun getIntent(context: Context) = Intent(
            context,
            PrivacyPolicyActivity::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        loadWebView()
    }

    /**
     * Init views
     */
    private fun initViews() {

        autoDispose(
            binding.ivBack.throttleClicks()
                .subscribeAndObserveOnMainThread {
                    onBackPressed()
                }
        )

        autoDispose(
            binding.ivOpenInBrowser.throttleClicks()
                .subscribeAndObserveOnMainThread {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(privacyPolicyUrl)
                    }
                    startActivity(intent)
                }
        )
    }

    /**
     * Load privacy policy page in web view.
     */
    private fun loadWebView() {

        // Enabled before loadUrl so that scripts on the page run from the first load.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = MyWebViewClient()
        binding.webView.loadUrl(privacyPolicyUrl)
    }

    /**
     * Web view client to load page in web view.
     */
    inner class MyWebViewClient : WebViewClient() {
        /**
         * Returning false lets the WebView load the requested address itself rather than handing
         * it to another app.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String
        ): Boolean = false
    }
}
