package app.graphics;

/** Stand-in for compose-ui's Paint() factory (R8 merged a copy of it into the app, see app/layout/node); declares only the members those files use; nothing in the app runs it. */
public final class PaintFactory {
    private PaintFactory() {}

    public static Paint create() {
        return new Paint();
    }
}
