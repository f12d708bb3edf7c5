package n1;

import java.util.Set;
import kotlin.collections.SetsKt;

/** Stand-in for the R8 name of kotlin.collections.SetsKt: d0 is setOf, c0 is plus. */
public final class y_2 {
    private y_2() {}

    public static <T> Set<T> d0(T[] elements) { return SetsKt.setOf(elements); }

    public static <T> Set<T> c0(Set<? extends T> set, T element) { return SetsKt.plus(set, element); }
}
