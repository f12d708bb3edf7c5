package A0;

/** Stand-in for an R8 outline class: the hash steps of data classes, one string concatenation and the tail of Updater.set (m). */
public final class t_2 {
    private t_2() {}

    public static int a(float value, int acc, int m) { return (Float.hashCode(value) + acc) * m; }

    public static int c(int acc, int m, boolean value) { return (acc + Boolean.hashCode(value)) * m; }

    public static String f(String prefix, int value) { return prefix + value; }

    /** Outlined tail of Updater.set(Int, block) once its guard passed: remember the value, then apply block with it. */
    public static void m(int value, androidx.compose.runtime.Composer composer, int applied, kotlin.jvm.functions.Function2 block) {
        composer.updateRememberedValue(value);
        composer.apply(applied, block);
    }
}
