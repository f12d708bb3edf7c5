package app.layout.node;

import app.layout.AlignmentLine;
import app.layout.Placeable;
import app.unit.Constraints;

import kotlin.jvm.internal.Intrinsics;

/**
 * Delegate layer for a WrappedNode. Every query runs the node's own measure policy, but against
 * the wrapped layer's delegate instead of the wrapped layer itself. It therefore needs both a
 * wrapped layer and a delegate on that layer.
 */
public final class LayoutDelegate extends StopMessage {
    public final WrappedNode node;

    public LayoutDelegate(WrappedNode wrappedNode) {
        super(wrappedNode);
        this.node = wrappedNode;
    }

    @Override
    public final int minIntrinsicWidth(int i) {
        // If the wrapped layer or its delegate is null, checkNotNull throws before the policy is
        // asked. The other intrinsic queries and measure follow the same rule.
        WrappedNode wrappedNode = this.node;
        SpeakingMessage speakingMessage = wrappedNode.measurePolicy;
        TalkMessage talkMessage = wrappedNode.wrapped;
        Intrinsics.checkNotNull(talkMessage);
        StopMessage delegate = talkMessage.getDelegate();
        Intrinsics.checkNotNull(delegate);
        return speakingMessage.minIntrinsicWidth(this, delegate, i);
    }

    @Override
    public final int maxIntrinsicWidth(int i) {
        WrappedNode wrappedNode = this.node;
        SpeakingMessage speakingMessage = wrappedNode.measurePolicy;
        TalkMessage talkMessage = wrappedNode.wrapped;
        Intrinsics.checkNotNull(talkMessage);
        StopMessage delegate = talkMessage.getDelegate();
        Intrinsics.checkNotNull(delegate);
        return speakingMessage.maxIntrinsicWidth(this, delegate, i);
    }

    @Override
    public final int minIntrinsicHeight(int i) {
        WrappedNode wrappedNode = this.node;
        SpeakingMessage speakingMessage = wrappedNode.measurePolicy;
        TalkMessage talkMessage = wrappedNode.wrapped;
        Intrinsics.checkNotNull(talkMessage);
        StopMessage delegate = talkMessage.getDelegate();
        Intrinsics.checkNotNull(delegate);
        return speakingMessage.minIntrinsicHeight(this, delegate, i);
    }

    @Override
    public final Placeable measure(long j) {
        // Constraints are checked before the policy sees them. The policy's result becomes this
        // delegate's placeable, and the delegate itself is returned as the Placeable.
        checkMeasureConstraints(j);
        new Constraints(j);
        WrappedNode wrappedNode = this.node;
        wrappedNode.getClass();
        SpeakingMessage speakingMessage = wrappedNode.measurePolicy;
        TalkMessage talkMessage = wrappedNode.wrapped;
        Intrinsics.checkNotNull(talkMessage);
        StopMessage delegate = talkMessage.getDelegate();
        Intrinsics.checkNotNull(delegate);
        StopMessage.setPlaceable(this, speakingMessage.measure(this, delegate, j));
        return this;
    }

    @Override
    public final int maxIntrinsicHeight(int i) {
        WrappedNode wrappedNode = this.node;
        SpeakingMessage speakingMessage = wrappedNode.measurePolicy;
        TalkMessage talkMessage = wrappedNode.wrapped;
        Intrinsics.checkNotNull(talkMessage);
        StopMessage delegate = talkMessage.getDelegate();
        Intrinsics.checkNotNull(delegate);
        return speakingMessage.maxIntrinsicHeight(this, delegate, i);
    }

    @Override
    public final int get(AlignmentLine alignmentLine) {
        // Each line read here is cached in alignmentLines. WrappedNode.get reads only this cache
        // while a delegate exists, so a line never read here resolves there as Integer.MIN_VALUE.
        int readLocal = LayoutNodeKt.readLocal(this, alignmentLine);
        Integer valueOf = Integer.valueOf(readLocal);
        this.alignmentLines.put(alignmentLine, valueOf);
        return readLocal;
    }
}
