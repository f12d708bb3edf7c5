package functions;

/** Stand-in for the decompiler's alias of kotlin.jvm.functions.Function2 (composable lambdas: Composer, changed). */
public interface ComposableFunction2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
