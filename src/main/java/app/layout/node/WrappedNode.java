package app.layout.node;

import android.graphics.Color;

import app.drawing.DrawScope;
import app.graphics.Canvas;
import app.graphics.Paint;
import app.graphics.PaintFactory;
import app.layout.AlignmentLine;
import app.layout.Placeable;
import app.platform.TouchView;
import app.ui.ModifierNode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Layout layer that measures, sizes and draws the next inner layer through a SpeakingMessage
 * measure policy.
 */
public final class WrappedNode extends TalkMessage {
    public static final Paint debugPaint;
    public SpeakingMessage measurePolicy;
    public LayoutDelegate delegate;

    public WrappedNode(PttSession pttSession, SpeakingMessage speakingMessage) {
        super(pttSession);
        this.measurePolicy = speakingMessage;
        // A delegate is built up front only when the session already has one. Otherwise
        // ensureDelegate creates it later, on demand.
        this.delegate = pttSession.nodeDelegate != null ? new LayoutDelegate(this) : null;
        // policies whose node carries kind flag 0x200 are rejected
        if ((((ModifierNode) speakingMessage).node.kindSet & 0x200) != 0) {
            // The policy is cast to ModifierNode before the flag test, so a policy of another type
            // also fails with ClassCastException.
            throw new ClassCastException();
        }
    }

    @Override
    public final void ensureDelegate() {
        if (this.delegate == null) {
            this.delegate = new LayoutDelegate(this);
        }
    }

    @Override
    public final StopMessage getDelegate() {
        return this.delegate;
    }

    @Override
    public final ModifierNode getModifierNode() {
        return ((ModifierNode) this.measurePolicy).node;
    }

    @Override
    public final int minIntrinsicWidth(int i) {
        SpeakingMessage speakingMessage = this.measurePolicy;
        TalkMessage talkMessage = this.wrapped;
        Intrinsics.checkNotNull(talkMessage);
        return speakingMessage.minIntrinsicWidth(this, talkMessage, i);
    }

    @Override
    public final void draw(Canvas canvas, DrawScope drawScope) {
        TalkMessage talkMessage = this.wrapped;
        Intrinsics.checkNotNull(talkMessage);
        talkMessage.drawContent(canvas, drawScope);
        // Debug bounds are drawn after the wrapped content so they sit on top. They appear only
        // while the owner's view shows layout bounds.
        if (((TouchView) LayoutNodeKt.currentValue(this.owner)).getShowLayoutBounds()) {
            drawDebugBounds(canvas, debugPaint);
        }
    }

    @Override
    public final int maxIntrinsicWidth(int i) {
        SpeakingMessage speakingMessage = this.measurePolicy;
        TalkMessage talkMessage = this.wrapped;
        Intrinsics.checkNotNull(talkMessage);
        return speakingMessage.maxIntrinsicWidth(this, talkMessage, i);
    }

    @Override
    public final int minIntrinsicHeight(int i) {
        SpeakingMessage speakingMessage = this.measurePolicy;
        TalkMessage talkMessage = this.wrapped;
        Intrinsics.checkNotNull(talkMessage);
        return speakingMessage.minIntrinsicHeight(this, talkMessage, i);
    }

    @Override
    public final Placeable measure(long j) {
        checkMeasureConstraints(j);
        SpeakingMessage speakingMessage = this.measurePolicy;
        TalkMessage talkMessage = this.wrapped;
        Intrinsics.checkNotNull(talkMessage);
        setMeasureResult(speakingMessage.measure(this, talkMessage, j));
        onMeasured();
        return this;
    }

    @Override
    public final int maxIntrinsicHeight(int i) {
        SpeakingMessage speakingMessage = this.measurePolicy;
        TalkMessage talkMessage = this.wrapped;
        Intrinsics.checkNotNull(talkMessage);
        return speakingMessage.maxIntrinsicHeight(this, talkMessage, i);
    }

    @Override
    public final void placeAt(long j, float f, Function1 block) {
        // Placement always happens. onPlaced and the owner invalidation run only while placedOnce
        // is false.
        placeSelf(j, f, block);
        if (this.placedOnce) {
            return;
        }
        onPlaced();
        getOwner().invalidate();
        TalkMessage talkMessage = this.wrapped;
        Intrinsics.checkNotNull(talkMessage);
    }

    public final void setMeasurePolicy(SpeakingMessage speakingMessage) {
        // Setting an equal policy skips the flag check. A different policy carrying flag 0x200 is
        // rejected, the same as in the constructor.
        if (!speakingMessage.equals(this.measurePolicy) && (((ModifierNode) speakingMessage).node.kindSet & 0x200) != 0) {
            throw new ClassCastException();
        }
        this.measurePolicy = speakingMessage;
    }

    @Override
    public final int get(AlignmentLine alignmentLine) {
        int read;
        StopMessage stopMessage = this.delegate;
        // Once a delegate exists, alignment lines come only from its cache, never from a local
        // read.
        if (stopMessage != null) {
            Integer num = (Integer) stopMessage.alignmentLines.get(alignmentLine);
            return num != null ? num.intValue() : Integer.MIN_VALUE;
        }
        read = LayoutNodeKt.readLocal(this, alignmentLine);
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
