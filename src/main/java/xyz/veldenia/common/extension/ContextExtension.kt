/*
 * Context and Fragment helpers for keyboard control, toasts, connectivity and foreground checks,
 * plus themed dialogs and intents that lead to store pages or an email app. Keyboard helpers find
 * the Activity behind the context and act on its focused view. Dialog buttons call the store and
 * mail helpers, and store links recover from ActivityNotFoundException with a toast or a fallback
 * page. The Fragment overloads go through requireContext, so the fragment must be attached.
 */
@file:JvmName("ContextExtension")

package xyz.veldenia.common.extension

import android.app.Activity
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import timber.log.Timber
import xyz.veldenia.common.R

/**
 * Prefix for a store detail page; callers append a package name.
 */
private const val GooglePlayAppDetailUrl = "https://play.google.com/store/apps/details?id="
private const val GooglePlayDeveloperUrl = "https://play.google.com/store/apps/developer?id=Example+Studio"

/**
 * Hides the soft keyboard for the Activity's focused view. A null context does nothing. A
 * non-Activity context, or one with no focused view, only logs a warning.
 */
internal fun Context?.hideKeyboard() {
    if (this == null) return

    val inputManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    // Only the context itself or its immediate base context is checked, so an Activity wrapped
    // more than once is not found.
    val activity = when (this) {
        is Activity -> {
            this
        }
        is ContextWrapper -> {
            baseContext as? Activity
        }
        else -> {
            null
        }
    }

    if (activity == null) {
        Timber.tag("Try to hide keyboard but context type is incorrect %s")
            .w(this.javaClass.simpleName)
        return
    }

    activity.currentFocus?.let {
        inputManager.hideSoftInputFromWindow(it.windowToken, 0)
    } ?: Timber.tag("Try to hide keyboard but there is no current focus view").w("")
}

/**
 * Same Activity lookup as hideKeyboard, but requests the keyboard for the focused view.
 */
internal fun Context?.showKeyboard() {
    if (this == null) return

    val inputManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    val activity = when (this) {
        is Activity -> {
            this
        }
        is ContextWrapper -> {
            baseContext as? Activity
        }
        else -> {
            null
        }
    }

    if (activity == null) {
        Timber.tag("Try to show keyboard but context type is incorrect %s")
            .w(this.javaClass.simpleName)
        return
    }

    activity.currentFocus?.let {
        // The show request is posted to run 100 ms later on the view's queue rather than at once.
        it.postDelayed({
                        inputManager.showSoftInput(it, 0)
        }, 100)
    } ?: Timber.tag("Try to show keyboard but there is no current focus view").w("")
}

internal fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT)
            .show()
}

internal fun Context.showLongToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG)
            .show()
}

/**
 * Unlike showKeyboard, these take an explicit view and need no Activity; SHOW_IMPLICIT marks the
 * request as not user-initiated.
 */
internal fun Context.openKeyboard(view: View) {
    val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

internal fun Context.closeKeyboard(view: View) {
    val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * True when the platform reports any active network; it does not test actual reachability.
 */
internal fun Context.isConnectedToInternet() =
        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                .activeNetworkInfo != null

internal fun Fragment.isConnectedToInternet() = requireContext().isConnectedToInternet()

internal fun Fragment.showToast(message: String) = requireContext().showToast(message)

internal fun Fragment.showLongToast(message: String) = requireContext().showLongToast(message)

/**
 * Builds this app's detail link from the prefix and package name. If no activity handles it, the
 * exception message is toasted, or a generic string if the message is null.
 */
internal fun Context.navigateToPlayStore() {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(GooglePlayAppDetailUrl + this.packageName)))
    } catch (e: ActivityNotFoundException) {
        showToast(e.message ?: getString(R.string.msg_something_went_wrong))
    }

}

/**
 * Not cancelable, so the user must choose; the positive button dismisses, then opens the store
 * page.
 */
internal fun Context.showRateUsDialog() {
    val dialog = AlertDialog.Builder(this, R.style.AlertDialogTheme)
    dialog.setTitle(this.getString(R.string.msg_your_review_matter_to_us))
            .setMessage(this.getString(R.string.msg_if_you_have_time_for_review))
            .setPositiveButton(this.getString(R.string.label_rate_us)) { d, _ ->
                d.dismiss()
                this.navigateToPlayStore()
            }
            .setNegativeButton(this.getString(R.string.label_not_now)) { d, _ ->
                d.dismiss()
            }
            .setCancelable(false)
            .create()
            .show()
}

/**
 * Opens the developer page; if nothing handles it, falls back to this app's own page, which toasts
 * if that fails too.
 */
internal fun Context.moreApps() {
    try {
        startActivity(
                Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(GooglePlayDeveloperUrl)
                )
        )
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
        this.navigateToPlayStore()
    }
}

internal fun Context.contactUs() {

    val dialog = AlertDialog.Builder(this, R.style.AlertDialogTheme)
    dialog.setTitle(this.getString(R.string.label_mail_us))
            .setMessage(this.resources.getString(R.string.developer_contact_email_id))
            .setPositiveButton(this.getString(R.string.label_contact)) { d, _ ->
                d.dismiss()

                try {
                    // ACTION_SENDTO with a mailto: URI limits handlers to email apps. The subject
                    // is the feedback label plus getAppName.
                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:")
                        putExtra(Intent.EXTRA_EMAIL, arrayOf(this@contactUs.resources.getString(R.string.developer_contact_email_id)))
                        putExtra(Intent.EXTRA_SUBJECT, this@contactUs.getString(R.string.label_feedback_for_with_colon) + " " + this@contactUs.getAppName())
                        putExtra(Intent.EXTRA_TEXT, "")
                    }
                    startActivity(Intent.createChooser(intent, "Email via..."))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            .setNegativeButton(this.getString(R.string.label_close)) { d, _ ->
                d.dismiss()
            }
            .create()
            .show()
}

/**
 * Returns true when a running process has this app's uid and IMPORTANCE_FOREGROUND, otherwise
 * false.
 */
internal fun Context.isAppForeground(): Boolean {
    val activityManager = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val runningAppProcesses = activityManager.runningAppProcesses

    for (runningProcess in runningAppProcesses) {
        if (runningProcess.uid == this.applicationInfo.uid &&
                runningProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            return true
        }
    }

    return false
}

/**
 * Not-cancelable upgrade prompt whose continue button opens the paid edition's store page.
 */
internal fun Context.showPurchaseDialog() {
    AlertDialog.Builder(this, R.style.AlertDialogTheme)
            .setMessage(getString(R.string.msg_premium_version_dialog))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.label_continue)) { d, _ ->
                d.dismiss()
                this.openProApp()
            }
            .setNegativeButton(getString(R.string.label_not_now)) { d, _ -> d.dismiss() }
            .create()
            .show()
}

/**
 * Example: "xyz.veldenia.edf" becomes "xyz.veldenia.edfpro".
 */
private fun Context.openProApp() {
    // The paid edition's package is this package name with a "pro" suffix
    val appLink = this.packageName + "pro"

    try {
        startActivity(
                Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("$GooglePlayAppDetailUrl$appLink")
                )
        )
    } catch (e: ActivityNotFoundException) {
        showToast(e.message ?: getString(R.string.msg_something_went_wrong))
    }

}

/**
 * Chooses the display name from isFreeApp, which compares the package name with one fixed id.
 */
internal fun Context.getAppName(): String {
    return if (this.isFreeApp())
        this.getString(R.string.label_app_name_free)
    else
        this.getString(R.string.label_app_name_pro)
}
