/*
 * Runnable that runs one RadioSession step chosen by kind: 0 connects, 1 checks liveness, and any
 * other value requests members. Each branch catches any Throwable and logs its class and message
 * through the session logger, so a failing step never propagates to the executing thread.
 */
package app.radio;

public final class RelayTask implements Runnable {

    public final int kind;
    public final RadioSession relay;

    public RelayTask(RadioSession relay, int kind) {
        this.kind = kind;
        this.relay = relay;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                RadioSession session = this.relay;

                try {
                    session.connect();
                } catch (Throwable error) {
                    session.logger.log("relay internal error " + error.getClass().getSimpleName() + ": " + error.getMessage());
                }
                break;
            case 1:
                session = this.relay;

                try {
                    session.checkLiveness();
                } catch (Throwable error) {
                    session.logger.log("relay internal error " + error.getClass().getSimpleName() + ": " + error.getMessage());
                }
                break;
            default:
                session = this.relay;

                try {
                    // Members are requested only on a LIVE link; in any other phase this run does
                    // nothing.
                    if (session.state.phase == LinkState.LIVE) {
                        session.requestMembers();
                    }
                } catch (Throwable error) {
                    session.logger.log("relay internal error " + error.getClass().getSimpleName() + ": " + error.getMessage());
                }
                break;
        }
    }
}
