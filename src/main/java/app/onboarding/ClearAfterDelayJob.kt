/*
 * Clears a showing notice 3.5 seconds later by setting the shared state back to null.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import app.audio.Notice
import kotlinx.coroutines.delay

suspend fun ClearAfterDelayJob(
    status: MutableState<Notice?>,
) {
    if (status.value != null) {
        delay(3_500L)
        status.value = null
    }
}
