package layout;

import ui.ModifierNode;

/** Stand-in for compose-ui's DelegatingNode (R8 merged a copy of it into the app, see modifierlocal); declares only the members those files use; nothing in the app runs it. */
public abstract class DelegatingNode extends ModifierNode {
    public ModifierNode delegateChild;
}
