package com.evtetro.fronteravoz

import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.audio.TalkControl
import app.audio.UiState
import app.onboarding.ServiceAction
import app.radio.LinkState
import app.radio.ProtocolVersion
import app.radio.PttState
import app.radio.RadioState
import app.radio.SignalStrength
import app.radio.SpeechLocale
import app.radio.Strings
import app.radio.UiStrings
import com.evtetro.fronteravoz.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What starts the radio service (boot, package update) and its ongoing notification. */
@RunWith(AndroidJUnit4::class)
class ServiceStartTest {
    private val app = ApplicationProvider.getApplicationContext<FronteraApp>()
    private val prefs = app.appStore().prefs

    private fun started() = shadowOf(app).nextStartedService?.takeIf { it.component?.className == RadioService::class.java.name }

    @Test
    fun bootAndUpdateStartAnActivatedRadioThatWasOn() {
        prefs.edit().putString("number", "33*10001").putString("code_ct", "x").putString("code_iv", "y").putBoolean("onboarded", true)
            .putString("consent_33*10001", "beta-2026-12-05-r2|1765900000000|es").commit()
        fun boot(action: String) = BootReceiver().onReceive(app, Intent(action)).let { started() != null }
        assertFalse(boot(Intent.ACTION_BOOT_COMPLETED))
        prefs.edit().putBoolean("radio_on", true).commit()
        assertEquals(listOf(true, true, false), listOf(Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED, Intent.ACTION_USER_PRESENT).map(::boot))
    }

    @Test
    fun joinTheChannelStopsTheServiceAndStartsItAnew() {
        ServiceAction(Robolectric.buildActivity(MainActivity::class.java).get(), 0).invoke()
        assertEquals(RadioService::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
        assertEquals(null, started()!!.action)
    }

    @Test
    fun ongoingNotificationFollowsStateAndLeaveStops() {
        val svc = Robolectric.buildService(RadioService::class.java).create().get()
        svc.session.scheduler.shutdownNow()
        svc.running = true
        prefs.edit().putBoolean("radio_on", true).commit()
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        fun t(s: Strings) = UiStrings.translate(s, SpeechLocale.ES_MX)
        fun shown(phase: LinkState, transmitting: Boolean = false, talker: String? = null): String {
            val radio = RadioState(phase, "33*1", "", emptyList<Any>(), null, PttState.IDLE, null, SignalStrength.UNKNOWN, true, "", null,
                null, 0, "", null, ProtocolVersion.V2, null, emptyList<Any>(), null, null, emptyList<Any>(), 0, null, false, false, false, false)
            TalkControl.uiStateFlow.value = UiState(radio, true, transmitting, talker, 0f, 0f)
            svc.refreshNotification()
            return nm.getNotification(10).extras.getCharSequence("android.text").toString()
        }
        assertEquals(t(Strings.notifListening), shown(LinkState.LIVE))
        assertEquals(t(Strings.notifOpenToTalk), nm.getNotification(10).extras.getCharSequence("android.subText").toString())
        assertEquals(t(Strings.notifTalking), shown(LinkState.LIVE, transmitting = true))
        assertEquals(t(Strings.someoneTalking) + ": 33*2", shown(LinkState.LIVE, talker = "33*2"))
        assertEquals(t(Strings.notifReconnecting), shown(LinkState.RECONNECTING))
        assertEquals(t(Strings.notifStopped), shown(LinkState.STOPPED))
        val leave = nm.getNotification(10).actions.single()
        assertEquals(t(Strings.leave), leave.title)
        svc.onStartCommand(shadowOf(leave.actionIntent).savedIntent, 0, 2)
        assertFalse(prefs.getBoolean("radio_on", true))
        assertTrue(shadowOf(svc).isStoppedBySelf)
        app.getSystemService(NotificationManager::class.java).cancel(10)
        svc.refreshNotification()
        assertNull("a late state change re-posted the notification of a left radio", nm.getNotification(10))
    }
}
