package com.evtetro.fronteravoz.ui

import android.provider.Settings
import android.view.KeyEvent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.radio.Strings
import com.evtetro.fronteravoz.FronteraApp
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Settings — PTT key learning, battery request and drain, consent, about, update check, forget this phone. */
@RunWith(AndroidJUnit4::class)
class SettingsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<FronteraApp>()

    private fun shown(text: String, substring: Boolean = false) =
        rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun learnKeyBatteryConsentAboutUpdateAndForget() {
        useConsoleKeyStore()
        val now = System.currentTimeMillis()
        val prefs = app.appStore().prefs
        prefs.edit().putString("number", "33*10001").putString("code_ct", "x").putString("code_iv", "y")
            .putString("consent_33*10001", "beta-2026-12-05-r2|$now|es").putBoolean("onboarded", true).putLong("update_check", now).commit()
        File(app.filesDir, "battery.csv").writeText("${now - 7_200_000},80,0\n${now - 3_600_000},77,0\n$now,74,0\n")
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.tap(es(Strings.settings))

        rule.tap(es(Strings.pttLearn))
        assertTrue(shown(es(Strings.pttLearnBody)))
        fun key(code: Int) = scenario.onActivity { it.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code)) }
        key(KeyEvent.KEYCODE_VOLUME_UP)
        rule.waitForIdle()
        assertFalse(prefs.contains("ptt_key"))
        key(KeyEvent.KEYCODE_CAMERA)
        rule.waitForIdle()
        assertEquals(KeyEvent.KEYCODE_CAMERA, prefs.getInt("ptt_key", -1))
        assertTrue(shown(es(Strings.pttLearned)))

        rule.tap(es(Strings.allow))
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(app).nextStartedActivity.action)
        assertTrue(shown("${es(Strings.batteryUse)}: 30% ${es(Strings.batteryPer10h)} (2", substring = true))
        assertTrue(shown("${es(Strings.consentAccepted)}: beta-2026-12-05-r2 · ", substring = true))
        assertTrue(shown("Servidor / server", substring = true))
        assertTrue(shown(" · ${es(Strings.crew)} ", substring = true))
        assertTrue(shown("1.0.0 (1)"))
        rule.tap(es(Strings.update))
        rule.waitUntil(10_000) { shown("✓ 1.0.0") || shown(es(Strings.updateAvailable)) }

        rule.tap(es(Strings.forget))
        rule.tap(es(Strings.forget))
        listOf("number", "code_ct", "code_iv").forEach { assertFalse(prefs.contains(it)) }
        assertFalse(prefs.getBoolean("onboarded", true))
        rule.onNodeWithText(es(Strings.welcomeTitle)).assertExists()
    }
}
