/*
 * Fetches the Firebase Cloud Messaging token asynchronously and sends messages to Crashlytics as
 * non-fatal exceptions. The ad banner helpers add the ad network name to a message and forward it
 * through sendCrashLog.
 */
@file:JvmName("FirebaseExtension")

package xyz.veldenia.common.extension

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber

fun getTokenFromFCMServer(onSuccess: (fcmToken: String) -> Unit = {}) {
    // The listener runs later; onSuccess is called only with a non-empty token, and failures are
    // just logged.
    FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
        if (!task.isSuccessful) {
            Timber.e(task.exception, "<><>: Failed to FCM Token")
            return@OnCompleteListener
        }

        // Get the token
        val token = task.result

        if (token.isNullOrEmpty()) {
            Timber.e(task.exception, "<><>: Failed to FCM Token")
            return@OnCompleteListener
        }

        Timber.e("<><>: $token")
        onSuccess(token)
    })
}

fun sendCrashLog(logMessage: String?) {
    // Null or empty messages are dropped; otherwise the new Exception's stack trace points at this
    // call site rather than the original error.
    if (logMessage != null && logMessage.isNotEmpty())
        FirebaseCrashlytics.getInstance().recordException(Exception(logMessage))
}

/**
 * A banner that failed to load is reported with its network's name.
 */
fun prepareAdMobBannerAdLog(message: String) = sendCrashLog("AdMob banner: $message")

fun prepareAppLovinMaxBannerAdLog(message: String) = sendCrashLog("AppLovin MAX banner: $message")
