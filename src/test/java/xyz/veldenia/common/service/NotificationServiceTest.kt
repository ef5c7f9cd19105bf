/*
 * Feeds NotificationService a messaging intent with a JSON payload and checks what reaches the
 * notification manager. deliver sets the app's own process to a given importance through the
 * shadow ActivityManager, builds the service with the intent and runs one start command, then lets
 * queued work finish. The test delivers twice. In the foreground nothing may be posted. When
 * cached, the notification must carry the payload's title and body, and its content intent must
 * start SplashActivity.
 */
package xyz.veldenia.common.service

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import xyz.veldenia.common.ScreenTest
import xyz.veldenia.common.ui.splash.SplashActivity

/** J10: a push message becomes a notification that opens the app, unless the app is on screen. */
class NotificationServiceTest : ScreenTest() {

    private val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun deliver(appImportance: Int) {
        // The entry uses the app's package and uid, so a look through the running processes finds
        // this app at the chosen importance.
        val process = ActivityManager.RunningAppProcessInfo(app.packageName, 1, arrayOf(app.packageName)).apply {
            uid = app.applicationInfo.uid
            importance = appImportance
        }
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setProcesses(listOf(process))
        val message = Intent("com.google.firebase.MESSAGING_EVENT")
            .putExtra("NotificationData", """{"Title":"New files","Body":"Encrypt them now"}""")
            .putExtra("Campaign", "winter sale")
        // No flags and start id 1; create must run before startCommand.
        Robolectric.buildService(NotificationService::class.java, message).create().startCommand(0, 1)
        settle()
    }

    @Test
    fun aMessagePostsANotificationThatOpensTheAppOnlyWhenItIsNotOnScreen() {
        deliver(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())

        deliver(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED)
        val notification = shadowOf(notifications).getNotification(123456)
        assertEquals("New files", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Encrypt them now", notification.extras.getString(Notification.EXTRA_TEXT))
        // The channel id is the same number as the notification id looked up above.
        assertEquals("123456", notification.channelId)

        notification.contentIntent.send()
        // Sending the PendingIntent is recorded as a start on the application, so the
        // application's shadow is read.
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
