package app.radio

import android.app.NotificationManager
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.audio.Notice
import app.audio.TalkControl
import com.evtetro.fronteravoz.RadioService
import kotlin.math.sin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okio.ByteString.Companion.toByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Another radio's talk: talker shown, its Opus frames decoded in sequence with lost ones concealed, all-call cut-in. */
@RunWith(AndroidJUnit4::class)
class ReceiveTest {
    private val service = Robolectric.buildService(RadioService::class.java).create().get()
    private val s = service.session
    private val encoder = OpusEncoder(Transport.WIFI)
    private val tone = ShortArray(960) { (8000 * sin(it * 0.1)).toInt().toShort() }

    init {
        s.scheduler.shutdownNow()
        service.running = true
        service.audio.stopRequested = true
        s.state = liveState()
    }

    private fun text(json: String) = FrameHandler(s.generation, s, json, 1).invoke()

    private fun receive(seq: Long, last: Boolean = false) {
        val header = byteArrayOf(70, 84, 1, if (last) 1 else 0, 0, 0, 0, seq.toByte(), 0, 0, 0, 0)
        FrameHandler(s.generation, s, (header + encoder.encode(tone)).toByteString(), 0).invoke()
    }

    private val queuedFrames get() = service.audio.input.count / 960

    @Test
    fun talkerFramesAreDecodedInSequenceWithLossConcealed() {
        receive(0)
        assertEquals(0, queuedFrames)
        text("""{"type":"rx","group":7,"speaker":"33*2","allcall":false}""")
        assertEquals("33*2", TalkControl.stateStore.value.talker)
        val notif = shadowOf(service.getSystemService(NotificationManager::class.java)).getNotification(10)
        assertEquals(UiStrings.translate(Strings.someoneTalking, SpeechLocale.ES_MX) + ": 33*2", notif.extras.getCharSequence("android.text").toString())
        receive(0)
        receive(1)
        receive(4)
        assertEquals(5, queuedFrames)
        receive(4)
        receive(2)
        assertEquals(5, queuedFrames)
        receive(9)
        assertEquals(9, queuedFrames)
        assertEquals(6L, s.stats.lostFrames)
        receive(10, last = true)
        assertNull(s.sequenceTracker.lastSequence)
        text("""{"type":"rx","group":7}""")
        assertNull(TalkControl.stateStore.value.talker)
    }

    @Test
    fun allCallCutsIn() {
        val notices = ArrayList<Notice>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { TalkControl.scope.collect { notices += it } }
        text("""{"type":"rx","group":7,"speaker":"33*3","allcall":true}""")
        scope.cancel()
        assertEquals(listOf(Strings.cutIn to "33*3"), notices.map { it.key to it.detail })
        assertEquals(true, s.state.speakerAllcall)
    }
}
