/*
 * Turns a message text into a high-priority notification that opens MainActivity when tapped.
 * onReceive takes the text from the bundle and passes it to the static sendNotification, which the
 * Firebase service also calls directly. Each call builds the launch intent, recreates the channel
 * on Android O and later, configures the builder, and posts the notification.
 */
package com.rendavan.praktiske.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat

import com.rendavan.praktiske.R
import com.rendavan.praktiske.presentation.MainActivity
import com.microsoft.windowsazure.notifications.NotificationsHandler

class MyHandler : NotificationsHandler() {
    var ctx: Context? = null
    override fun onReceive(context: Context, bundle: Bundle) {
        ctx = context
        // Text stored under the "message" key; it is null when the bundle lacks that key, and the
        // notification then has no body text.
        val message = bundle.getString(MESSAGE_TAG)
        sendNotification(ctx, message)
    }

    companion object {
        const val MESSAGE_TAG = "message"
        private const val TAG = "NotificationsHandler"
        private const val CHANNEL_ID = "all"

        @JvmStatic
        fun sendNotification(ctx: Context?, description: String?) {
            // The !! throws when ctx is null, so callers must pass a live context.
            val nm = ctx!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationIntent = Intent(ctx.applicationContext, MainActivity::class.java)
            // setFlags and then addFlags leave both CLEAR_TOP and SINGLE_TOP set, so a tap reuses
            // a MainActivity already at the top of its task instead of starting another one.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            notificationIntent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            // The request code is the current time truncated to Int, so notifications posted in
            // different milliseconds get separate PendingIntents.
            val contentIntent = PendingIntent.getActivity(
                ctx.applicationContext,
                System.currentTimeMillis().toInt(),
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )

//get uri to install app notification alarm sound that is default for your device
            val soundUri = RingtoneManager.getDefaultUri(
                RingtoneManager.TYPE_NOTIFICATION
            )
            var mNotifyBuilder: NotificationCompat.Builder
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val design = NotificationChannel(
                    CHANNEL_ID,
                    ctx.resources.getString(R.string.notification_channel_title), importance
                )
                design.description = ctx.resources.getString(R.string.notification_channel_desc)
                design.enableVibration(true)
                design.enableLights(true)
                design.setBypassDnd(true)
                design.lightColor = Color.GREEN
                // The channel is deleted and created again on every call, so it always carries the
                // settings set just above.
                nm.deleteNotificationChannel("all")
                nm.createNotificationChannel(design)
                mNotifyBuilder = NotificationCompat.Builder(ctx, CHANNEL_ID)
            } else {
                mNotifyBuilder = NotificationCompat.Builder(ctx)
            }
            mNotifyBuilder.setDefaults(NotificationCompat.DEFAULT_ALL)
            mNotifyBuilder.setContentTitle(ctx.getResources().getString(R.string.notification_title))
            mNotifyBuilder.setLargeIcon(
                BitmapFactory.decodeResource(
                    ctx.getResources(),
                    R.mipmap.ic_launcher
                )
            )
            mNotifyBuilder.setSound(soundUri)
            mNotifyBuilder.setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    description
                )
            )
            mNotifyBuilder.setLights(Color.GREEN, 1000, 500)
            mNotifyBuilder.priority = NotificationCompat.PRIORITY_MAX
            mNotifyBuilder.setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.ic_stat_name).setContentText(description)
                .setAutoCancel(true)
            // The id is also derived from the time, so notifications posted in different
            // milliseconds appear alongside earlier ones instead of replacing them.
            nm.notify(System.currentTimeMillis().toInt(), mNotifyBuilder.build())
        }
    }
}
