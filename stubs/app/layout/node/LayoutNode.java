package app.layout.node;

import app.platform.Owner;

/** Stand-in for compose-ui's internal LayoutNode (R8 merged a copy of it into the app, see app/layout/node); declares only the members those files use; nothing in the app runs it. */
public abstract class LayoutNode {
    /** The lookahead root, or null. */
    public LayoutNode lookaheadRoot;
    public Owner owner;

    public abstract void invalidate();
}
