package app.drawing;

/** Stand-in for compose-ui's GraphicsLayer (R8 merged a copy of it into the app, see app/layout/node); declares only the members those files use; nothing in the app runs it. */
public interface GraphicsLayer {
}
