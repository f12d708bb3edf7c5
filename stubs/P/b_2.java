package P;

import androidx.compose.ui.Alignment;

/** Stand-in for the R8 name of Alignment.Companion: m is Top, n CenterVertically, p Start. */
public final class b_2 {
    private b_2() {}

    public static final Alignment.Vertical m = Alignment.Companion.getTop();

    public static final Alignment.Vertical n = Alignment.Companion.getCenterVertically();

    public static final Alignment.Horizontal p = Alignment.Companion.getStart();
}
