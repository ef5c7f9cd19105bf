/*
 * Shows the outcome of an encryption, which is the key and where the file was written, and lets
 * the user copy the key by tapping it. launchActivity packs both strings into an Intent. onCreate
 * inflates the layout, sets the click listeners, then copies the extras into fields that onClick
 * later reads. The close icon, the back action and missing or empty extras all leave through
 * onBackPressed.
 */
package xyz.veldenia.edfpro.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import xyz.veldenia.edfpro.R
import xyz.veldenia.common.base.BaseActivity
import xyz.veldenia.common.extension.showToast
import xyz.veldenia.edfpro.base.extentions.startActivityWithDefaultAnimations
import xyz.veldenia.edfpro.databinding.ActivityEncryptSuccessBinding
import xyz.veldenia.common.ui.old.home.OldHomeActivity
import java.io.File

class EncryptSuccessActivity : BaseActivity(), View.OnClickListener {

    companion object {
        private const val INTENT_EXTRA_SECURE_KEY = "INTENT_EXTRA_SECURE_KEY"
        private const val INTENT_EXTRA_FILE_PATH = "INTENT_EXTRA_FILE_PATH"

        /**
         * Only builds the Intent, and the caller starts it. Both values must be non-empty, or the
         * screen closes as soon as it opens.
         */
        fun launchActivity(
            context: Context,
            secureKey: String,
            filePath: String
        ): Intent {
            val intent = Intent(context, EncryptSuccessActivity::class.java)
            intent.putExtra(INTENT_EXTRA_SECURE_KEY, secureKey)
            intent.putExtra(INTENT_EXTRA_FILE_PATH, filePath)
            return intent
        }
    }

    private lateinit var binding: ActivityEncryptSuccessBinding

    /**
     * Stays empty until loadDataFromIntent fills it. onClick reads these fields rather than the
     * views.
     */
    private var secureKey = ""
    private var filepath = ""


    // LIFECYCLE CALLBACKS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEncryptSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()

        // Runs last in onCreate because it may call onBackPressed, and the binding has to be
        // inflated before the views are filled or the screen is left.
        loadDataFromIntent()
    }

    private fun initViews() {
        binding.ivClose.setOnClickListener(this)
        binding.tvKey.setOnClickListener(this)
    }

    private fun loadDataFromIntent() {
        if (intent != null &&
            intent.hasExtra(INTENT_EXTRA_SECURE_KEY) &&
            intent.hasExtra(INTENT_EXTRA_FILE_PATH)) {

            val secureKey = intent.getStringExtra(INTENT_EXTRA_SECURE_KEY)
            val filepath = intent.getStringExtra(INTENT_EXTRA_FILE_PATH)

            if (!secureKey.isNullOrEmpty() && !filepath.isNullOrEmpty()) {
                this.secureKey = secureKey
                this.filepath = filepath

                binding.tvKey.text = secureKey

                // Show the path relative to the external storage root
                val filePathForBinding = filepath.replace("${Environment.getExternalStorageDirectory().path}/", "")
                // With a storage root of /storage/emulated/0 and a path of
                // /storage/emulated/0/Docs/a.enc, this shows Docs/a.enc. A path outside that root
                // is shown unchanged.
                binding.tvFilePath.text = filePathForBinding
            } else {
                // Both extras must be present and non-empty; otherwise the screen leaves at once
                // through onBackPressed, which opens OldHomeActivity and finishes this one.
                onBackPressed()
            }
        } else {
            // This covers an intent that is null or lacks either extra key.
            onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        // A null view matches no branch, so nothing happens.
        when(v?.id) {
            R.id.ivClose -> {
                onBackPressed()
            }
            R.id.tvKey -> {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip label is the last path segment, a.enc for the example above. The clip
                // text is the key itself.
                val clip = ClipData.newPlainText(File(filepath).name, secureKey)
                clipboard.setPrimaryClip(clip)

                showToast(getString(R.string.msg_key_copied_to_clipboard))
            }
        }
    }

    /**
     * Back never returns to the previous screen. It always starts OldHomeActivity with a cleared
     * stack and finishes this one.
     */
    override fun onBackPressed() {
        startActivityWithDefaultAnimations(OldHomeActivity.launchActivityWithClear(this))
        finish()
    }
}
