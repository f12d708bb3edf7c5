package support;

/** Stand-in for an R8 outline class of data-class hashCode steps: (acc + hash(value)) * m. */
public final class HashUtil {
    private HashUtil() {}

    public static int hashBoolean(int acc, int m, boolean value) { return (acc + Boolean.hashCode(value)) * m; }

    public static int hashString(int acc, int m, String value) { return (acc + value.hashCode()) * m; }
}
