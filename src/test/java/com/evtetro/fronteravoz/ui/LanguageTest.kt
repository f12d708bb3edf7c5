package com.evtetro.fronteravoz.ui

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.radio.SpeechLocale
import app.radio.Strings
import app.radio.UiStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The language selector switches every text and the choice survives a restart. */
@RunWith(AndroidJUnit4::class)
class LanguageTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /** Every text on the screen. */
    private fun texts(): Set<String> = rule.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { root ->
        generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }.toList()
    }.toSet()

    private fun inLanguage(l: SpeechLocale) = Strings.values().map { UiStrings.translate(it, l) }.toSet()

    /** Asserts that the screen speaks only [l]: it shows [l]'s texts and none of the other language's own. */
    private fun speaks(l: SpeechLocale, other: SpeechLocale, vararg expected: Strings) {
        val shown = texts()
        expected.forEach { assertTrue(UiStrings.translate(it, l) in shown) }
        assertEquals(emptySet<String>(), shown intersect (inLanguage(other) - inLanguage(l)))
    }

    @Test
    fun englishEverywhereAndAfterRestart() {
        speaks(SpeechLocale.ES_MX, SpeechLocale.EN, Strings.welcomeTitle, Strings.welcomeBody, Strings.start)
        rule.tap(UiStrings.translate(Strings.english, SpeechLocale.EN))
        speaks(SpeechLocale.EN, SpeechLocale.ES_MX, Strings.welcomeTitle, Strings.welcomeBody, Strings.start)
        assertEquals("en", rule.activity.settings.prefs.getString("lang", null))
        rule.activityRule.scenario.recreate()
        speaks(SpeechLocale.EN, SpeechLocale.ES_MX, Strings.welcomeTitle, Strings.start)
        rule.tap(UiStrings.translate(Strings.start, SpeechLocale.EN))
        speaks(SpeechLocale.EN, SpeechLocale.ES_MX, Strings.activationTitle, Strings.activate)
    }
}
