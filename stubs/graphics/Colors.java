package graphics;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;

/** Stand-in for the decompiler's alias of ColorKt: fromRgb is the opaque sRGB Color(red, green, blue), packed. */
public final class Colors {
    private Colors() {}

    public static long fromRgb(float red, float green, float blue) { return ColorKt.Color(red, green, blue, 1f, ColorSpaces.INSTANCE.getSrgb()); }
}
