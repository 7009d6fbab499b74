/*
 * Tests the push messaging service and the stored token data. Messages are built from a Bundle and
 * passed straight to onMessageReceived. The service is expected to post a notification on channel
 * "all" only when the data holds the "message" key, with a content intent for MainActivity. The
 * token test stores a registration id and a token, waits for an instance id request to fail, and
 * checks that both stored values survive.
 */
package com.rendavan.praktiske

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.RemoteMessage
import com.rendavan.praktiske.database.PersistenceManager
import com.rendavan.praktiske.firebase.MyFirebaseMessagingService
import com.rendavan.praktiske.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest : AppTestSupport() {
    /**
     * The shadow of the system NotificationManager, fetched again on each access.
     */
    private val notifications get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun aDataMessageWithAMessagePostsANotificationThatOpensTheApp() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // The notification text is expected to come from the "message" entry.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("message", "Nye artikler om sår") }))
        val notification = notifications.allNotifications.single()
        assertEquals("all", notification.channelId)
        assertEquals("Nye artikler om sår", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
        // The pending intent's saved intent must target MainActivity, so that tapping the
        // notification opens the app.
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun aMessageWithoutTheKeyPostsNothing() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // Data under any other key posts nothing.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("other", "x") }))
        assertEquals(0, notifications.allNotifications.size)
    }

    @Test
    fun aFailedTokenRequestAtStartLeavesTheStoredRegistration() {
        PersistenceManager.instance.storeRegistrationId("registration-1")
        PersistenceManager.instance.storeFCMToken("token-1")
        // The test expects this request to finish unsuccessfully.
        val task = FirebaseInstanceId.getInstance().instanceId
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds, running main-looper tasks between sleeps so that completion
        // callbacks posted there can run.
        while (!task.isComplete && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(task.isComplete && !task.isSuccessful)
        // Gives any listener that reacts to the failure time to run before the stored values are
        // checked.
        Thread.sleep(200)
        assertEquals("registration-1", PersistenceManager.instance.getRegistrationId())
        assertEquals("token-1", PersistenceManager.instance.getFCMToken())
    }
}
