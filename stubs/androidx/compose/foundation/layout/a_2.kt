package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Stand-in for an R8-merged class of PaddingKt: Java-callable names for the Dp-mangled paddings. */
object a_2 {
    /** padding([all] dp). */
    @JvmStatic fun c(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** padding(start, top, end, bottom) in dp; a set bit of [mask] (1 start, 2 top, 4 end, 8 bottom) means 0 dp. */
    @JvmStatic fun f(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(
            (if (mask and 1 != 0) 0f else start).dp, (if (mask and 2 != 0) 0f else top).dp,
            (if (mask and 4 != 0) 0f else end).dp, (if (mask and 8 != 0) 0f else bottom).dp,
        )
}
