package app.radio

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.evtetro.fronteravoz.RadioService
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** A socket that keeps what the app sends: texts as String, binary frames as ByteArray. */
fun fakeSocket(sent: MutableList<Any>) = object : WebSocket {
    override fun request() = Request.Builder().url("https://relay1.example/talk").build()
    override fun queueSize() = 0L
    override fun send(text: String) = sent.add(text)
    override fun send(bytes: ByteString) = sent.add(bytes.toByteArray())
    override fun close(code: Int, reason: String?) = true
    override fun cancel() {}
}

/** The floor: press, grant, busy, release, revoke and refusals as the relay's answers arrive. */
@RunWith(AndroidJUnit4::class)
class FloorControlTest {
    private val service = Robolectric.buildService(RadioService::class.java).create().get()
    private val s = service.session
    private val sent = ArrayList<Any>()
    private val granted = """{"type":"floor_granted","speaker":"33*1","group":7}"""

    init {
        s.scheduler.shutdownNow()
        service.audio.stopRequested = true
        s.webSocket = fakeSocket(sent)
        s.state = liveState()
        s.pendingState = PttController("33*1")
    }

    private fun text(json: String) = FrameHandler(s.generation, s, json, 1).invoke()
    private fun press() = PttTask(s, false).invoke()
    private fun frame(last: Boolean = false) = OpusSendTask(s, last, byteArrayOf(5), 960).invoke()
    private val ptt get() = s.pendingState.state

    /** What went out since the last call: message types, "audio" for frames. */
    private fun out() = sent.map { if (it is String) it.substringAfter("\"type\":\"").substringBefore('"') else "audio" }
        .also { sent.clear() }

    @Test
    fun grantedTalkSendsQueuedAudioThenStops() {
        press()
        frame()
        assertEquals(listOf("ptt_start"), out())
        assertEquals(PttState.REQUESTING, ptt)
        text(granted)
        assertEquals(listOf("audio"), out())
        assertEquals(PttState.HOLDING, ptt)
        assertEquals(1L, s.stats.permits)
        frame()
        frame(true)
        assertEquals(listOf("audio", "audio", "ptt_stop"), out())
        assertEquals(PttState.IDLE, ptt)
    }

    @Test
    fun releaseBeforeGrantFlushesThenStops() {
        press()
        frame()
        frame(true)
        out()
        text(granted)
        assertEquals(listOf("audio", "audio", "ptt_stop"), out())
        assertEquals(PttState.IDLE, ptt)
    }

    @Test
    fun busyRevokedReleasedAndRefusedEndTheTurn() {
        service.transmitting = true
        press()
        frame()
        text("""{"type":"floor_busy","speaker":"33*2","group":7}""")
        assertEquals(PttState.IDLE, ptt)
        assertEquals(0, s.pendingState.queue.size)
        assertEquals(1L, s.stats.busyRejections)
        assertFalse(service.transmitting)

        press()
        text(granted)
        text("""{"type":"floor_revoked","group":7,"reason":"allcall","by":"33*3"}""")
        assertEquals(PttState.IDLE, ptt)
        assertEquals(1L, s.stats.listenMessages)

        press()
        text(granted)
        text("""{"type":"floor_released","speaker":"33*1","reason":"max_time"}""")
        assertEquals(PttState.IDLE, ptt)

        press()
        out()
        text("""{"type":"error","error":"not_member","group":7}""")
        assertEquals(listOf("ptt_stop"), out())
        assertEquals(PttState.IDLE, ptt)
        text(granted)
        assertEquals(listOf("ptt_stop"), out())
    }
}
