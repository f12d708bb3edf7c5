package app.layout.node;

import app.platform.TouchView;

/** Stand-in for compose-ui's internal LayoutNode (R8 merged a copy of it into the app, see app/layout/node); declares only the members those files use; nothing in the app runs it. */
public abstract class PttSession {
    /** The lookahead root, or null. */
    public PttSession nodeDelegate;
    public TouchView owner;

    public abstract void invalidate();
}
