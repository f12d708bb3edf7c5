package collections;

import java.util.Set;
import kotlin.collections.SetsKt;

/** Stand-in for the decompiler's alias of kotlin.collections.SetsKt: each member hands on to the real one. */
public final class SequenceUtils {
    private SequenceUtils() {}

    public static Set plus(Set set, Object element) { return SetsKt.plus(set, element); }
}
