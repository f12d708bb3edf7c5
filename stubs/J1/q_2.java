package J1;

import kotlin.text.StringsKt;

/** Stand-in for the R8 name of kotlin.text.StringsKt (its StringsJVM part): each member hands on to the real one. */
public final class q_2 {
    private q_2() {}

    public static boolean v0(String text, String other) { return StringsKt.equals(text, other, true); }

    public static boolean B0(String text, String prefix, boolean ignoreCase) { return StringsKt.startsWith(text, prefix, ignoreCase); }

    public static String z0(String text, String oldValue, String newValue) { return StringsKt.replace(text, oldValue, newValue, false); }

    public static Integer C0(String text) { return StringsKt.toIntOrNull(text); }

    public static Long D0(String text) { return StringsKt.toLongOrNull(text); }
}
