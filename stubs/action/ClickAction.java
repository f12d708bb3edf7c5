package action;

/**
 * Stand-in for the decompiler's alias of kotlin.jvm.functions.Function0 (a ModifierLocal's defaultFactory);
 * callers call defaultValue on factories Kotlin creates, so it hands on to invoke.
 */
public interface ClickAction<R> extends kotlin.jvm.functions.Function0<R> {
    default R defaultValue() { return invoke(); }
}
