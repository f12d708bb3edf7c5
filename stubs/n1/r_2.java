package n1;

import java.util.Collection;
import kotlin.collections.CollectionsKt;

/** Stand-in for the R8 name of kotlin.collections.CollectionsKt (its MutableCollections part): C0 is addAll. */
public final class r_2 {
    private r_2() {}

    public static <T> boolean C0(Collection<? super T> target, Iterable<? extends T> elements) { return CollectionsKt.addAll(target, elements); }
}
