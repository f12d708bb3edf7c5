package n1;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

/** Stand-in for the R8 name of kotlin.collections.ArraysKt: g0 is joinToString("", transform). */
public final class k_2 {
    private k_2() {}

    public static String g0(byte[] bytes, Function1<? super Byte, ? extends CharSequence> transform) {
        return ArraysKt.joinToString(bytes, "", "", "", -1, "...", transform);
    }
}
