package D;

/** Stand-in for the R8 name of Composer.Companion: {@code a} is Composer.Empty, the marker of an unset remembered slot. */
public final class k_2 {
    private k_2() {}

    public static final Object a = androidx.compose.runtime.Composer.Companion.getEmpty();
}
