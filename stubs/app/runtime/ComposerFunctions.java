package app.runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.compose.NodeUpdater;
import kotlin.jvm.functions.Function2;

/** Stand-in for the decompiler's alias of Compose runtime helpers: each member hands on to the real one. */
public final class ComposerFunctions {
    private ComposerFunctions() {}

    public static int updateChangedFlags(int flags) { return RecomposeScopeImplKt.updateChangedFlags(flags); }

    public static void set(Function2 block, Composer composer, Object value) { NodeUpdater.set(composer, value, block); }
}
