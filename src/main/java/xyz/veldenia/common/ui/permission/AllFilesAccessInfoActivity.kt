/*
 * Explains the all files access permission and links to the system setting that grants it. Click
 * handlers are wired once in onCreate, after the binding is inflated. Because onResume rechecks
 * the permission each time the screen returns to the front, coming back from settings with access
 * granted closes the screen with RESULT_OK.
 */
package xyz.veldenia.common.ui.permission

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import xyz.veldenia.common.base.BaseActivity
import xyz.veldenia.common.databinding.ActivityAllFilesAccessInfoBinding
import xyz.veldenia.common.extension.openAllFilesAccessSetting
import xyz.veldenia.common.extension.subscribeAndObserveOnMainThread
import xyz.veldenia.common.extension.throttleClicks

class AllFilesAccessInfoActivity : BaseActivity() {

    private lateinit var binding: ActivityAllFilesAccessInfoBinding

    companion object {

        fun getIntent(context: Context): Intent {
            return Intent(
                context,
                AllFilesAccessInfoActivity::class.java
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAllFilesAccessInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run after the binding is assigned, since both handlers read views from it.
        listenToViewEvents(this)
    }

    private fun listenToViewEvents(context: Context) {
        autoDispose(
            binding.ivClose.throttleClicks()
                .subscribeAndObserveOnMainThread {
                    onBackPressed()
                }
        )
        autoDispose(
            binding.btnOpenSettings.throttleClicks()
                .subscribeAndObserveOnMainThread {
                    openAllFilesAccessSetting(context)
                }
        )
    }

    /**
     * Finishes with [RESULT_OK] once all files access has been granted (API 30 and above).
     */
    override fun onResume() {
        super.onResume()
        // The version check comes first and short-circuits, because isExternalStorageManager
        // exists only from API 30; below that, the screen never closes itself here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            setResult(RESULT_OK)
            finish()
        }
    }
}
