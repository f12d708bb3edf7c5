package app.compat

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import androidx.core.app.ServiceCompat

/** Puts the radio service in the foreground with its ongoing notification (id 10) and a service type. */
object ForegroundCompat {
    fun startTyped(service: Service, notification: Notification, type: Int) =
        ServiceCompat.startForeground(service, 10, notification, type)

    /** Receive-only fallback: the special-use type alone. */
    fun startDefault(service: Service, notification: Notification) =
        startTyped(service, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
}
