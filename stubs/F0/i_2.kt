@file:JvmName("i_2")

package F0

import androidx.compose.ui.text.style.TextAlign

// Stand-in for the R8 name of TextAlign: a boxes an int value (its constructor is private).

/** The boxed TextAlign whose int value is [value] (a TextAlign's hashCode is its value); 3 is Center. */
fun a(value: Int): TextAlign? = TextAlign.values().first { it.hashCode() == value }
