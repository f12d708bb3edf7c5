package r;

import androidx.compose.foundation.layout.Arrangement;

/** Stand-in for the R8 name of Arrangement: a is Start, b is Top. */
public final class j_2 {
    private j_2() {}

    public static final Arrangement.Horizontal a = Arrangement.INSTANCE.getStart();

    public static final Arrangement.Vertical b = Arrangement.INSTANCE.getTop();
}
