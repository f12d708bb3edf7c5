package functions;

/**
 * Stand-in for the decompiler's alias of kotlin.jvm.functions.Function0 (a click or other action).
 * It is also A1.a_2, the R8 name of the same type, whose b hands on to invoke.
 */
public interface ClickAction<R> extends A1.a_2<R> {
    @Override
    R invoke();

    @Override
    default R b() { return invoke(); }
}
