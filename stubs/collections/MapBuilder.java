package collections;

import kotlin.collections.MapsKt;

/** Stand-in for the decompiler's alias of kotlin.collections.MapsKt: each member hands on to the real one. */
public final class MapBuilder {
    private MapBuilder() {}

    public static int mapCapacity(int expectedSize) { return MapsKt.mapCapacity(expectedSize); }
}
