package m1;

/** Stand-in for the decompiler's alias of kotlin.Unit: INSTANCE (and its R8 name a) are Unit.INSTANCE. */
public final class Unit {
    private Unit() {}

    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
