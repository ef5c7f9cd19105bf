/*
 * Shows a fixed privacy policy page inside an in-app WebView and offers a button to open the same
 * address in an outside app. onCreate inflates the layout, sets the click listeners, then
 * configures and loads the WebView. MyWebViewClient keeps the links that are tapped inside this
 * screen.
 */
package xyz.veldenia.edfpro.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import xyz.veldenia.edfpro.R
import xyz.veldenia.common.base.BaseActivity
import xyz.veldenia.common.databinding.ActivityPrivacyPolicyBinding

class PrivacyPolicyActivity : BaseActivity(), View.OnClickListener {

    companion object {

        /**
         * Used by both the WebView and the open-in-browser button, so they show the same page.
         */
        private const val privacyPolicyUrl = "https://policy.example/privacy/"

        fun launchActivity(
            context: Context
        ): Intent {
            val intent = Intent(context, PrivacyPolicyActivity::class.java)
            return intent
        }
    }

    private lateinit var binding: ActivityPrivacyPolicyBinding


    // LIFECYCLE CALLBACKS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()

        loadWebView()
    }

    private fun initViews() {
        binding.ivBack.setOnClickListener(this)
        binding.ivOpenInBrowser.setOnClickListener(this)
    }

    private fun loadWebView() {
        // The settings and the client are set before loadUrl, so the first load already uses them.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = MyWebViewClient()
        binding.webView.loadUrl(privacyPolicyUrl)
    }

    override fun onClick(v: View?) {
        when(v!!.id) {
            R.id.ivBack -> {
                onBackPressed()
            }
            R.id.ivOpenInBrowser -> {
                // ACTION_VIEW with this URI lets the system choose an app that handles the
                // address.
                val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(privacyPolicyUrl) }
                startActivity(intent)
            }
        }
    }


    // WEB VIEW CLIENT

    inner class MyWebViewClient : WebViewClient() {
        @Suppress("OverridingDeprecatedMember")
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            url: String?
        ): Boolean {
            // Returning false tells the WebView to load the URL itself, so links open in this
            // screen instead of another app.
            return false
        }
    }
}
