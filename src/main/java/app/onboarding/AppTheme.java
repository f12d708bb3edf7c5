/*
 * Holds the app's theme constants: packed sRGB color longs built from 0–1 channel values at full
 * opacity, role aliases that point at those colors, and one helper that builds text styles from a
 * size, weight and color. Screens read the constants directly and call textStyle for their text.
 */
package app.onboarding;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnitKt;
import app.compose.Styles;

/** Shared colors, font family and text styles. */
public final class AppTheme {
    /**
     * darkBackground and background are built from the same channel values, so they produce the
     * same color.
     */
    public static final long darkBackground = ColorKt.Color(0.09f, 0.13f, 0.06f, 1f, ColorSpaces.INSTANCE.getSrgb());
    public static final long surfaceDark = ColorKt.Color(0.14f, 0.19f, 0.10f, 1f, ColorSpaces.INSTANCE.getSrgb());
    public static final long cream = ColorKt.Color(0.96f, 0.94f, 0.89f, 1f, ColorSpaces.INSTANCE.getSrgb());
    public static final long sand = ColorKt.Color(0.77f, 0.72f, 0.64f, 1f, ColorSpaces.INSTANCE.getSrgb());
    public static final long amber = ColorKt.Color(0.94f, 0.71f, 0.16f, 1f, ColorSpaces.INSTANCE.getSrgb());
    public static final long red = ColorKt.Color(0.84f, 0.15f, 0.24f, 1f, ColorSpaces.INSTANCE.getSrgb());
    public static final long green = ColorKt.Color(0.56f, 0.80f, 0.42f, 1f, ColorSpaces.INSTANCE.getSrgb());
    public static final long background = ColorKt.Color(0.09f, 0.13f, 0.06f, 1f, ColorSpaces.INSTANCE.getSrgb());
    public static final long muted = ColorKt.Color(0.35f, 0.38f, 0.32f, 1f, ColorSpaces.INSTANCE.getSrgb());

    /** Colours by role: accent cards and banners (with onAccent text), body texts, success, pending. */
    public static final long accent = amber;
    public static final long onAccent = background;
    public static final long primaryText = cream;
    public static final long secondaryText = sand;
    public static final long success = green;
    /**
     * pending shares the sand value with secondaryText, so the two roles look alike.
     */
    public static final long pending = sand;

    /**
     * The default platform family, used by each style that textStyle creates.
     */
    public static final FontFamily fontFamily =
            FontFamily.Companion.getDefault();

    /**
     * Builds a style with the given color and weight in the default family. The line height is
     * always 1.3 times the size: 15 sp gives 19.5 sp and 13 sp gives 16.9 sp. A null weight throws
     * at once.
     */
    public static TextStyle textStyle(int sizeSp, FontWeight weight, long color) {
        Intrinsics.checkNotNullParameter(weight, "weight");
        long fontSize = TextUnitKt.getSp(sizeSp);
        long lineHeight = TextUnitKt.getSp((double) sizeSp * 1.3);
        TextStyle st_textStyle = Styles.TextStyle(color, fontSize, weight, fontFamily, 0L,
                0, lineHeight, 16646104);
        return st_textStyle;
    }
}
