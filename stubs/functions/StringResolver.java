package functions;

/**
 * Stand-in for the decompiler's alias of kotlin.jvm.functions.Function1 (string resolvers and other callbacks).
 * It is also A1.c_2, the R8 name of the same type, whose f hands on to invoke.
 */
public interface StringResolver<P1, R> extends A1.c_2<P1, R> {
    @Override
    R invoke(P1 p1);

    @Override
    default R f(P1 p1) { return invoke(p1); }
}
