@file:JvmName("KeyCodes")

package app.widgets

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.evtetro.fronteravoz.RadioService

/** Starts the radio service; [foreground] asks it to take the microphone foreground type. */
fun startRadio(context: Context, foreground: Boolean) {
    ContextCompat.startForegroundService(context, Intent(context, RadioService::class.java).putExtra("foreground", foreground))
}

/** Tells the radio service to leave the radio (clears radio_on) and stop. */
fun stopRadio(context: Context) {
    context.startService(Intent(context, RadioService::class.java).setAction("com.evtetro.fronteravoz.STOP"))
}
