package com.evtetro.fronteravoz

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import app.widgets.startRadio

/** Religa a rádio após reboot ou atualização do app, se ela estava ligada. */
class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val settings = (context.applicationContext as FronteraApp).appStore()
        // Any other broadcast action is ignored, even with radio_on set.
        val autoStart = intent.action in listOf(
            Intent.ACTION_BOOT_COMPLETED,
            Intent.ACTION_MY_PACKAGE_REPLACED
        )
        // Só religa se a rádio estava ligada.
        val wasOn = (settings.prefs as SharedPreferences).getBoolean("radio_on", false)
        // All three must hold: a boot or package-replaced broadcast, an activated install, and
        // radio_on left true.
        if (autoStart && settings.isActivated() && wasOn) startRadio(context, false)
    }
}
