package n1;

import java.util.Set;

/** Stand-in for the R8 name of kotlin.collections.EmptySet: d is the empty set. */
public final class v_2 {
    private v_2() {}

    public static final Set d = kotlin.collections.SetsKt.emptySet();
}
