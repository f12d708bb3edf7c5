/*
 * Collects the flow into the produce-state value, either directly in the caller's coroutine or
 * inside a supplied context through SuspendBlockRunner.
 */
package app.lifecycle

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Coleta o fluxo direto, ou no contexto indicado quando houver um. */
class DispatchedRunner<T>(
    private val block: Flow<T>,
    private val context: CoroutineContext,
    private val scope: ProduceStateScope<T>
) {
    suspend operator fun invoke() {
        // An empty context supplies no dispatcher or element, so collecting inline skips an
        // unneeded context switch.
        if (context == EmptyCoroutineContext) {
            block.collect { scope.value = it }
        } else {
            val runner = SuspendBlockRunner(block, scope)

            withContext(context) {
                runner.invoke()
            }
        }
    }
}
