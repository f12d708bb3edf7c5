package app.radio

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.evtetro.fronteravoz.RadioService
import java.util.concurrent.Callable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Reconnect delays: 0.5, 1, 2, 5, 10, 20, then 30 s steps, each scaled by 0.5-1 jitter; a welcome starts over. */
@RunWith(AndroidJUnit4::class)
class ReconnectBackoffTest {
    private val s = Robolectric.buildService(RadioService::class.java).create().get().session

    @After
    fun stop() {
        s.scheduler.shutdownNow()
    }

    @Test
    fun delaysGrowByStepsAndWelcomeResetsThem() {
        s.started = true
        for (step in listOf(500L, 1000, 2000, 5000, 10000, 20000, 30000, 30000)) {
            val delay = s.scheduler.submit(Callable { s.scheduleReconnect(); s.state.reconnectInMs!! }).get()
            assertTrue("$delay for step $step", delay in step / 2..step)
        }
        assertEquals(8, s.state.attempt)
        s.transportErrors = 1
        s.scheduler.submit(Callable { FrameHandler(s.generation, s, """{"type":"welcome","v":2,"talk":7}""", 1).invoke() }).get()
        assertEquals(0, s.attemptCount)
        assertEquals(0, s.transportErrors)
        assertEquals(LinkState.LIVE, s.state.phase)
    }
}
