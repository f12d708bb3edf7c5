package m1;

/** Stand-in for the R8 name of kotlin.Unit: {@code a} is Unit.INSTANCE. */
public final class x_2 {
    private x_2() {}

    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
