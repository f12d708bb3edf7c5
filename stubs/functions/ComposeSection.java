package functions;

/** Stand-in for the decompiler's alias of kotlin.jvm.functions.Function3 (Section bodies: scope, Composer, changed). */
public interface ComposeSection<P1, P2, P3, R> extends kotlin.jvm.functions.Function3<P1, P2, P3, R> {
}
