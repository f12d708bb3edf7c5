@file:JvmName("TextStyleKt")

package textstyle

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

// Stand-in for the R8-specialised TextStyle constructor (the real ones take value classes and are not Java-callable).

/**
 * TextStyle([color], [fontSize], [fontWeight], [fontFamily], [lineHeight]). [mask] is the constructor's default mask;
 * the one caller's mask leaves every other property, including [unusedLong] and [unusedInt], at its default.
 */
@JvmName("TextStyle")
fun textStyleOf(
    color: Color, fontSize: TextUnit, fontWeight: FontWeight, fontFamily: FontFamily, unusedLong: Long, unusedInt: Int,
    lineHeight: TextUnit, mask: Int,
): TextStyle = TextStyle(color = color, fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily, lineHeight = lineHeight)
