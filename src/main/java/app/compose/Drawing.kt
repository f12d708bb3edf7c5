@file:JvmName("Drawing")

package app.compose

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle

// Java-callable names for the DrawScope and Size members whose JVM names are mangled.

/** [scope]'s size, packed. */
fun size(scope: DrawScope): Size = scope.size

/** The width of a packed [size]. */
@JvmName("width")
fun width(size: Size): Float = size.width

/** The height of a packed [size]. */
@JvmName("height")
fun height(size: Size): Float = size.height

/** [scope].drawRoundRect with every argument given. */
@JvmName("drawRoundRect")
fun drawRoundRect(
    scope: DrawScope, color: Color, topLeft: Offset, size: Size, cornerRadius: CornerRadius, style: DrawStyle,
    alpha: Float, colorFilter: ColorFilter?, blendMode: BlendMode,
) = scope.drawRoundRect(color, topLeft, size, cornerRadius, style, alpha, colorFilter, blendMode)
