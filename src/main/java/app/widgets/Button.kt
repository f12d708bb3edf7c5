package app.widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.onboarding.AppTheme
import com.evtetro.fronteravoz.FronteraApp
import com.evtetro.fronteravoz.ui.FronteraTheme

/** [Button] under the name the update section and its restart lambda call. */
@JvmName("ActionButton")
@Composable
fun ActionButton(
    text: String,
    containerColor: Color = AppTheme.amber.color,
    contentColor: Color = AppTheme.background.color,
    modifier: Modifier = Modifier.fillMaxWidth(),
    onClick: () -> Unit,
) = Button(text, containerColor, contentColor, modifier, onClick)

/** The app frame ([FronteraTheme]) under the name the Java content calls. */
@Composable
fun ContentBox(content: @Composable () -> Unit) = FronteraTheme(content)

/** Logs one line through the app log. */
fun logInfo(message: String) = FronteraApp.log(message)
