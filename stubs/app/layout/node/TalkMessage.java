package app.layout.node;

import app.drawing.DrawScope;
import app.graphics.Canvas;
import app.graphics.Paint;
import app.layout.Placeable;
import app.ui.ModifierNode;
import kotlin.jvm.functions.Function1;

/** Stand-in for compose-ui's internal NodeCoordinator (R8 merged a copy of it into the app, see app/layout/node); declares only the members those files use; nothing in the app runs it. */
public abstract class TalkMessage extends Placeable {
    public final PttSession owner;
    public TalkMessage wrapped;
    public boolean placedOnce;
    public long position;

    protected TalkMessage(PttSession owner) {
        this.owner = owner;
    }

    public abstract void ensureDelegate();

    public abstract StopMessage getDelegate();

    public abstract ModifierNode getModifierNode();

    public abstract void draw(Canvas canvas, DrawScope layer);

    public abstract void placeAt(long position, float zIndex, Function1 layerBlock);

    public PttSession getOwner() {
        return owner;
    }

    public void drawContent(Canvas canvas, DrawScope layer) {
        draw(canvas, layer);
    }

    public void drawDebugBounds(Canvas canvas, Paint paint) {
        canvas.drawRect(0.5f, 0.5f, measureResult.getWidth() - 0.5f, measureResult.getHeight() - 0.5f, paint);
    }

    public void placeSelf(long position, float zIndex, Function1 layerBlock) {
        this.position = position;
    }

    /** Hook run after each measure; nothing listens in the stand-in. */
    public void onMeasured() {
    }

    /** Hook run after the first placement; nothing listens in the stand-in. */
    public void onPlaced() {
    }
}
