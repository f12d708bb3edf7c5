package n1;

import java.util.List;
import kotlin.collections.ArraysKt;

/** Stand-in for the R8 name of kotlin.collections.ArraysKt (its ArraysJvm part): w0 is asList. */
public final class m_2 {
    private m_2() {}

    public static <T> List<T> w0(T[] array) { return ArraysKt.asList(array); }
}
