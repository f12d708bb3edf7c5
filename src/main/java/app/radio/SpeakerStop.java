package app.radio;

/** The relay ended our talk for reason (anything but our own ptt_stop). */
public final class SpeakerStop extends RelayMessage {
    public final String reason;

    public SpeakerStop(String reason) {
        this.reason = reason;
    }
}
