package base;

/** Stand-in for the decompiler's alias of kotlin.Unit: INSTANCE is Unit.INSTANCE. */
public final class Unit {
    private Unit() {}

    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
