/*
 * When enabled, detects taps and, for each press, runs start and then stop on release through
 * ScreenStopJob.
 */
package app.onboarding

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

suspend fun ConditionalLaunchJob(
    enabled: Boolean,
    start: () -> Unit,
    owner: CoroutineScope,
    stop: () -> Unit,
    scope: PointerInputScope,
) {
    // When disabled, no gesture detection runs at all.
    if (!enabled) return
    scope.detectTapGestures(onPress = { ScreenStopJob(start, owner, stop) })
}
