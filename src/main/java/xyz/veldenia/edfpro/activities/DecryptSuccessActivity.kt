package xyz.veldenia.edfpro.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import xyz.veldenia.edfpro.R
import xyz.veldenia.common.base.BaseActivity
import xyz.veldenia.edfpro.base.extentions.startActivityWithDefaultAnimations
import xyz.veldenia.edfpro.databinding.ActivityDecryptSuccessBinding
import xyz.veldenia.common.ui.old.home.OldHomeActivity

class DecryptSuccessActivity : BaseActivity(), View.OnClickListener {

    companion object {
        private const val INTENT_EXTRA_SECURE_KEY = "INTENT_EXTRA_SECURE_KEY"
        private const val INTENT_EXTRA_FILE_PATH = "INTENT_EXTRA_FILE_PATH"

        /**
         * Only builds the Intent; the caller starts it. Both extras must be non-empty or the
         * screen immediately falls through to OldHomeActivity.
         */
        fun launchActivity(context: Context, secureKey: String, filePath: String): Intent {
            val intent = Intent(context, DecryptSuccessActivity::class.java)
            intent.putExtra(INTENT_EXTRA_SECURE_KEY, secureKey)
            intent.putExtra(INTENT_EXTRA_FILE_PATH, filePath)
            return intent
        }
    }

    private lateinit var binding: ActivityDecryptSuccessBinding
    private var secureKey: String = ""
    private var filepath: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDecryptSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
        // Must run after the binding is inflated, because a valid intent writes the path into
        // binding.tvFilePath.
        loadDataFromIntent()
    }

    private fun initViews() {
        binding.ivClose.setOnClickListener(this)
    }

    private fun loadDataFromIntent() {
        intent?.let {
            // A missing extra is treated the same as an empty or null one.
            if (!intent.hasExtra(INTENT_EXTRA_SECURE_KEY) || !intent.hasExtra(INTENT_EXTRA_FILE_PATH)) {
                onBackPressed()
            } else {
                val securekeyExtra = intent.getStringExtra(INTENT_EXTRA_SECURE_KEY)
                val filepathExtra = intent.getStringExtra(INTENT_EXTRA_FILE_PATH)
                if (securekeyExtra == null || securekeyExtra.isEmpty()) {
                    onBackPressed()
                } else if (filepathExtra == null || filepathExtra.isEmpty()) {
                    onBackPressed()
                } else {
                    secureKey = securekeyExtra
                    filepath = filepathExtra
                    // Show the path relative to the external storage root
                    binding.tvFilePath.text = filepath.replace(Environment.getExternalStorageDirectory().path+"/","")
                }
            }
        } ?: onBackPressed()
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.ivClose -> {
                onBackPressed()
            }
        }
    }

    /**
     * Back, the close icon and every invalid-intent path all land here: OldHomeActivity is started
     * with its clear-flag intent and this screen finishes, so there is no return to the decrypt
     * flow.
     */
    override fun onBackPressed() {
        startActivityWithDefaultAnimations(OldHomeActivity.launchActivityWithClear(this))
        finish()
    }
}
