/*
 * Runnable that acts on a RadioSession only if the expected value it was built with still equals a
 * session counter. Kind 0 checks failureCount and, on a match, dispatches the events from
 * pendingState.stopTalking() and then publishes state. Any other kind checks generation and
 * reports a "no welcome" TransportError when the phase is neither LIVE nor STOPPED. Throwables
 * from either branch are logged by class name and message instead of propagating.
 */
package app.radio;

public final class RelayErrorTask implements Runnable {

    public final int kind;
    public final RadioSession relay;
    public final int expected;

    public RelayErrorTask(RadioSession relay, int expected, int kind) {
        this.kind = kind;
        this.relay = relay;
        this.expected = expected;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                RadioSession session = this.relay;

                try {
                    int failureCount = session.failureCount;
                    int expected = this.expected;

                    // Skip if a newer run has been scheduled in the meantime
                    if (expected != failureCount) {
                        return;
                    }

                    session.dispatchEvents(session.pendingState.stopTalking());
                    session.publishState();
                } catch (Throwable error) {
                    session.logger.log("relay internal error " + error.getClass().getSimpleName() + ": " + error.getMessage());
                }
                break;
            default:
                session = this.relay;

                try {
                    int generation = session.generation;
                    int expected = this.expected;

                    // A mismatch drops the check, so it cannot fail a session whose generation has
                    // since changed.
                    if (expected != generation) {
                        return;
                    }

                    if (session.state.phase != LinkState.LIVE) {
                        LinkState linkPhase = session.state.phase;

                        // A STOPPED session is left as is; only the remaining non-LIVE phases go
                        // to handleFailure.
                        if (linkPhase != LinkState.STOPPED) {
                            TransportError ex = new TransportError("no welcome");
                            session.handleFailure(ex);
                        }
                    }
                } catch (Throwable error) {
                    session.logger.log("relay internal error " + error.getClass().getSimpleName() + ": " + error.getMessage());
                }
                break;
        }
    }
}
