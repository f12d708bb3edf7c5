package app.onboarding;

import androidx.compose.ui.graphics.drawscope.DrawScope;

public final class CanvasDrawLambda implements A1.c_2 {

    public final int count;

    public final long color;

    public CanvasDrawLambda(long color, int count) {
        this.count = count;
        this.color = color;
    }

    @Override
    public final Object f(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        B1.k_2.e(drawScope, "$this$Canvas");
        // With both draw dimensions at 40, each slot is 10, the bars are 10, 20, 30 and 40 long,
        // and each is 7 wide starting at 1, 11, 21 and 31.
        float b = V.f_2.d(Y.d_2.d(drawScope)) / 4f;
        // Four bars of rising height; the first `count` ones use the active color
        for (int i = 0; i < 4; i++) {
            float f = (V.f_2.b(Y.d_2.d(drawScope)) * (i + 1)) / 4f;
            // A count of 0 or less leaves every bar inactive, and a count of 4 or more makes every
            // bar active.
            long color = i < count ? this.color : AppTheme.muted;

            float left = (i * b) + 1;
            float top = V.f_2.b(Y.d_2.d(drawScope)) - f;
            float width = b - 3;

            Y.d_2.q(drawScope, color, k2.d_2.d(left, top), a.a_2.B(width, f), a.a_2.A(2.0f, 2.0f), Y.g_2.a, 1.0f, null, 3);
        }
        return m1.x_2.a;
    }
}
