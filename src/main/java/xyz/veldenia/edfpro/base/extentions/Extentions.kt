/*
 * Keeps the older edition's call forms working. A start with the default slide animation comes in
 * plain and extension form, and a plain-function main-thread subscriber delegates to the shared
 * extension.
 */
package xyz.veldenia.edfpro.base.extentions

import android.app.Activity
import android.content.Intent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import xyz.veldenia.common.R
import xyz.veldenia.common.extension.subscribeAndObserveOnMainThread as subscribeOnMainThread

/**
 * The older edition's helpers, in the forms its screens call, on top of the current ones.
 */
fun startActivityWithDefaultAnimations(activity: Activity, intent: Intent) {
    activity.startActivity(intent)
    activity.overridePendingTransition(R.anim.activity_move_in_from_right, R.anim.activity_move_out_to_left)
}

/**
 * Both forms would compile to a static method taking an Activity and an Intent, so the extension
 * needs its own JVM name.
 */
@JvmName("startActivityWithDefaultAnimationsFrom")
fun Activity.startActivityWithDefaultAnimations(intent: Intent) = startActivityWithDefaultAnimations(this, intent)

fun <T : Any> subscribeAndObserveOnMainThread(observable: Observable<T>, onNext: (T) -> Unit): Disposable =
    observable.subscribeOnMainThread(onNext)
