package m1;

import kotlin.ResultKt;

/** Stand-in for the R8 name of kotlin.ResultKt: e is throwOnFailure. */
public final class a_2 {
    private a_2() {}

    public static void e(Object result) { ResultKt.throwOnFailure(result); }
}
