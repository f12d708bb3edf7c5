@file:JvmName("d_2")

package Y

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle

// Stand-in for the R8 name of DrawScope: Java-callable names for its mangled members d (size) and q (drawRoundRect).

/** [scope]'s size, packed. */
@JvmName("d")
fun d(scope: DrawScope): Size = scope.size

/** [scope].drawRoundRect with every argument given. */
@JvmName("q")
fun q(
    scope: DrawScope, color: Color, topLeft: Offset, size: Size, cornerRadius: CornerRadius, style: DrawStyle,
    alpha: Float, colorFilter: ColorFilter?, blendMode: BlendMode,
) = scope.drawRoundRect(color, topLeft, size, cornerRadius, style, alpha, colorFilter, blendMode)
