/*
 * Runs as a session job when connectivity changes. It first copies the new availability and label
 * into the session state, then logs the event with the current phase. It then chooses a reaction
 * from started, available, changed, phase and webSocket, reading and writing RadioSession fields
 * directly.
 */
package app.radio;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.concurrent.Future;

/**
 * Records a network change in the state and then republishes, pings the surviving socket, or
 * reconnects with a fresh attempt count.
 */
public final class NetworkChangeTask implements Function0 {
    public final RadioSession session;
    public final boolean available;
    public final String label;
    public final boolean changed;

    public NetworkChangeTask(RadioSession session, boolean available, String label, boolean changed) {
        this.session = session;
        this.available = available;
        this.label = label;
        this.changed = changed;
    }

    @Override
    public final Object invoke() {
        RadioSession session = this.session;
        // Only available and label come from this task; the other fields come from the current
        // state.
        session.state = RadioState.copy$default(session.state, null, null, null, null, null, null, null, null, this.available, this.label, null, null, 0, null, null, null, null, null, null, null, null, 0, null, false, false, false, false, 134216959);
        boolean changed = this.changed;
        String message = "net available=" + this.available + " label=" + this.label + " changed=" + changed + " phase=" + session.state.phase;
        session.logger.log(message);
        if (!session.started) {
            session.publishState();
        } else if (!this.available) {
            session.publishState();
        } else if (!changed && session.state.phase != LinkState.RECONNECTING && session.webSocket != null) {
            // Same network and the socket is still there: check it instead of reconnecting.
            session.backgroundSinceMs = ((Number) session.clock.invoke()).longValue() + 15000;
            session.sendPing(true);
            session.publishState();
        } else {
            session.attemptCount = 0;
            Future<?> future = session.pingTask;
            if (future != null) {
                // cancel(false) lets a ping already running finish instead of interrupting it;
                // connect() then starts over with attemptCount 0.
                future.cancel(false);
            }
            session.connect();
        }
        return Unit.INSTANCE;
    }
}
