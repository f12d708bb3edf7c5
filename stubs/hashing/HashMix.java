package hashing;

/** Stand-in for an R8 outline class of data-class hashCode steps: (acc + hash(value)) * m. */
public final class HashMix {
    private HashMix() {}

    public static int mix(int value, int acc, int m) { return (acc + Integer.hashCode(value)) * m; }

    public static int mix(long value, int acc, int m) { return (acc + Long.hashCode(value)) * m; }
}
