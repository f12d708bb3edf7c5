/*
 * Throttles update checks with a timestamp kept in the store's preferences. The latest update info
 * is fetched on the IO dispatcher only when the last check is old enough.
 */
package app.onboarding

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import app.audio.ApkInstaller
import app.radio.UpdateInfo
import app.store.AppStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UpdateCheckJob(
    scope: AppStore,
    available: MutableState<UpdateInfo?>,
) {
    val prefs = scope.prefs
    // checks at most once every six hours
    val due = System.currentTimeMillis() - prefs.getLong("update_check", 0L) > 21_600_000L
    if (due) {
        available.value = withContext(Dispatchers.IO) {
            ApkInstaller.fetchLatest()
        }
        // Saved only after the fetch returns, so a fetch that throws is retried on the next call.
        prefs.edit().putLong("update_check", System.currentTimeMillis()).apply()
    }
}
