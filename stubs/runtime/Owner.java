package runtime;

/** Stand-in for the decompiler's alias of kotlin.jvm.functions.Function0, the declared type of a ModifierLocal's defaultFactory. */
public interface Owner<R> extends kotlin.jvm.functions.Function0<R> {
}
