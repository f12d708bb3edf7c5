/*
 * Starts an all-call talk when a press begins and stops it when the press ends, whether released
 * or cancelled.
 */
package app.onboarding

import androidx.compose.foundation.gestures.PressGestureScope
import app.audio.TalkControl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun PressGestureScope.ScreenAllCallJob(
    owner: CoroutineScope,
) {
    TalkControl.startTalk("screen-allcall", true)
    try {
        tryAwaitRelease()
    } finally {
        // Runs in owner rather than the gesture coroutine, so stopping still happens after
        // cancellation.
        owner.launch { TalkControl.stopTalk("screen-allcall") }
    }
}
