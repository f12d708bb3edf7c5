package Y;

import androidx.compose.ui.graphics.drawscope.Fill;

/** Stand-in for the R8 name of the drawscope Fill style: {@code a} is Fill.INSTANCE. */
public final class g_2 {
    private g_2() {}

    public static final Fill a = Fill.INSTANCE;
}
