package m;

/** Stand-in for an R8 outline class of data-class hashCode steps: (acc + hash(value)) * m. */
public final class HashMix {
    private HashMix() {}

    public static int mixInt(int value, int acc, int m) { return (acc + Integer.hashCode(value)) * m; }
}
