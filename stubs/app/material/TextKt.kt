@file:JvmName("TextKt")

package app.material

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

/**
 * Stand-in for the decompiler's alias of material3 Text, in the Java call shape (colours and sizes as packed
 * longs). Every caller sets only [text], [modifier] and [style]; the other positions hold the defaults.
 */
@Composable
fun Text(
    text: String, modifier: Modifier? = null, color: Long = 0L, fontSize: Long = 0L, fontStyle: Any? = null,
    fontWeight: Any? = null, fontFamily: Any? = null, letterSpacing: Long = 0L, textDecoration: Any? = null,
    textAlign: Any? = null, lineHeight: Long = 0L, overflow: Int = 0, softWrap: Boolean = true, maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1, onTextLayout: ((TextLayoutResult) -> Unit)? = null, style: TextStyle? = null,
) = androidx.compose.material3.Text(text, modifier ?: Modifier, style = style ?: LocalTextStyle.current)
