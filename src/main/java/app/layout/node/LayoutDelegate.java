/*
 * Measures and answers intrinsic-size queries for a WrappedNode on the lookahead side. It calls
 * the node's LayoutModifierNode policy with this delegate as the scope and the inner coordinator's
 * delegate as the thing measured. Every call reads the policy and the inner layer from the node at
 * call time, so a later setMeasurePolicy on the node takes effect here too. Alignment line
 * positions computed by get are cached in alignmentLines, which WrappedNode.get reads back when a
 * delegate exists.
 */
package app.layout.node;

import app.layout.AlignmentLine;
import app.layout.Placeable;
import app.unit.Constraints;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutDelegate extends LookaheadDelegate {
    /**
     * The coordinator this delegate serves; its wrapped layer must be set and must itself have a
     * delegate before any measuring call, or checkNotNull throws.
     */
    public final WrappedNode node;

    public LayoutDelegate(WrappedNode wrappedNode) {
        super(wrappedNode);
        this.node = wrappedNode;
    }

    @Override
    public final int minIntrinsicWidth(int i) {
        WrappedNode wrappedNode = this.node;
        LayoutModifierNode layoutModifierNode = wrappedNode.measurePolicy;
        NodeCoordinator nodeCoordinator = wrappedNode.wrapped;
        // The inner delegate is null when ensureDelegate was never called on the inner layer; the
        // check then throws instead of passing null to the policy.
        Intrinsics.checkNotNull(nodeCoordinator);
        LookaheadDelegate delegate = nodeCoordinator.getDelegate();
        Intrinsics.checkNotNull(delegate);
        return layoutModifierNode.minIntrinsicWidth(this, delegate, i);
    }

    @Override
    public final int maxIntrinsicWidth(int i) {
        WrappedNode wrappedNode = this.node;
        LayoutModifierNode layoutModifierNode = wrappedNode.measurePolicy;
        NodeCoordinator nodeCoordinator = wrappedNode.wrapped;
        Intrinsics.checkNotNull(nodeCoordinator);
        LookaheadDelegate delegate = nodeCoordinator.getDelegate();
        Intrinsics.checkNotNull(delegate);
        return layoutModifierNode.maxIntrinsicWidth(this, delegate, i);
    }

    @Override
    public final int minIntrinsicHeight(int i) {
        WrappedNode wrappedNode = this.node;
        LayoutModifierNode layoutModifierNode = wrappedNode.measurePolicy;
        NodeCoordinator nodeCoordinator = wrappedNode.wrapped;
        Intrinsics.checkNotNull(nodeCoordinator);
        LookaheadDelegate delegate = nodeCoordinator.getDelegate();
        Intrinsics.checkNotNull(delegate);
        return layoutModifierNode.minIntrinsicHeight(this, delegate, i);
    }

    @Override
    public final Placeable measure(long j) {
        checkMeasureConstraints(j);
        new Constraints(j);
        WrappedNode wrappedNode = this.node;
        wrappedNode.getClass();
        LayoutModifierNode layoutModifierNode = wrappedNode.measurePolicy;
        NodeCoordinator nodeCoordinator = wrappedNode.wrapped;
        Intrinsics.checkNotNull(nodeCoordinator);
        LookaheadDelegate delegate = nodeCoordinator.getDelegate();
        Intrinsics.checkNotNull(delegate);
        // The policy's result becomes this delegate's placeable, and the delegate itself is what
        // callers place.
        LookaheadDelegate.setPlaceable(this, layoutModifierNode.measure(this, delegate, j));
        return this;
    }

    @Override
    public final int maxIntrinsicHeight(int i) {
        WrappedNode wrappedNode = this.node;
        LayoutModifierNode layoutModifierNode = wrappedNode.measurePolicy;
        NodeCoordinator nodeCoordinator = wrappedNode.wrapped;
        Intrinsics.checkNotNull(nodeCoordinator);
        LookaheadDelegate delegate = nodeCoordinator.getDelegate();
        Intrinsics.checkNotNull(delegate);
        return layoutModifierNode.maxIntrinsicHeight(this, delegate, i);
    }

    @Override
    public final int get(AlignmentLine alignmentLine) {
        // The computed position is stored under its line before returning, so a repeat lookup
        // through WrappedNode.get finds it without recomputing.
        int position = LayoutNodeKt.calculateAlignmentAndPlaceChildAsNeeded(this, alignmentLine);
        Integer valueOf = Integer.valueOf(position);
        this.alignmentLines.put(alignmentLine, valueOf);
        return position;
    }
}
