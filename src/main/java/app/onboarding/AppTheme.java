package app.onboarding;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import font.Fonts;
import graphics.Colors;
import intrinsics.Intrinsics;
import androidx.compose.ui.text.TextStyle;
import units.ClickableKt;

/** Shared colors, font family and text styles. */
public final class AppTheme {
    /**
     * Components are fractions from 0 to 1. background repeats the values of darkBackground.
     */
    public static final long darkBackground = Colors.fromRgb(0.09f, 0.13f, 0.06f);
    public static final long surfaceDark = Colors.fromRgb(0.14f, 0.19f, 0.10f);
    public static final long cream = Colors.fromRgb(0.96f, 0.94f, 0.89f);
    public static final long sand = Colors.fromRgb(0.77f, 0.72f, 0.64f);
    public static final long amber = Colors.fromRgb(0.94f, 0.71f, 0.16f);
    public static final long red = Colors.fromRgb(0.84f, 0.15f, 0.24f);
    public static final long green = Colors.fromRgb(0.56f, 0.80f, 0.42f);
    public static final long background = Colors.fromRgb(0.09f, 0.13f, 0.06f);
    public static final long muted = Colors.fromRgb(0.35f, 0.38f, 0.32f);

    /** Colours by role: accent cards and banners (with onAccent text), body texts, success, pending. */
    public static final long accent = amber;
    public static final long onAccent = background;
    public static final long primaryText = cream;
    public static final long secondaryText = sand;
    public static final long success = green;
    public static final long pending = sand;

    public static final FontFamily fontFamily =
            Fonts.defaultFamily;
    public static final FontFamily font = fontFamily;

    /**
     * Builds a style whose line height is 1.3 times the font size, so 15 sp text gets a 19.5 sp
     * line height. weight must not be null.
     */
    public static TextStyle textStyle(int sizeSp, FontWeight weight, long color) {
        Intrinsics.checkNotNullParameter(weight, "weight");
        long fontSize = ClickableKt.fontSizeSp(sizeSp);
        long lineHeight = ClickableKt.lineHeightSp((double) sizeSp * 1.3);
        TextStyle st_textStyle = textstyle.TextStyleKt.TextStyle(color, fontSize, weight, fontFamily, 0L,
                0, lineHeight, 16646104);
        return st_textStyle;
    }
}
