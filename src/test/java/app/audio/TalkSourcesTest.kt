/*
 * Exercises the ways talk starts and stops against one Robolectric RadioService: key events
 * through MainActivity, the headset hook through MediaSessionCallback, and TalkControl.startTalk
 * calls that must be refused. The init block prepares the service for talk and collects the key of
 * every notice emitted on TalkControl.scope into notices. The refusal test compares that list in
 * order.
 */
package app.audio

import android.Manifest
import android.content.Intent
import android.view.KeyEvent
import android.view.KeyEvent.ACTION_DOWN
import android.view.KeyEvent.ACTION_UP
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.radio.RadioState
import app.radio.Strings
import app.radio.liveState
import com.evtetro.fronteravoz.FronteraApp
import com.evtetro.fronteravoz.RadioService
import com.evtetro.fronteravoz.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The activity's resume starts the radio; talk from its keys (known and learned) and the headset button, and the refusals' notices. */
@RunWith(AndroidJUnit4::class)
class TalkSourcesTest {
    private val app = ApplicationProvider.getApplicationContext<FronteraApp>()
    private val svc = Robolectric.buildService(RadioService::class.java).create().get()
    private val notices = ArrayList<Strings>()
    /**
     * The Unconfined dispatcher starts the collector immediately in the launching thread instead
     * of queueing it on another dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    init {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        svc.micActive = true
        svc.audio.stopRequested = true
        svc.session.state = liveState()
        svc.session.scheduler.shutdownNow()
        // Each collected notice contributes only its key, so the assertions compare Strings values
        // rather than translated text.
        scope.launch { TalkControl.scope.collect { notices += it.key } }
    }

    @After
    fun stop() = scope.cancel()

    @Test
    fun resumeStartsTheRadioAndKeysAndHeadsetTalk() {
        // These prefs store a number, an encrypted code and a consent record, which lead firstStep
        // past activation and consent. onboarded then makes isRepeater true. radio_on is set and
        // 136 is stored as the learned talk key.
        app.appStore().prefs.edit().putBoolean("onboarded", true).putInt("ptt_key", 136).putBoolean("radio_on", true)
            .putString("number", "33*1").putString("code_ct", "x").putString("code_iv", "y")
            .putString("consent_33*1", "beta-2026-12-05-r2|1765900000000|es").commit()
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = screen.get()
        // Resuming the activity must start the radio service with foreground set to true.
        assertEquals(true, shadowOf(app).nextStartedService?.getBooleanExtra("foreground", false))
        fun key(action: Int, code: Int) = activity.dispatchKeyEvent(KeyEvent(action, code)).let { svc.transmitting }
        // 261 talks without having been learned; 136 talks because it is the stored ptt_key. Each
        // up ends the talk its down started.
        assertEquals(listOf(true, false, true, false), listOf(key(ACTION_DOWN, 261), key(ACTION_UP, 261), key(ACTION_DOWN, 136), key(ACTION_UP, 136)))
        val headset = MediaSessionCallback(svc.ptt)
        fun button(action: Int) = headset.onMediaButtonEvent(Intent(Intent.ACTION_MEDIA_BUTTON)
            .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(action, KeyEvent.KEYCODE_HEADSETHOOK))).let { svc.transmitting }
        // The headset hook toggles: the first down starts talk and its up leaves talk running; the
        // second down stops it.
        assertEquals(listOf(true, true, false, false), listOf(button(ACTION_DOWN), button(ACTION_UP), button(ACTION_DOWN), button(ACTION_UP)))
        screen.pause().stop().destroy()
    }

    @Test
    fun refusalsSayWhy() {
        // Three startTalk calls under worsening conditions must each emit their own notice, in
        // call order: first the inactive mic, then the replaced session state, then denied
        // microphone permission.
        svc.micActive = false
        TalkControl.startTalk("t", false)
        svc.session.state = RadioState(false, null, 134217727)
        TalkControl.startTalk("t", false)
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        TalkControl.startTalk("t", false)
        assertEquals(listOf(Strings.notifOpenToTalk, Strings.noCoverageReconnecting, Strings.permMicBody), notices)
        // No refusal may leave the service transmitting.
        assertFalse(svc.transmitting)
    }
}
