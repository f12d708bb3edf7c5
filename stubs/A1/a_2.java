package A1;

/** Stand-in for the R8 name of kotlin.jvm.functions.Function0, whose invoke R8 renamed b. */
public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
    R b();

    @Override
    default R invoke() { return b(); }
}
