package lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;

/** Stand-in for the decompiler's alias of ComposableLambdaKt: a tracked composable lambda remembered under key. */
public final class ComposableLambdas {
    private ComposableLambdas() {}

    public static Function2 composableLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }
}
