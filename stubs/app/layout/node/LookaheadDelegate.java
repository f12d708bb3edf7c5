package app.layout.node;

import androidx.compose.ui.layout.MeasureResult;
import app.layout.AlignmentLine;
import app.layout.Placeable;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for compose-ui's internal LookaheadDelegate (R8 merged a copy of it into the app, see app/layout/node); declares only the members those files use; nothing in the app runs it. */
public abstract class LookaheadDelegate extends Placeable {
    public final NodeCoordinator coordinator;
    public final Map<AlignmentLine, Integer> alignmentLines = new HashMap<>();

    protected LookaheadDelegate(NodeCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    public static void setPlaceable(LookaheadDelegate delegate, MeasureResult result) {
        delegate.setMeasureResult(result);
    }
}
