package A0;

/** Stand-in for an R8 outline class of data-class hashCode steps: (acc + hash(value)) * m. */
public final class HashUtil {
    private HashUtil() {}

    public static int mixBoolean(int acc, int m, boolean value) { return (acc + Boolean.hashCode(value)) * m; }

    public static int mixString(int acc, int m, String value) { return (acc + value.hashCode()) * m; }

    public static int mixLong(long value, int acc, int m) { return (acc + Long.hashCode(value)) * m; }
}
