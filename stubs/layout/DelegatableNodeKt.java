package layout;

import androidx.compose.runtime.collection.MutableVector;
import java.util.List;
import ui.ModifierNode;

/** Stand-in for compose-ui's internal DelegatableNode helpers (R8 merged a copy of it into the app, see modifierlocal); declares only the members those files use; nothing in the app runs it. */
public final class DelegatableNodeKt {
    private DelegatableNodeKt() {}

    /** Pushes the head node of each child layout node of node, the first child last. */
    public static void addLayoutNodeChildren(MutableVector stack, ModifierNode node) {
        List<LayoutNode> children = node.layoutNode.children();
        for (int i = children.size() - 1; i >= 0; i--) {
            stack.add(children.get(i).chain.head);
        }
    }

    /** Removes and returns the last node of pending, or null if there is none. */
    public static ModifierNode pop(MutableVector pending) {
        return pending == null || !pending.isNotEmpty() ? null : (ModifierNode) pending.removeAt(pending.getSize() - 1);
    }

    /** The layout node that holds node. */
    public static LayoutNode requireLayoutNode(DelegatableNode node) {
        return ((ModifierNode) node).layoutNode;
    }
}
