package ui;

import layout.LayoutNode;

/** Stand-in for compose-ui's Modifier.Node (R8 merged a copy of it into the app, see modifierlocal); declares only the members those files use; nothing in the app runs it. */
public abstract class Protocol {
    public Protocol node = this;
    public Protocol parent;
    public Protocol child;
    public boolean isAttached;
    public int kindSet;
    public int childKindSet;
    public LayoutNode layoutNode;
}
