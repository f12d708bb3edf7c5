package app.layout.node;

import app.layout.AlignmentLine;
import app.layout.Placeable;
import app.platform.Owner;
import java.util.Objects;

/** Stand-in for compose-ui's internal LayoutNode helpers, with LayoutModifierNodeCoordinator's calculateAlignmentAndPlaceChildAsNeeded (R8 merged a copy of it into the app, see app/layout/node); declares only the members those files use; nothing in the app runs it. */
public final class LayoutNodeKt {
    private LayoutNodeKt() {}

    /** The owner node is attached to; fails if it is not attached. */
    public static Owner requireOwner(LayoutNode node) {
        return Objects.requireNonNull(node.owner, "LayoutNode not attached to an owner");
    }

    /** Position of line in placeable: the stand-in knows no lines, so always unspecified (Integer.MIN_VALUE). */
    public static int calculateAlignmentAndPlaceChildAsNeeded(Placeable placeable, AlignmentLine line) {
        return Integer.MIN_VALUE;
    }
}
