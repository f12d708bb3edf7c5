/*
 * Receives the status broadcast from a self-update PackageInstaller session. When the installer
 * needs the user's approval, it launches the installer's own confirmation intent as a new task.
 * Any other status is only logged, along with its message.
 */
package com.evtetro.fronteravoz

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import androidx.core.content.IntentCompat

/** Result of the self-update's PackageInstaller session: shows the system's confirmation when asked for, logs the rest. */
class InstallResultReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A missing status extra counts as STATUS_FAILURE, so it ends in the log branch.
        val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            val confirm = IntentCompat.getParcelableExtra(intent, Intent.EXTRA_INTENT, Intent::class.java) ?: return
            context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            FronteraApp.log("install status=$status ${intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)}")
        }
    }
}
