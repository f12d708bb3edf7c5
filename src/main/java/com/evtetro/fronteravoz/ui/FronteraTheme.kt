/*
 * Wraps every screen in a Material 3 dark colour scheme whose colours are AppTheme's packed values
 * converted by the color extension. The content is drawn inside a full-size box painted with the
 * scheme's background.
 */
package com.evtetro.fronteravoz.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.onboarding.AppTheme
import app.widgets.color

/** The app frame: a dark Material scheme from [AppTheme] over the app background. */
@Composable
fun FronteraTheme(content: @Composable () -> Unit) {
    val scheme = darkColorScheme(
        primary = AppTheme.amber.color, onPrimary = AppTheme.background.color,
        background = AppTheme.background.color, onBackground = AppTheme.cream.color,
        surface = AppTheme.surfaceDark.color, onSurface = AppTheme.cream.color, error = AppTheme.red.color,
    )
    MaterialTheme(colorScheme = scheme) {
        // The Box fills the screen, so the background covers areas the content leaves empty.
        Box(Modifier.fillMaxSize().background(scheme.background)) { content() }
    }
}
