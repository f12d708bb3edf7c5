/*
 * Draws four rounded, bottom-aligned bars of rising height across a Compose Canvas, filling the
 * first count bars with the captured color and the rest with AppTheme.muted.
 */
package app.onboarding;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.geometry.CornerRadiusKt;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.graphics.drawscope.Fill;
import app.compose.Drawing;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CanvasDrawLambda implements Function1 {

    public final int count;

    public final long color;

    public CanvasDrawLambda(long color, int count) {
        this.count = count;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
        // Each bar gets a slot one quarter of the canvas width wide.
        float b = Drawing.width(Drawing.size(drawScope)) / 4f;
        // Four bars of rising height; the first `count` ones use the active color
        for (int i = 0; i < 4; i++) {
            // Bar i is (i+1)/4 of the canvas height, so on a canvas 100 high the heights are 25,
            // 50, 75 and 100.
            float f = (Drawing.height(Drawing.size(drawScope)) * (i + 1)) / 4f;
            // A count of 0 or less mutes every bar, and a count of 4 or more colors all of them.
            long color = i < count ? this.color : AppTheme.muted;

            // Insetting by 1 and narrowing to b-3 leaves gaps between bars; with b = 20, bar 1
            // spans x 21 to 38 inside its 20 to 40 slot.
            float left = (i * b) + 1;
            // The top is measured from the canvas top, so subtracting the bar height makes every
            // bar end at the bottom edge.
            float top = Drawing.height(Drawing.size(drawScope)) - f;
            float width = b - 3;

            Drawing.drawRoundRect(drawScope, color, OffsetKt.Offset(left, top), SizeKt.Size(width, f), CornerRadiusKt.CornerRadius(2.0f, 2.0f), Fill.INSTANCE, 1.0f, null, 3);
        }
        return Unit.INSTANCE;
    }
}
