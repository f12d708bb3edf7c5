/*
 * Downloads and installs an update away from the main thread, writing progress into a shared
 * state. It resets that state when the install does not start. A launcher below starts the job in
 * a given scope for Java callers.
 */
@file:JvmName("MainActivityLoadJob")

package app.onboarding

import androidx.compose.runtime.MutableState
import app.audio.ApkInstaller
import app.audio.UpdateResult
import app.radio.UpdateInfo
import com.evtetro.fronteravoz.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun MainActivityLoadJob(
    scope: MainActivity,
    update: UpdateInfo?,
    loading: MutableState<Float?>,
    available: MutableState<Boolean>,
) {
    val onProgress = { progress: Float -> loading.value = progress }
    val result = withContext(Dispatchers.IO) {
        ApkInstaller.downloadAndInstall(scope, update, onProgress)
    }
    // On started, loading keeps its last progress value. Any other result clears progress and sets
    // available true only for mismatch, so a failure, for example, leaves it false.
    if (result != UpdateResult.started) {
        loading.value = null
        available.value = result == UpdateResult.mismatch
    }
}

/** MainActivityLoadJob launched in a scope, for Java callers. */
fun launchMainActivityLoadJob(coroutineScope: CoroutineScope, scope: MainActivity, update: UpdateInfo?, loading: MutableState<Float?>, available: MutableState<Boolean>): Job =
    coroutineScope.launch { MainActivityLoadJob(scope, update, loading, available) }
