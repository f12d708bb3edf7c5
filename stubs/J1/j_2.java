package J1;

import kotlin.text.StringsKt;

/** Stand-in for the R8 name of kotlin.text.StringsKt (its _Strings part): each member hands on to the real one. */
public final class j_2 {
    private j_2() {}

    public static boolean F0(CharSequence text, CharSequence other) { return StringsKt.contains(text, other, false); }

    public static boolean M0(CharSequence text) { return StringsKt.isBlank(text); }

    public static String R0(String text, CharSequence prefix) { return StringsKt.removePrefix(text, prefix); }

    public static java.util.List<String> T0(CharSequence text, char[] delimiters) { return StringsKt.split(text, delimiters, false, 0); }

    public static String Y0(String text, int n) { return StringsKt.take(text, n); }

    public static CharSequence Z0(CharSequence text) { return StringsKt.trim(text); }

    public static String a1(String text, char[] chars) { return StringsKt.trimEnd(text, chars); }

    public static String V0(String text, String delimiter, String missingDelimiterValue) { return StringsKt.substringAfter(text, delimiter, missingDelimiterValue); }
}
