@file:JvmName("a_2")

package a

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size

// Stand-in for an R8-merged class of geometry and ClickableKt: Java-callable names for CornerRadius, Size and the
// mangled clickable.

/** CornerRadius([x], [y]), packed. */
@JvmName("A")
fun A(x: Float, y: Float): CornerRadius = CornerRadius(x, y)

/** Size([width], [height]), packed. */
@JvmName("B")
fun B(width: Float, height: Float): Size = Size(width, height)

/** clickable(enabled, onClickLabel, onClick); [mask] bit 1 set means [enabled] takes its default, true. */
fun K(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Unit, mask: Int): Modifier =
    modifier.clickable(enabled = mask and 1 != 0 || enabled, onClickLabel = onClickLabel, onClick = onClick)
