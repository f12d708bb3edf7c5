/*
 * Calls start when a press begins and stop when it ends. The stop is launched in owner, so it runs
 * even if the press is cancelled.
 */
package app.onboarding

import androidx.compose.foundation.gestures.PressGestureScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun PressGestureScope.ScreenStopJob(
    start: () -> Unit,
    owner: CoroutineScope,
    stop: () -> Unit,
) {
    start()
    try {
        tryAwaitRelease()
    } finally {
        owner.launch { stop() }
    }
}
