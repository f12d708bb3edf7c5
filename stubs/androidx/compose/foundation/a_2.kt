package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Stand-in for an R8-merged class of BackgroundKt: a Java-callable name for the Color-mangled background. */
object a_2 {
    /** background([color]) with the rectangle shape; [color] is a packed Color. */
    @JvmStatic fun a(modifier: Modifier, color: Long): Modifier = modifier.background(Color(color.toULong()))
}
