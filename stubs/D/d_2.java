package D;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** Stand-in for an R8-merged Compose runtime class: Q is RecomposeScopeImplKt.updateChangedFlags, N Updater.set, t collectAsState. */
public final class d_2 {
    private d_2() {}

    public static int Q(int flags) { return RecomposeScopeImplKt.updateChangedFlags(flags); }

    /** Updater.set(value, block) (JVM name set-impl): applies block with value when the value changed. */
    public static <T, V> void N(kotlin.jvm.functions.Function2<T, V, kotlin.Unit> block, androidx.compose.runtime.Composer composer, V value) {
        app.compose.NodeUpdater.set(composer, value, block);
    }

    /** collectAsState() of a StateFlow. */
    public static <T> androidx.compose.runtime.State<T> t(kotlinx.coroutines.flow.StateFlow<? extends T> flow, androidx.compose.runtime.Composer composer) {
        return androidx.compose.runtime.SnapshotStateKt.collectAsState(flow, null, composer, 0, 1);
    }
}
