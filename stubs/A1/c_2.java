package A1;

/** Stand-in for the R8 name of kotlin.jvm.functions.Function1, whose invoke R8 renamed f. */
public interface c_2<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
    R f(P1 p1);

    @Override
    default R invoke(P1 p1) { return f(p1); }
}
