package A1;

/**
 * Stand-in for the decompiler's alias of kotlin.jvm.functions.Function0. It is also a_2, the R8 name of the same
 * type, whose b hands on to invoke.
 */
public interface Function0<R> extends a_2<R> {
    @Override
    R invoke();

    @Override
    default R b() { return invoke(); }
}
