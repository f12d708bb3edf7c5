/*
 * Deferred callback that reports a connection close. When invoked, and only if the session's
 * generation still equals the one captured at construction, it passes a ClosedEvent built from
 * reason and code to the session's handleFailure; otherwise nothing happens.
 */
package app.radio;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class StatusDispatch implements Function0 {

    public final int generation;

    public final int variant;

    public final RadioSession session;

    public final int code;

    public final String reason;

    /**
     * The parameters arrive in a different order from the fields; variant picks the switch branch
     * in invoke.
     */
    public StatusDispatch(int generation, RadioSession session, int code, String reason, int variant) {
        this.variant = variant;
        this.generation = generation;
        this.session = session;
        this.code = code;
        this.reason = reason;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                int generation = this.generation;
                RadioSession session = this.session;
                // A close queued under an earlier generation is dropped here.
                if (generation == session.generation) {
                    session.handleFailure(new ClosedEvent(this.reason, this.code));
                }
                return Unit.INSTANCE;
            default:
                int otherGeneration = this.generation;
                RadioSession otherSession = this.session;
                if (otherGeneration == otherSession.generation) {
                    otherSession.handleFailure(new ClosedEvent(this.reason, this.code));
                }
                return Unit.INSTANCE;
        }
    }
}
