/*
 * Helpers that start activities with set enter and exit animations, and that hide the system bars.
 * The object wraps these extension helpers as plain functions that take the activity first. Each
 * start helper calls overridePendingTransition straight after its start call, because that is
 * where the transition of that start gets replaced.
 */
package xyz.veldenia.common.extension

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.Window
import xyz.veldenia.common.R

/**
 * The Activity helpers in the form some screens call them: ActivityExtension.f(activity, ...).
 */
object ActivityExtension {

    /**
     * Resolves to the top-level Window overload below, not to itself, because the argument is a
     * Window.
     */
    fun hideSystemUI(activity: Activity) = hideSystemUI(activity.window)

    /**
     * These forward to the same-named Activity extensions, so both call forms behave alike.
     */
    fun isConnectedToInternet(activity: Activity): Boolean = activity.isConnectedToInternet()

    fun showToast(activity: Activity, message: String) = activity.showToast(message)

    fun showLongToast(activity: Activity, message: String) = activity.showLongToast(message)

    fun startActivityWithFadeInAnimation(activity: Activity, intent: Intent) =
        activity.startActivityWithFadeInAnimation(intent)

    fun startActivityWithBottomInAnimation(activity: Activity, intent: Intent) =
        activity.startActivityWithBottomInAnimation(intent)
}

/**
 * Full screen: the status and navigation bars stay hidden until the user swipes them in.
 */
@Suppress("DEPRECATION")
fun hideSystemUI(window: Window) {
    // Assignment replaces any visibility flags set earlier on the decor view rather than adding to
    // them.
    window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
}

fun Activity.startActivityWithFadeInAnimation(intent: Intent) {
    startActivity(intent)
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
}

fun Activity.startActivityWithBottomInAnimation(intent: Intent) {
    startActivity(intent)
    overridePendingTransition(R.anim.activity_move_in_from_bottom, R.anim.default_exit)
}

fun Activity.startActivityForResultWithBottomInAnimation(intent: Intent, requestCode: Int) {
    startActivityForResult(intent, requestCode)
    overridePendingTransition(R.anim.activity_move_in_from_bottom, R.anim.default_exit)
}

/**
 * Some callers finish their work on a background thread, so the start is posted to the UI thread.
 */
fun Activity.startActivityForResultWithDefaultAnimation(intent: Intent, requestCode: Int) = runOnUiThread {
    // runOnUiThread runs the block at once when already on the UI thread and otherwise posts it.
    // The animation call sits inside the block, so it follows the start on the same thread.
    startActivityForResult(intent, requestCode)
    overridePendingTransition(R.anim.activity_move_in_from_right, R.anim.activity_move_out_to_left)
}
