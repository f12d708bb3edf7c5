package layout;

import java.util.List;
import tree.NodeChain;

/** Stand-in for compose-ui's internal LayoutNode (R8 merged a copy of it into the app, see modifierlocal); declares only the members those files use; nothing in the app runs it. */
public abstract class LayoutNode {
    public NodeChain chain;

    /** The parent, or null. */
    public abstract LayoutNode getParent();

    public abstract List<LayoutNode> children();
}
