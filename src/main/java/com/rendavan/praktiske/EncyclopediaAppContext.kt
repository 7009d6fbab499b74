/*
 * Sets up the app's process-wide services at startup and registers the device for push
 * notifications. onCreate first initialises the PersistenceManager and billing singletons, then
 * Firebase, then asks for the Firebase instance ID. When that request succeeds, a background
 * thread registers the token with an Azure Notification Hub under the single tag "all". It
 * registers only when no registration id is stored or the stored token differs, and then saves
 * both values through PersistenceManager. PersistenceManager must be initialised first, because
 * the registration thread reads its lateinit instance.
 */
package com.rendavan.praktiske

import android.app.Application
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.rendavan.praktiske.database.PersistenceManager
import com.rendavan.praktiske.model.BillingServiceBroker
import com.rendavan.praktiske.presentation.BillingUtils
import com.microsoft.windowsazure.messaging.NotificationHub
import kotlin.concurrent.thread

class EncyclopediaAppContext : Application() {

    override fun onCreate() {
        super.onCreate()

        // Must run before anything reads PersistenceManager.instance, including the registration
        // thread below; until then the lateinit instance throws when accessed.
        PersistenceManager.initInstance(applicationContext)
        BillingServiceBroker.instance?.init(applicationContext)
        BillingUtils.getInstance()?.init(applicationContext)
        BillingUtils.getInstance()?.initialiseBilling(applicationContext)

        FirebaseApp.initializeApp(this)

        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(object : OnCompleteListener<InstanceIdResult> {
            override fun onComplete(task: Task<InstanceIdResult>) {
                if (!task.isSuccessful) {
                    Log.d(TAG, "!task.isSuccessful()")
                    return
                }

                // Task listeners added without an executor run on the main thread, so the hub
                // calls are moved to a new thread.
                thread {
                    try {
                        val token = task.result!!.token
                        var fcmToken: String? = token

                        Log.d(TAG, "Received new registration token: $token")

                        // If the token is null, the stored one is used instead; when none was ever
                        // stored, getFCMToken gives "" rather than null.
                        if (fcmToken == null) {
                            fcmToken = PersistenceManager.instance.getFCMToken()
                        }

                        val hub = NotificationHub("example-notification-hub", "Endpoint=sb://push-hub.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=<SHARED_ACCESS_KEY>", applicationContext)


                        Log.d(TAG, "FCM Registration Token: $fcmToken")

                        // Every device is registered with the single "all" tag
                        val tags = ALL
                        // Three cases: with no stored registration id, register; with an id but a
                        // different stored token, re-register; otherwise do nothing.
                        if (PersistenceManager.instance.getRegistrationId() == null) {
                            Log.d(TAG, "Attempting a new registration with NH using FCM token : " + fcmToken);
                            val registration = hub.register(fcmToken, tags)

                            val regID = registration.registrationId;

                            Log.d(TAG, "New NH Registration Successfully - RegId : " + regID)

                            // Both values are saved only after register returns, so a failed
                            // attempt leaves the old state and the next start tries again.
                            PersistenceManager.instance.storeRegistrationId(regID);
                            PersistenceManager.instance.storeFCMToken(fcmToken);
                        } else if (PersistenceManager.instance.getFCMToken() != fcmToken) {
                            // update notification hub registration
                            Log.d(TAG, "NH Registration refreshing with token : " + fcmToken)
                            // The stored token differs from the current one, for example after
                            // Firebase rotated it, so the device registers again and both stored
                            // values are overwritten.
                            val registration = hub.register(fcmToken, tags)

                            val regID = registration.registrationId;

                            Log.d(TAG, "New NH Registration Successfully - RegId : " + regID)

                            PersistenceManager.instance.storeRegistrationId(regID);
                            PersistenceManager.instance.storeFCMToken(fcmToken);

                        } else {
                            // The stored token matches the current one, so no hub call is made.
                            Log.d(TAG, "FCM Registration success: Previously Registered Successfully - RegId : ")
                        }

                    } catch (exception: Exception) {
                        // Any failure, including a null task result, is only logged and nothing is
                        // persisted.
                        Log.e(TAG, "Failed to complete registration", exception)
                    }
                }
            }
        })
    }

    companion object {
        private val TAG = EncyclopediaAppContext::class.java.simpleName
        private val ALL = "all"
    }


}
