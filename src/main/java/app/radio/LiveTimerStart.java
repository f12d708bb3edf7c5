/*
 * Deferred callback that, if the session's generation still equals the captured one, stamps
 * lastReceiveMs, stores the time elapsed since sentAtMs as connectMs, and replaces the session's
 * repeating RelayTask.
 */
package app.radio;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class LiveTimerStart implements Function0 {

    public final int generation;

    public final RadioSession session;

    public final long sentAtMs;

    public LiveTimerStart(int generation, long sentAtMs, RadioSession session) {
        this.generation = generation;
        this.session = session;
        this.sentAtMs = sentAtMs;
    }

    @Override
    public final Object invoke() {
        int generation = this.generation;
        RadioSession session = this.session;
        // Only act if the session has not moved on to another connection since this was scheduled.
        if (generation == session.generation) {
            Function0 clock = session.clock;
            session.lastReceiveMs = ((Number) clock.invoke()).longValue();
            // The clock is read a second time here: sentAtMs 1000 and a read of 1250 store 250.
            long offsetMs = ((Number) clock.invoke()).longValue() - this.sentAtMs;
            SessionCounters stats = session.stats;
            stats.connectMs = offsetMs;
            // Cancelling the earlier task first stops this path from leaving two scheduled, and
            // false lets a pass already running finish. The new task first runs after 1000 ms,
            // then 1000 ms after each run ends.
            Future future = session.scanTask;
            if (future != null) {
                future.cancel(false);
            }
            session.scanTask = session.scheduler.scheduleWithFixedDelay(new RelayTask(session, 1), 1000L, 1000L, TimeUnit.MILLISECONDS);
        }
        return Unit.INSTANCE;
    }
}
