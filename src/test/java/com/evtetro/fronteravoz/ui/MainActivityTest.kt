package com.evtetro.fronteravoz.ui

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.radio.SpeechLocale
import app.radio.Strings
import app.radio.UiStrings
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsAtWelcome() {
        rule.onNodeWithText(UiStrings.translate(Strings.welcomeTitle, SpeechLocale.ES_MX)).assertExists()
        rule.onNodeWithText(UiStrings.translate(Strings.start, SpeechLocale.ES_MX)).assertExists()
    }
}
