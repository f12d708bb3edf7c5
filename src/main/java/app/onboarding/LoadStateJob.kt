/*
 * Fetches the latest update info on the IO dispatcher, stores it in settings, then raises the
 * loaded flag. The launcher below wraps this in a Job for Java callers.
 */
@file:JvmName("LoadStateJob")

package app.onboarding

import androidx.compose.runtime.MutableState
import app.audio.ApkInstaller
import app.radio.UpdateInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun LoadStateJob(
    settings: MutableState<UpdateInfo?>,
    loaded: MutableState<Boolean>,
) {
    settings.value = withContext(Dispatchers.IO) {
        ApkInstaller.fetchLatest()
    }
    // Set only after settings is written, so a reader seeing true also sees the fetched value. A
    // fetch that throws leaves this false.
    loaded.value = true
}

/** LoadStateJob launched in a scope, for Java callers. */
fun launchLoadStateJob(scope: CoroutineScope, settings: MutableState<UpdateInfo?>, loaded: MutableState<Boolean>): Job = scope.launch { LoadStateJob(settings, loaded) }
