package A1;

/** Stand-in for the R8 name of kotlin.jvm.functions.Function2, whose invoke R8 renamed e. */
public interface e_2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
    R e(P1 p1, P2 p2);

    @Override
    default R invoke(P1 p1, P2 p2) { return e(p1, p2); }
}
