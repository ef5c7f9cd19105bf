/*
 * Shows a notes screen that the user must acknowledge before going on. The checkbox changes the
 * Continue button's text colour. A click on Continue either warns with a toast or, once the box is
 * checked, stores the acceptance in preferences and replaces this screen with the home screen.
 * Both listeners are the activity itself, wired in initViews after the layout is bound.
 */
package xyz.veldenia.edfpro.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import xyz.veldenia.edfpro.R
import xyz.veldenia.common.base.BaseActivity
import xyz.veldenia.common.extension.ActivityExtension.showLongToast
import xyz.veldenia.edfpro.base.extentions.startActivityWithDefaultAnimations
import xyz.veldenia.edfpro.databinding.ActivityAppIntroBinding
import xyz.veldenia.edfpro.utils.PreferenceUtils
import xyz.veldenia.common.ui.old.home.OldHomeActivity

/**
 * Important notes about using system technology
 */

class AppIntroActivity : BaseActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private lateinit var binding: ActivityAppIntroBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is set before initViews runs, because the listeners and both callbacks reach
        // every view through it.
        binding = ActivityAppIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
    }


    private fun initViews(){

        binding.chkConfirmMessage.setOnCheckedChangeListener(this)
        binding.btnContinue.setOnClickListener(this)
    }

    //------------------------------------------------------------------------------------------------------------------
    // [ Check Changed Listener ]
    //------------------------------------------------------------------------------------------------------------------

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

        // The colour only signals readiness. The button stays clickable either way, and onClick
        // checks the box again instead of relying on this state.
        buttonView?.let {

            if (it.isChecked) {

                binding.btnContinue.setTextColor(ContextCompat.getColor(this, R.color.md_white))

            } else {

                binding.btnContinue.setTextColor(ContextCompat.getColor(this, R.color.md_grey600))
            }
        }
    }


    //------------------------------------------------------------------------------------------------------------------
    // [ Click Listener ]
    //------------------------------------------------------------------------------------------------------------------
    override fun onClick(v: View?) {
        v?.let {

            when(it.id) {
                R.id.btnContinue -> {

                    // The checkbox is read at click time, so an unchecked box always produces the
                    // toast and never leaves the screen.
                    if (binding.chkConfirmMessage.isChecked) {

                        startNextActivity(this)

                    } else {

                        showLongToast(this, getString(R.string.msg_confirm_read_important_notes))
                    }
                }
            }
        }
    }


    //------------------------------------------------------------------------------------------------------------------
    // [ Global Methods ]
    //------------------------------------------------------------------------------------------------------------------
    private fun startNextActivity(context: Context){

        // The acceptance is saved before the home screen starts, so it is already stored when this
        // activity finishes.
        PreferenceUtils.setIsTNCAcceptedToPref(true)
        startActivityWithDefaultAnimations(this@AppIntroActivity, OldHomeActivity.launchActivityWithClear(context))
        finish()
    }

    companion object {
        fun launchActivityWithClear(context: Context): Intent {

            val intent = Intent(context, AppIntroActivity::class.java)
            // NEW_TASK together with CLEAR_TASK starts this screen as the root of a fresh task and
            // removes every activity already in it, so Back cannot return to an earlier screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

            return intent
        }
    }

}
