package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Stand-in for an R8-merged class of SizeKt: Java-callable names for fillMaxWidth and the Dp-mangled height, size, width. */
object b_2 {
    /** fillMaxWidth([fraction]). */
    @JvmStatic fun b(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    /** height([height] dp). */
    @JvmStatic fun c(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    /** size([size] dp). */
    @JvmStatic fun f(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /** size([width] dp, [height] dp). */
    @JvmStatic fun g(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)

    /** Modifier.width([width] dp). */
    @JvmStatic fun i(width: Float): Modifier = Modifier.width(width.dp)
}
