package app.radio;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Small session jobs: reconnect now, forget the activation, and schedule the delayed relay-error task.
 */
public final class SessionTask implements Function0 {
    public final int mode;
    public final RadioSession session;

    public SessionTask(RadioSession session, int mode) {
        this.mode = mode;
        this.session = session;
    }

    /**
     * Mode 0 reconnects, mode 1 forgets the activation, and any other value schedules the
     * relay-error task.
     */
    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: { // Reconnect now with a fresh attempt count, if the session was started.
                RadioSession s = session;
                if (s.started) {
                    s.attemptCount = 0;
                    Future<?> pingTask = s.pingTask;
                    if (pingTask != null) {
                        // cancel(false) lets a ping that is already running finish, but stops a
                        // scheduled one from firing after the new connect.
                        pingTask.cancel(false);
                    }
                    s.connect();
                }
                return Unit.INSTANCE;
            }
            case 1: { // Forget the activation: stop, clear the token and keep only the network state.
                RadioSession s = session;
                // The token is cleared and started is dropped before the connection reset, so a
                // later mode 0 run does nothing.
                s.accessToken = "";
                s.started = false;
                s.resetConnection(true);
                s.state = new RadioState(s.state.hasNetwork, s.state.network, 134216959);
                s.publishState();
                return Unit.INSTANCE;
            }
            default: { // Run the relay-error task in 800 ms with the current count.
                RadioSession s = session;
                // The count is read now, so the task gets the value from scheduling time even if a
                // press bumps failureCount during the 800 ms.
                int generation = s.failureCount;
                s.scheduler.schedule(new RelayErrorTask(s, generation, 0), 800L, TimeUnit.MILLISECONDS);
                return Unit.INSTANCE;
            }
        }
    }
}
