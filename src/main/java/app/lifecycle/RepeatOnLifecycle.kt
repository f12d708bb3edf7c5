/*
 * Collects the flow into the produce-state value only while the lifecycle is at least at minState,
 * by running DispatchedRunner inside androidx repeatOnLifecycle, which restarts collection on each
 * rise to minState and cancels it on each drop below.
 */
package app.lifecycle

import androidx.compose.runtime.ProduceStateScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

/** Coleta o fluxo somente enquanto o ciclo de vida estiver ao menos em minState. */
class RepeatOnLifecycle<T>(
    private val scope: ProduceStateScope<T>,
    private val lifecycle: Lifecycle,
    private val minState: Lifecycle.State,
    private val context: CoroutineContext,
    private val block: Flow<T>
) {
    suspend operator fun invoke() {
        // One runner is built and reused for every restart.
        val runner = DispatchedRunner(block, context, scope)
        if (minState == Lifecycle.State.INITIALIZED) {
            throw IllegalArgumentException(
                "repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state."
            )
        } else if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            // Skipped once DESTROYED, since that state is final; otherwise this call suspends
            // until the lifecycle is destroyed.
            lifecycle.repeatOnLifecycle(minState) { runner.invoke() }
        }
    }
}
