package app.layout;

import androidx.compose.ui.layout.MeasureResult;

/** Stand-in for compose-ui's Placeable with the Measurable members of its node subclasses (R8 merged a copy of it into the app, see app/layout/node); declares only the members those files use; nothing in the app runs it. */
public abstract class Placeable {
    public long constraints;
    public MeasureResult measureResult;

    public abstract int get(AlignmentLine line);

    public abstract int minIntrinsicWidth(int height);

    public abstract int maxIntrinsicWidth(int height);

    public abstract int minIntrinsicHeight(int width);

    public abstract int maxIntrinsicHeight(int width);

    public abstract Placeable measure(long constraints);

    /** Records the constraints of the measure that follows. */
    public final void checkMeasureConstraints(long constraints) {
        this.constraints = constraints;
    }

    public final void setMeasureResult(MeasureResult result) {
        measureResult = result;
    }
}
