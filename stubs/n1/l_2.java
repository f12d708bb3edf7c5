package n1;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;

/** Stand-in for the R8 name of kotlin.collections.CollectionsKt: each member hands on to the real one. */
public final class l_2 {
    private l_2() {}

    public static <T> List<T> E0(Iterable<? extends T> items) { return CollectionsKt.distinct(items); }

    /** joinToString$default: the arguments left null take their defaults. */
    public static String K0(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix,
                            kotlin.jvm.functions.Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, separator, prefix == null ? "" : prefix, postfix == null ? "" : postfix,
                -1, "...", transform);
    }

    public static <T> List<T> T0(Collection<? extends T> items) { return CollectionsKt.toMutableList(items); }

    public static <T> Set<T> U0(Iterable<? extends T> items) { return CollectionsKt.toSet(items); }
}
