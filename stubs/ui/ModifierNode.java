package ui;

import layout.LayoutNode;

/** Stand-in for compose-ui's Modifier.Node (R8 merged a copy of it into the app, see modifierlocal); declares only the members those files use; nothing in the app runs it. */
public abstract class ModifierNode {
    public ModifierNode node = this;
    public ModifierNode parent;
    public ModifierNode child;
    public boolean isAttached;
    public int kindSet;
    public int childKindSet;
    public LayoutNode layoutNode;
}
