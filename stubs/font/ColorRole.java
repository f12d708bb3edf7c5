package font;

import androidx.compose.ui.text.font.FontWeight;

/** Stand-in for the decompiler's alias of FontWeight constants, named by the text role they serve. */
public final class ColorRole {
    private ColorRole() {}

    public static final FontWeight body = FontWeight.Companion.getNormal();

    public static final FontWeight emphasis = FontWeight.Companion.getMedium();
}
