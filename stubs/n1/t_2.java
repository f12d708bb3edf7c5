package n1;

import java.util.List;

/** Stand-in for the R8 name of kotlin.collections.EmptyList: d is the empty list. */
public final class t_2 {
    private t_2() {}

    public static final List d = kotlin.collections.CollectionsKt.emptyList();
}
