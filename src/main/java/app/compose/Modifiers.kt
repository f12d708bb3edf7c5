@file:JvmName("Modifiers")

package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Java-callable names for the foundation modifiers whose JVM names are mangled by Color and Dp parameters.

/** background([color]) with the rectangle shape; [color] is a packed Color. */
fun background(modifier: Modifier, color: Long): Modifier = modifier.background(Color(color.toULong()))

/** padding([all] dp). */
fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

/** padding(start, top, end, bottom) in dp; a set bit of [mask] (1 start, 2 top, 4 end, 8 bottom) means 0 dp. */
fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
    modifier.padding(
        (if (mask and 1 != 0) 0f else start).dp, (if (mask and 2 != 0) 0f else top).dp,
        (if (mask and 4 != 0) 0f else end).dp, (if (mask and 8 != 0) 0f else bottom).dp,
    )

/** height([height] dp). */
fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

/** size([size] dp). */
fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

/** size([width] dp, [height] dp). */
fun size(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)

/** Modifier.width([width] dp). */
fun width(width: Float): Modifier = Modifier.width(width.dp)

/** clickable(enabled, onClickLabel, onClick); [mask] bit 1 set means [enabled] takes its default, true. */
fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Unit, mask: Int): Modifier =
    modifier.clickable(enabled = mask and 1 != 0 || enabled, onClickLabel = onClickLabel, onClick = onClick)
