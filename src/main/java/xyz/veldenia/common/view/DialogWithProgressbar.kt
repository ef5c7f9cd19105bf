/*
 * Shows a dialog with the progress layout and text passed in by the caller, which the user cannot
 * dismiss.
 */
package xyz.veldenia.common.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import xyz.veldenia.common.R

class DialogWithProgressbar(context: Context, private val progressText: String) : Dialog(context) {

    override fun create() {
        val view = View.inflate(context, R.layout.dialog_with_progressbar, null)
        setContentView(view)
        // Back press and outside touches cannot close it, so the owner must dismiss it when the
        // work ends.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // A transparent window background lets the layout draw its own shape instead of the
        // default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val progressTextView = view.findViewById(R.id.tvProgressText) as AppCompatTextView
        progressTextView.text = progressText
    }
}
