package units;

import androidx.compose.ui.unit.TextUnitKt;

/** Stand-in for the decompiler's alias of TextUnitKt: both members are the packed n.sp. */
public final class ClickableKt {
    private ClickableKt() {}

    public static long fontSizeSp(int size) { return TextUnitKt.getSp(size); }

    public static long lineHeightSp(double size) { return TextUnitKt.getSp(size); }
}
