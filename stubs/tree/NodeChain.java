package tree;

import layout.TailModifierNode;
import ui.ModifierNode;

/** Stand-in for compose-ui's internal NodeChain (R8 merged a copy of it into the app, see modifierlocal); declares only the members those files use; nothing in the app runs it. */
public abstract class NodeChain {
    public ModifierNode head;
    public TailModifierNode tail;
}
