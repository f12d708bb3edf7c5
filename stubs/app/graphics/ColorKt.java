package app.graphics;

/** Stand-in for compose-ui's Color.Blue, here as framework ARGB (R8 merged a copy of it into the app, see app/layout/node); declares only the members those files use; nothing in the app runs it. */
public final class ColorKt {
    private ColorKt() {}

    public static final int boundsColor = android.graphics.Color.BLUE;
}
