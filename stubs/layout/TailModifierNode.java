package layout;

import ui.ModifierNode;

/** Stand-in for compose-ui's internal TailModifierNode (R8 merged a copy of it into the app, see modifierlocal); declares only the members those files use; nothing in the app runs it. */
public abstract class TailModifierNode extends ModifierNode {
}
