package app.radio;

/** The relay revoked our floor for reason; we go back to listening. */
public final class ListenMessage extends RelayMessage {
    public final String reason;

    public ListenMessage(String reason) {
        this.reason = reason;
    }
}
