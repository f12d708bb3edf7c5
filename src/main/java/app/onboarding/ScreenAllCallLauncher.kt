/*
 * Detects taps and, for each press, runs ScreenAllCallJob, so talking lasts while the finger stays
 * down.
 */
package app.onboarding

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

suspend fun ScreenAllCallLauncher(
    owner: CoroutineScope,
    scope: PointerInputScope,
) {
    scope.detectTapGestures(onPress = { ScreenAllCallJob(owner) })
}
