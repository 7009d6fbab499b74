package com.rendavan.praktiske.firebase

import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private const val TAG = "MyFirebaseMsgService"
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Only data messages carrying a "message" key produce a notification; notification-only
        // payloads and other keys are ignored here.
        if (remoteMessage.data.size > 0 && remoteMessage.data["message"] != null) {
            Log.d(TAG, "Message data payload: " + remoteMessage.data["message"])
            MyHandler.sendNotification(baseContext, remoteMessage.data["message"])
        }
    }

}
