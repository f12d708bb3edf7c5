/*
 * Feeds MediaButtonReceiver a fixed sequence of broadcast intents and records, after each one,
 * whether the service is transmitting. The steps are not independent: each expected value depends
 * on the talk state the earlier steps left behind.
 */
package app.audio

import android.Manifest
import android.content.Intent
import android.view.KeyEvent
import androidx.core.os.bundleOf
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.radio.liveState
import com.evtetro.fronteravoz.RadioService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class MediaButtonReceiverTest {
    private val svc = Robolectric.buildService(RadioService::class.java).create().get()

    /** Sends [intent] and returns whether the radio is transmitting afterwards. */
    private fun talking(intent: Intent): Boolean {
        MediaButtonReceiver(svc.ptt).onReceive(svc, intent)
        return svc.transmitting
    }

    private fun ptt(vararg extras: Pair<String, Any?>) = Intent("android.intent.action.PTT").putExtras(bundleOf(*extras))

    private fun key(action: Int) = Intent("android.intent.action.PTT").putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(action, 0))

    @Test
    fun downUpActionsAndStateExtras() {
        shadowOf(svc.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Puts the service in a state where a press can start talk: microphone active, a live
        // session state, and the session scheduler shut down so queued tasks do not run during the
        // test.
        svc.micActive = true
        svc.audio.stopRequested = true
        svc.session.state = liveState()
        svc.session.scheduler.shutdownNow()
        val steps = listOf(
            Intent("com.zello.ptt.down") to true, Intent("com.zello.ptt.up") to false,
            ptt("state" to true) to true, ptt("KeyDown" to false) to false,
            ptt("action" to 0) to true, ptt("state" to 0) to false,
            ptt("isDown" to 1) to true, ptt("pressed" to "no") to false,
            ptt("keycode_state" to "DOWN") to true, key(KeyEvent.ACTION_UP) to false,
            key(KeyEvent.ACTION_DOWN) to true, ptt("state" to 1L, "pressed" to true) to false,
            Intent("android.intent.action.PTT") to true, Intent("com.example.other") to true,
            Intent() to true, Intent("com.zello.ptt.up") to false)
        // Mapping every step before comparing means a failure shows the whole expected and actual
        // sequence, not just the first mismatch.
        assertEquals(steps.map { it.second }, steps.map { talking(it.first) })
    }
}
