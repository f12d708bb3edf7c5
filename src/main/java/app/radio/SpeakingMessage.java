package app.radio;

/** Our floor request was refused because speaker holds the floor. */
public final class SpeakingMessage extends RelayMessage {
    public final String speaker;

    public SpeakingMessage(String speaker) {
        this.speaker = speaker;
    }
}
