package app.lifecycle

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.Flow

/** Coleta o fluxo e publica cada valor no estado produzido. */
class SuspendBlockRunner<T>(
    private val block: Flow<T>,
    private val scope: ProduceStateScope<T>
) {
    /**
     * Suspends until the flow completes; each emitted value replaces the produced state.
     */
    suspend operator fun invoke() {
        block.collect { scope.value = it }
    }
}
