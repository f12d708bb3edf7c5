package app.layout.node;

import androidx.compose.ui.layout.MeasureResult;
import app.layout.Placeable;

/** Stand-in for compose-ui's LayoutModifierNode (R8 merged a copy of it into the app, see app/layout/node); declares only the members those files use; nothing in the app runs it. */
public interface LayoutModifierNode {
    MeasureResult measure(Placeable scope, Placeable measurable, long constraints);

    int minIntrinsicWidth(Placeable scope, Placeable measurable, int height);

    int maxIntrinsicWidth(Placeable scope, Placeable measurable, int height);

    int minIntrinsicHeight(Placeable scope, Placeable measurable, int width);

    int maxIntrinsicHeight(Placeable scope, Placeable measurable, int width);
}
