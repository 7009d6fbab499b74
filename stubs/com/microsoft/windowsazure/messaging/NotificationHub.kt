// Stand-in for the Azure Notification Hubs client, which no registry here serves. The hub is a
// push server that can't be had here: this keeps no connection and gives each new handle its own
// registration id, so the app's registration path runs as written.
package com.microsoft.windowsazure.messaging

import android.content.Context
import java.util.UUID

class NotificationHub(val notificationHubPath: String, val connectionString: String, val context: Context) {

    fun register(pnsHandle: String?, vararg tags: String): Registration {
        val id = synchronized(registrationIds) {
            // Gives a local id per handle and never contacts a hub, unlike the real client's
            // network call.
            registrationIds.getOrPut(pnsHandle) { UUID.randomUUID().toString() }
        }
        return Registration(id, pnsHandle, tags.toList())
    }

    companion object {
        private val registrationIds = HashMap<String?, String>()
    }
}

class Registration(val registrationId: String, val pnsHandle: String?, val tags: List<String>)
