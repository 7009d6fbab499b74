// Stand-in for the Azure Notification Hubs client's handler base class, which no registry here
// serves: the app's handlers override onReceive.
package com.microsoft.windowsazure.notifications

import android.content.Context
import android.os.Bundle

open class NotificationsHandler {
    open fun onReceive(context: Context, bundle: Bundle) {}
}
