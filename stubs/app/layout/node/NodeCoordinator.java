package app.layout.node;

import app.drawing.GraphicsLayer;
import app.graphics.Canvas;
import app.graphics.Paint;
import app.layout.Placeable;
import app.ui.ModifierNode;
import kotlin.jvm.functions.Function1;

/** Stand-in for compose-ui's internal NodeCoordinator (R8 merged a copy of it into the app, see app/layout/node); declares only the members those files use; nothing in the app runs it. */
public abstract class NodeCoordinator extends Placeable {
    public final LayoutNode layoutNode;
    public NodeCoordinator wrapped;
    public boolean placedOnce;
    public long position;

    protected NodeCoordinator(LayoutNode layoutNode) {
        this.layoutNode = layoutNode;
    }

    public abstract void ensureDelegate();

    public abstract LookaheadDelegate getDelegate();

    public abstract ModifierNode getModifierNode();

    public abstract void draw(Canvas canvas, GraphicsLayer layer);

    public abstract void placeAt(long position, float zIndex, Function1 layerBlock);

    public LayoutNode getLayoutNode() {
        return layoutNode;
    }

    public void drawContent(Canvas canvas, GraphicsLayer layer) {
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
