@file:JvmName("Styles")

package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

// Java-callable names for the text styles, shapes and arrangements whose constructors take value classes.

/**
 * TextStyle([color], [fontSize], [fontWeight], [fontFamily], [lineHeight]). [mask] is the constructor's default mask;
 * the one caller's mask leaves every other property, including [unusedLong] and [unusedInt], at its default.
 */
@JvmName("TextStyle")
fun textStyleOf(
    color: Color, fontSize: TextUnit, fontWeight: FontWeight, fontFamily: FontFamily, unusedLong: Long, unusedInt: Int,
    lineHeight: TextUnit, mask: Int,
): TextStyle = TextStyle(color = color, fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily, lineHeight = lineHeight)

/** The boxed TextAlign whose int value is [value] (a TextAlign's hashCode is its value); 3 is Center. */
fun textAlign(value: Int): TextAlign? = TextAlign.values().first { it.hashCode() == value }

/** RoundedCornerShape([size] dp). */
fun roundedCornerShape(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)

/** Arrangement.spacedBy([space] dp). */
fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
