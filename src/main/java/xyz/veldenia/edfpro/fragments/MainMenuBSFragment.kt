/*
 * Shows a bottom-sheet menu of six rows and reports each tapped row as a stream of view IDs.
 * setupDialog inflates the layout, forces the sheet open with a zero peek height and wires every
 * row to onClick. onClick pushes the tapped row's ID into a subject, which is exposed read-only as
 * selectionClicks. A sheet callback dismisses the dialog once the sheet collapses or hides, and
 * the host decides what each ID means and can also close the sheet through dismissBottomSheet.
 */
package xyz.veldenia.edfpro.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import xyz.veldenia.edfpro.R

class MainMenuBSFragment : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * PublishSubject keeps no history, so a subscriber sees only the clicks made after it
     * subscribes.
     */
    private val selectionClicksSubject = PublishSubject.create<Int>()
    /**
     * hide() hands out the stream without exposing onNext, so only this fragment can emit into it.
     */
    val selectionClicks: Observable<Int> = selectionClicksSubject.hide()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {

        super.setupDialog(dialog, style)
        val contentView = View.inflate(context, R.layout.dialog_bs_fragment_main_menu, null)
        dialog.setContentView(contentView)

        // context is null when the fragment is not attached, and then the container keeps its
        // themed background.
        val viewContext = context
        if (viewContext != null) {
            (contentView.parent as View).setBackgroundColor(
                ContextCompat.getColor(
                    viewContext,
                    R.color.colorFullTransparent
                )
            )
        }

        val bottomSheet =
            (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {

            val mBottomSheetBehavior: BottomSheetBehavior<FrameLayout> =
                BottomSheetBehavior.from(bottomSheet)
            // With the sheet expanded and a peek height of 0, any drag down ends in the collapsed
            // or hidden state, which the callback turns into a dismiss.
            mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            mBottomSheetBehavior.peekHeight = 0
            mBottomSheetBehavior.addBottomSheetCallback(mBottomSheetBehaviorCallback)
        }

        listenToViewEvents(contentView)
    }

    private fun listenToViewEvents(view: View) {

        val llMoreApps = view.findViewById<LinearLayout>(R.id.llMoreApps)
        val llAbout = view.findViewById<LinearLayout>(R.id.llAbout)
        val llPrivacyPolicy = view.findViewById<LinearLayout>(R.id.llPrivacyPolicy)
        val llContactUs = view.findViewById<LinearLayout>(R.id.llContactUs)
        val llRateUs = view.findViewById<LinearLayout>(R.id.llRateUs)
        val llClose = view.findViewById<LinearLayout>(R.id.llClose)

        llMoreApps.setOnClickListener(this)
        llAbout.setOnClickListener(this)
        llPrivacyPolicy.setOnClickListener(this)
        llContactUs.setOnClickListener(this)
        llRateUs.setOnClickListener(this)
        llClose.setOnClickListener(this)
    }

    /**
     * Built when the fragment is constructed, so it already exists when setupDialog registers it.
     */
    private val mBottomSheetBehaviorCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {

            if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN)
                dismiss()
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    fun dismissBottomSheet() {

        dismiss()
    }

    override fun onClick(view: View?) {

        // A null view or ID emits nothing.
        view?.id?.let { selectionClicksSubject.onNext(it) }
    }
}
