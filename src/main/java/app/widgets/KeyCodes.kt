@file:JvmName("KeyCodes")

package app.widgets

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.evtetro.fronteravoz.FronteraApp
import com.evtetro.fronteravoz.RadioService

/** Starts the radio service; [foreground] asks it to take the microphone foreground type. */
fun startRadio(context: Context, foreground: Boolean) {
    ContextCompat.startForegroundService(context, Intent(context, RadioService::class.java).putExtra("foreground", foreground))
}

/** Leaves the radio (clears radio_on) and stops the service, so that a following [startRadio] starts it anew. */
fun stopRadio(context: Context) {
    (context.applicationContext as FronteraApp).appStore().prefs.edit().putBoolean("radio_on", false).apply()
    context.stopService(Intent(context, RadioService::class.java))
}
