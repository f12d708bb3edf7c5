package font;

import androidx.compose.ui.text.font.FontFamily;

/** Stand-in for the decompiler's alias of FontFamily.Companion: defaultFamily is FontFamily.Default. */
public final class Fonts {
    private Fonts() {}

    public static final FontFamily defaultFamily = FontFamily.Companion.getDefault();
}
