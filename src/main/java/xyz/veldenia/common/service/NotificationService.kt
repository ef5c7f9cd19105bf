/*
 * Turns incoming Firebase data messages into system notifications, but only while the app is not
 * in the foreground. onMessageReceived reads a JSON object stored under the NotificationData key
 * of the message data and takes a title, a body and an optional image URL from it. With a URL it
 * loads the image through Glide first; without one it calls fireNotification directly.
 * fireNotification registers the channel, builds the notification with an optional big-picture
 * style and a tap action that opens SplashActivity, and posts it. The companion keys must match
 * the keys the sender puts into the payload.
 */
package xyz.veldenia.common.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
import timber.log.Timber
import xyz.veldenia.common.R
import xyz.veldenia.common.extension.LogTag
import xyz.veldenia.common.extension.getAppName
import xyz.veldenia.common.extension.isAppForeground
import xyz.veldenia.common.extension.sendCrashLog
import xyz.veldenia.common.ui.splash.SplashActivity

class NotificationService : FirebaseMessagingService() {

    companion object {
        const val NotificationData = "NotificationData"
        const val Title = "Title"
        const val Body = "Body"
        const val Image = "Image"
    }

    /**
     * Only logs that a token arrived; nothing here stores or forwards the token.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // The token itself is not written to the log
        Timber.tag("<><><> FCMToken ").e("New FCM token received")

    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Timber.tag(LogTag).e("onMessageReceived")

        val mContext = applicationContext

        // Dont show notification when user is in-app
        if (mContext.isAppForeground()) {
            return
        }

        val json = remoteMessage.data
        // Only the NotificationData entry is read: if it is absent nothing is shown, and a value
        // that is not valid JSON makes the JSONObject constructor throw a JSONException.
        val notificationData = json[NotificationData]?.let { JSONObject(it) }

        if (null != notificationData) {
            // optString uses the default string only when the key is missing, so a payload like
            // {"Title":"","Body":"Hi"} yields an empty title and the check below shows nothing.
            val title = notificationData.optString(
                Title,
                getString(R.string.msg_notification_default_title)
            )
            val body = notificationData.optString(
                Body,
                getString(R.string.msg_notification_default_body)
            )
            // The empty default sends messages without an Image key down the no-image path.
            val url = notificationData.optString(Image, "")

            if (title.isNotEmpty() && body.isNotEmpty()) {

                if (url.isNotEmpty()) {
                    // submit() loads the bitmap asynchronously, so the notification is posted from
                    // the listener after onMessageReceived has already returned.
                    Glide.with(mContext)
                        .asBitmap()
                        .load(url)
                        .addListener(object : RequestListener<Bitmap> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Bitmap>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // On a failed load the error is logged and reported and no
                                // notification is posted; returning true marks the failure as
                                // handled for Glide.
                                e?.printStackTrace()
                                Timber.tag(LogTag).e(e)
                                sendCrashLog(e?.message ?: "")
                                return true
                            }

                            override fun onResourceReady(
                                resource: Bitmap,
                                model: Any,
                                target: Target<Bitmap>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                fireNotification(title, body, resource)
                                // Returning true after posting keeps Glide from also delivering
                                // the bitmap to the submit() target.
                                return true
                            }
                        })
                        .submit()

                } else {
                    fireNotification(title, body, null)
                }
            }
        }
    }

    private fun fireNotification(title: String, body: String, bitmapImage: Bitmap?) {
        val mContext = applicationContext

        // The same constant serves as the channel id and, through toInt(), as the notification id,
        // so each new message replaces the previously shown notification.
        val id = "123456"

        val largeIcon = BitmapFactory.decodeResource(mContext.resources, R.drawable.ic_logo)
        val appName = mContext.getAppName()

        val importance = NotificationManager.IMPORTANCE_HIGH
        // The channel is re-created on every message; re-creating an existing channel id leaves
        // its importance unchanged.
        val notificationChannel = NotificationChannel(id, appName, importance)
        notificationChannel.description = ""
        notificationChannel.enableVibration(true)

        val notificationManager =
            mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)

        val builder = NotificationCompat.Builder(this, id)

        builder.setSmallIcon(R.drawable.ic_logo_notification)
            .setColor(ContextCompat.getColor(mContext, R.color.md_white))
            .setContentTitle(title)
            .setContentText(body)
            .setSmallIcon(R.drawable.ic_logo_notification)
            .setLargeIcon(largeIcon)
            .setAutoCancel(true)

        // With an image, the expanded view shows it as a big picture and keeps the logo as the
        // large icon there.
        if (null != bitmapImage) {
            val style = NotificationCompat.BigPictureStyle()
                .bigPicture(bitmapImage)
                .bigLargeIcon(largeIcon)
            builder.setStyle(style)
        }

        val launchIntent = Intent(
            mContext,
            SplashActivity::class.java
        )
        launchIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Request code 0 with FLAG_IMMUTABLE gives every notification the same tap action, which
        // opens SplashActivity and clears activities above an existing instance because of
        // CLEAR_TOP.
        val pendingIntent = PendingIntent.getActivity(
            mContext,
            0,
            launchIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        builder.setContentIntent(pendingIntent)

        notificationManager.notify(id.toInt(), builder.build())

    }

}
