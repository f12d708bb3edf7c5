/*
 * Places one LayoutModifierNode between a layout node and the next inner coordinator, routing
 * measuring, intrinsic queries and drawing through the policy or straight to the wrapped layer.
 * Measuring hands the policy this coordinator as scope and the wrapped coordinator as the
 * measurable, then stores the result and runs onMeasured. A LayoutDelegate for the lookahead pass
 * exists from construction when the layout node has a lookahead root, or later after
 * ensureDelegate, and alignment lookups read its cache when it exists. The inner layer in wrapped
 * must be set before any measure, intrinsic or draw call.
 */
package app.layout.node;

import android.graphics.Color;

import app.drawing.GraphicsLayer;
import app.graphics.Canvas;
import app.graphics.Paint;
import app.graphics.PaintFactory;
import app.layout.AlignmentLine;
import app.layout.Placeable;
import app.ui.ModifierNode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Layout layer that measures, sizes and draws the next inner layer through a LayoutModifierNode
 * measure policy.
 */
public final class WrappedNode extends NodeCoordinator {
    /**
     * Shared by every instance and set up once in the static block; used only when the owner shows
     * layout bounds.
     */
    public static final Paint debugPaint;
    public LayoutModifierNode measurePolicy;
    /**
     * Null until created in the constructor or by ensureDelegate; never cleared in this class.
     */
    public LayoutDelegate delegate;

    public WrappedNode(LayoutNode layoutNode, LayoutModifierNode layoutModifierNode) {
        super(layoutNode);
        this.measurePolicy = layoutModifierNode;
        // A delegate is built up front only when the layout node already has one. Otherwise
        // ensureDelegate creates it later, on demand.
        this.delegate = layoutNode.lookaheadRoot != null ? new LayoutDelegate(this) : null;
        // policies whose node carries kind flag 0x200 are rejected
        if ((((ModifierNode) layoutModifierNode).node.kindSet & 0x200) != 0) {
            throw new ClassCastException();
        }
    }

    @Override
    public final void ensureDelegate() {
        // Repeated calls keep the first delegate, so values cached in its alignmentLines survive.
        if (this.delegate == null) {
            this.delegate = new LayoutDelegate(this);
        }
    }

    @Override
    public final LookaheadDelegate getDelegate() {
        return this.delegate;
    }

    @Override
    public final ModifierNode getModifierNode() {
        return ((ModifierNode) this.measurePolicy).node;
    }

    @Override
    public final int minIntrinsicWidth(int i) {
        LayoutModifierNode layoutModifierNode = this.measurePolicy;
        NodeCoordinator nodeCoordinator = this.wrapped;
        Intrinsics.checkNotNull(nodeCoordinator);
        return layoutModifierNode.minIntrinsicWidth(this, nodeCoordinator, i);
    }

    @Override
    public final void draw(Canvas canvas, GraphicsLayer graphicsLayer) {
        NodeCoordinator nodeCoordinator = this.wrapped;
        Intrinsics.checkNotNull(nodeCoordinator);
        // Inner content is drawn first, so the debug outline lands on top of it.
        nodeCoordinator.drawContent(canvas, graphicsLayer);
        if ((LayoutNodeKt.requireOwner(this.layoutNode)).getShowLayoutBounds()) {
            drawDebugBounds(canvas, debugPaint);
        }
    }

    @Override
    public final int maxIntrinsicWidth(int i) {
        LayoutModifierNode layoutModifierNode = this.measurePolicy;
        NodeCoordinator nodeCoordinator = this.wrapped;
        Intrinsics.checkNotNull(nodeCoordinator);
        return layoutModifierNode.maxIntrinsicWidth(this, nodeCoordinator, i);
    }

    @Override
    public final int minIntrinsicHeight(int i) {
        LayoutModifierNode layoutModifierNode = this.measurePolicy;
        NodeCoordinator nodeCoordinator = this.wrapped;
        Intrinsics.checkNotNull(nodeCoordinator);
        return layoutModifierNode.minIntrinsicHeight(this, nodeCoordinator, i);
    }

    @Override
    public final Placeable measure(long j) {
        checkMeasureConstraints(j);
        LayoutModifierNode layoutModifierNode = this.measurePolicy;
        NodeCoordinator nodeCoordinator = this.wrapped;
        Intrinsics.checkNotNull(nodeCoordinator);
        // Unlike LayoutDelegate.measure, the result goes into this coordinator's measure result
        // and onMeasured follows; the inner coordinator is measured only if the policy calls it.
        setMeasureResult(layoutModifierNode.measure(this, nodeCoordinator, j));
        onMeasured();
        return this;
    }

    @Override
    public final int maxIntrinsicHeight(int i) {
        LayoutModifierNode layoutModifierNode = this.measurePolicy;
        NodeCoordinator nodeCoordinator = this.wrapped;
        Intrinsics.checkNotNull(nodeCoordinator);
        return layoutModifierNode.maxIntrinsicHeight(this, nodeCoordinator, i);
    }

    @Override
    public final void placeAt(long j, float f, Function1 block) {
        // Placement always happens. onPlaced and the layout node invalidation run only while placedOnce
        // is false.
        placeSelf(j, f, block);
        if (this.placedOnce) {
            return;
        }
        onPlaced();
        getLayoutNode().invalidate();
        NodeCoordinator nodeCoordinator = this.wrapped;
        Intrinsics.checkNotNull(nodeCoordinator);
    }

    public final void setMeasurePolicy(LayoutModifierNode layoutModifierNode) {
        // The flag check runs only when the new policy differs by equals from the current one, so
        // setting the same policy again never throws.
        if (!layoutModifierNode.equals(this.measurePolicy) && (((ModifierNode) layoutModifierNode).node.kindSet & 0x200) != 0) {
            throw new ClassCastException();
        }
        this.measurePolicy = layoutModifierNode;
    }

    @Override
    public final int get(AlignmentLine alignmentLine) {
        int read;
        LookaheadDelegate lookaheadDelegate = this.delegate;
        // With a delegate, the answer comes only from its cache filled by LayoutDelegate.get; a
        // line never looked up there yields Integer.MIN_VALUE, with nothing computed here.
        if (lookaheadDelegate != null) {
            Integer num = lookaheadDelegate.alignmentLines.get(alignmentLine);
            return num != null ? num.intValue() : Integer.MIN_VALUE;
        }
        // Without a delegate, the position is computed on each call and not cached.
        read = LayoutNodeKt.calculateAlignmentAndPlaceChildAsNeeded(this, alignmentLine);
        return read;
    }

    static {
        // Shared paint for debug bounds: Color.BLUE with stroke width 1.0. It is created once for
        // all instances.
        Paint create = PaintFactory.create();
        create.setColor(Color.BLUE);
        create.nativePaint.setStrokeWidth(1.0f);
        create.setStyle(1);
        debugPaint = create;
    }
}
