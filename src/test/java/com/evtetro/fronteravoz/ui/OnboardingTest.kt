package com.evtetro.fronteravoz.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.ui.test.center
import androidx.compose.ui.test.down
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.up
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.radio.Strings
import com.evtetro.fronteravoz.RadioService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.sin

/** Welcome → Activate (number and code checks, encrypted code) → Consent → Permissions → voice test → Radio. */
@RunWith(AndroidJUnit4::class)
class OnboardingTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun shown(s: Strings) = rule.onAllNodesWithText(es(s)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun welcomeActivateConsentPermissionsVoiceTestRadio() {
        useConsoleKeyStore()
        val activity = rule.activity
        val app = activity.application
        val prefs = activity.settings.prefs
        rule.onNodeWithText(es(Strings.brand)).assertExists()
        rule.tap(es(Strings.start))

        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("12")
        rule.tap(es(Strings.activate))
        assertTrue(shown(Strings.badNumber))
        fields[0].performTextReplacement("33 10001")
        rule.tap(es(Strings.activate))
        assertTrue(shown(Strings.missingCode))
        fields[1].performTextInput("abc123")
        rule.tap(es(Strings.activate))
        assertEquals("33*10001", prefs.getString("number", null))
        assertEquals("abc123", storedCode(prefs))

        val ticks = rule.onAllNodes(isToggleable())
        ticks[0].performSemanticsAction(SemanticsActions.OnClick)
        ticks[1].performSemanticsAction(SemanticsActions.OnClick)
        rule.tap(es(Strings.consentAccept))
        assertFalse(prefs.contains("consent_33*10001"))
        ticks[2].performSemanticsAction(SemanticsActions.OnClick)
        rule.tap(es(Strings.consentAccept))
        assertTrue(prefs.getString("consent_33*10001", "")!!.startsWith("beta-2026-12-05-r2|"))

        assertTrue(shown(Strings.permMicTitle))
        rule.tap(es(Strings.allow))
        val ask = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), ask.requestedPermissions.toList())
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        rule.waitForIdle()
        assertTrue(shown(Strings.permNotifTitle) && shown(Strings.permDenied))
        rule.tap(es(Strings.notNow))
        assertTrue(shown(Strings.permBatteryTitle) && !shown(Strings.permDenied))
        rule.tap(es(Strings.allow))
        val battery = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.intent.action)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        shadowOf(activity).receiveResult(battery.intent, android.app.Activity.RESULT_OK, null)
        rule.waitForIdle()
        assertEquals(RadioService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        var phase = 0.0
        val voice = AtomicBoolean(true)
        ShadowAudioRecord.setSourceProvider {
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInShortArray(b: ShortArray, off: Int, n: Int, blocking: Boolean): Int {
                    Thread.sleep(20)
                    for (i in 0 until n) b[off + i] = if (voice.get()) (16000 * sin(phase++ * 0.06)).toInt().toShort() else 0
                    return n
                }
            }
        }
        val ring = rule.onNode(hasContentDescription(es(Strings.testHold)) and hasClickAction())
        ring.performTouchInput { down(center) }
        rule.waitUntil(3_000) { shown(Strings.testRecording) }
        Thread.sleep(300)
        voice.set(false)
        Thread.sleep(300)
        ring.performTouchInput { up() }
        rule.waitUntil(5_000) { shown(Strings.testHeard) }
        ring.performTouchInput { down(center) }
        rule.waitUntil(3_000) { shown(Strings.testRecording) }
        Thread.sleep(300)
        ring.performTouchInput { up() }
        rule.waitUntil(5_000) { shown(Strings.testNotHeard) }
        rule.tap(es(Strings.done))
        assertTrue(prefs.getBoolean("onboarded", false))
        assertTrue(shown(Strings.settings))
    }
}
