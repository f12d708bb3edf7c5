package app.radio

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.evtetro.fronteravoz.RadioService
import okio.ByteString.Companion.toByteString
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

fun liveState(): RadioState = RadioState(LinkState.LIVE, "33*1", "", emptyList<Any>(), null, PttState.IDLE, null,
    SignalStrength.UNKNOWN, true, "", null, null, 0, "", null, ProtocolVersion.V2, null, emptyList<Any>(), null, null,
    emptyList<Any>(), 0, null, false, false, false, false)

@RunWith(AndroidJUnit4::class)
class FrameHandlerTest {
    private val service = Robolectric.buildService(RadioService::class.java).create().get()
    private val session = service.session

    private fun receive(frame: ByteArray) = FrameHandler(session.generation, session, frame.toByteString(), 0).invoke()

    @Test
    fun sentHeaderIsReadBack() {
        val sent = ArrayList<Any>()
        session.webSocket = fakeSocket(sent)
        service.audio.stopRequested = true
        session.state = liveState()
        session.pendingState.state = PttState.HOLDING
        session.lastAckMs = 0xFFFFFFFFL
        session.connectStartMs = 0x01020304L
        OpusSendTask(session, false, byteArrayOf(9, 8), 960).invoke()
        OpusSendTask(session, true, byteArrayOf(7), 960).invoke()
        val a = sent[0] as ByteArray
        val b = sent[1] as ByteArray
        assertArrayEquals(byteArrayOf(70, 84, 1, 0, -1, -1, -1, -1, 1, 2, 3, 4, 9, 8), a)
        assertArrayEquals(byteArrayOf(70, 84, 1, 1, 0, 0, 0, 0, 1, 2, 3, 24, 7), b)
        assertEquals("{\"type\":\"ptt_stop\"}", sent[2])

        session.lastSpeaker = "33*2"
        receive(a)
        assertEquals(0xFFFFFFFFL, session.sequenceTracker.lastSequence)
        receive(b)
        assertNull(session.sequenceTracker.lastSequence)
        assertEquals(2L, session.stats.frames)
        assertEquals(0L, session.stats.lostFrames)
    }

    @Test
    fun malformedFramesAreCounted() {
        val header = byteArrayOf(70, 84, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0)
        receive(header)
        receive(header.copyOf(11))
        receive(header.copyOf(4097))
        receive(header.copyOf().also { it[2] = 2 })
        receive(header.copyOf().also { it[0] = 71 })
        assertEquals(1L, session.stats.frames)
        assertEquals(4L, session.stats.malformed)
    }
}
