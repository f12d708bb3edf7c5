package app.graphics;

import androidx.compose.ui.graphics.AndroidPaint_androidKt;

/** Stand-in for compose-ui's Paint over a framework paint (R8 merged a copy of it into the app, see app/layout/node); declares only the members those files use; nothing in the app runs it. */
public final class Paint {
    public final android.graphics.Paint nativePaint = AndroidPaint_androidKt.makeNativePaint();

    public void setColor(int argb) {
        nativePaint.setColor(argb);
    }

    /** Style 1 is stroke, any other fill. */
    public void setStyle(int style) {
        nativePaint.setStyle(style == 1 ? android.graphics.Paint.Style.STROKE : android.graphics.Paint.Style.FILL);
    }
}
