package runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlinx.coroutines.flow.StateFlow;

/** Stand-in for the decompiler's alias of Compose runtime helpers: each member hands on to the real one. */
public final class ComposerFunctions {
    private ComposerFunctions() {}

    public static int updateChangedFlags(int flags) { return RecomposeScopeImplKt.updateChangedFlags(flags); }

    public static State collectAsState(StateFlow flow, Composer composer) { return SnapshotStateKt.collectAsState(flow, null, composer, 0, 1); }
}
