package app.radio

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.evtetro.fronteravoz.RadioService
import java.util.concurrent.Callable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class RadioSessionTest {
    private val session = Robolectric.buildService(RadioService::class.java).create().get().session

    @After
    fun stop() {
        session.scheduler.shutdownNow()
    }

    private fun <T> onExecutor(block: () -> T): T = session.scheduler.submit(Callable(block)).get()

    private fun url() = session.webSocket!!.request().url.let { it.encodedPath + "?" + it.encodedQuery }

    private fun start() = onExecutor {
        UiTask(session, "tok", "D33", "33*10001", GroupHints(7, listOf(7, 3, 0, 4, 3), 5), 0).invoke()
        url()
    }

    /** The stop reason if the failure ended the session, else null. */
    private fun stopAfter(run: () -> Unit) = onExecutor {
        run()
        session.state.run { if (phase == LinkState.STOPPED) stop else null }
    }

    private fun fail(ev: SocketEvent) = stopAfter { session.handleFailure(ev) }

    private fun close(code: Int, reason: String = "") =
        stopAfter { StatusDispatch(session.generation, session, code, reason, 0).invoke() }

    @Test
    fun connectBuildsV2TalkUrl() {
        assertEquals("/talk?radio=33%2A10001&talk=7&scan=3%2C4&acct=5", start())
        assertEquals("relay1.example", session.state.host)
    }

    @Test
    fun v2UnavailableFallsBackToLegacyCrewUrl() {
        for (ev in listOf(HttpEvent(404, "", null, null), HttpEvent(400, "", "not_in_crm", null),
                HttpEvent(503, "x groups_off", null, null))) {
            start()
            assertEquals("/crew/d33?radio=33%2A10001", onExecutor { session.handleFailure(ev); url() })
        }
    }

    @Test
    fun terminalFailuresStop() {
        session.started = true
        session.protocol = ProtocolVersion.LEGACY
        assertEquals(ErrorCodes.WRONG_CODE, fail(HttpEvent(401, "", null, null)))
        assertEquals(ErrorCodes.WRONG_CODE, fail(HttpEvent(403, "", null, null)))
        assertEquals(ErrorCodes.BAD_USER, fail(HttpEvent(400, "invalid_radio_id", null, null)))
        assertEquals(ErrorCodes.BAD_USER, fail(HttpEvent(400, "invalid_crew_id", null, null)))
        assertEquals(BillingStop("join_refused", "plan full"), fail(HttpEvent(400, " plan full\n", null, null)))
        assertEquals(BillingStop("join_refused", ""), fail(HttpEvent(400, "{\"e\":1}", null, null)))
        assertEquals(ShopHint("http_404"), fail(HttpEvent(404, "", null, null)))
        assertEquals(ShopHint("http_426"), fail(HttpEvent(426, "", null, null)))
        assertEquals(ErrorCodes.NAME_IN_USE, close(4001))
        assertEquals(ErrorCodes.CODE_REVOKED, close(4401))
        session.pendingDetail = "no funds"
        assertEquals(BillingStop("suspended", "no funds"), close(4402, "billing_suspended"))
        session.pendingDetail = "no groups"
        assertEquals(BillingStop("groups_denied", "no groups"), close(4403))
    }

    @Test
    fun otherFailuresRetryAndTransportErrorsRotateHost() {
        session.started = true
        session.protocol = ProtocolVersion.LEGACY
        for (f in listOf({ fail(HttpEvent(500, "", null, null)) }, { close(1006) }, { fail(TransportError("a")) },
                { fail(TransportError("b")) })) {
            assertNull(f())
            assertEquals(LinkState.RECONNECTING, session.state.phase)
        }
        assertEquals(4, session.state.attempt)
        assertEquals(1, session.hostIndex)
    }
}
