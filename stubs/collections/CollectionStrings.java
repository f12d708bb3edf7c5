package collections;

import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

/** Stand-in for the decompiler's alias of kotlin.collections.CollectionsKt plus/minus of one element. */
public final class CollectionStrings {
    private CollectionStrings() {}

    public static List plusElement(Collection collection, Object element) { return CollectionsKt.plus(collection, element); }

    public static List minusElement(Iterable iterable, Object element) { return CollectionsKt.minus(iterable, element); }
}
