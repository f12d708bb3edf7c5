package app.widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.onboarding.AppTheme

/** A packed colour from [AppTheme] (the Java side keeps colours as `long`). */
val Long.color: Color get() = Color(toULong())

/** The app's filled button: full width, rounded, [containerColor] with [contentColor] text. */
@JvmName("Button")
@Composable
fun Button(
    text: String,
    containerColor: Color = AppTheme.amber.color,
    contentColor: Color = AppTheme.background.color,
    modifier: Modifier = Modifier.fillMaxWidth(),
    onClick: () -> Unit,
) {
    androidx.compose.material3.Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = contentColor),
    ) { Text(text, Modifier.padding(vertical = 6.dp), fontSize = 17.sp, fontWeight = FontWeight.SemiBold) }
}

/** A quiet text-only button for the secondary choice of a step; Java passes a null [modifier]. */
@Composable
fun LinkButton(text: String, modifier: Modifier?, onClick: () -> Unit) {
    TextButton(onClick, (modifier ?: Modifier).fillMaxWidth()) { Text(text, color = AppTheme.sand.color, fontSize = 15.sp) }
}
