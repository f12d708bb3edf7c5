/*
 * Copies each notice emitted by TalkControl.scope into status, suspending for as long as the
 * collection runs.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import app.audio.Notice
import app.audio.TalkControl
import kotlinx.coroutines.flow.SharedFlow

suspend fun ObserveOnceJob(status: MutableState<Notice?>) {
    val scope = TalkControl.scope
    scope.collect { status.value = it }
}
