package app.onboarding

import androidx.compose.runtime.MutableState
import app.audio.ApkInstaller
import app.audio.UpdateResult
import app.radio.UpdateInfo
import com.evtetro.fronteravoz.ui.MainActivity
import kotlinx.coroutines.Dispatchers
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
    // While an install has started, progress stays shown; any other result hides it, and only a
    // mismatch keeps the update offered.
    if (result != UpdateResult.started) {
        loading.value = null
        available.value = result == UpdateResult.mismatch
    }
}
