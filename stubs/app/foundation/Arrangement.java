package app.foundation;

/** Stand-in for the decompiler's alias of Compose's Arrangement: each member is the real one. */
public final class Arrangement {
    private Arrangement() {}

    public static final androidx.compose.foundation.layout.Arrangement.Vertical Top = androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop();

    public static final androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical Center = androidx.compose.foundation.layout.Arrangement.INSTANCE.getCenter();
}
