package app.graphics;

/** Stand-in for compose-ui's Canvas (R8 merged a copy of it into the app, see app/layout/node); declares only the members those files use; nothing in the app runs it. */
public interface Canvas {
    void drawRect(float left, float top, float right, float bottom, Paint paint);
}
