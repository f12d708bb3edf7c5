package app.radio;

/** The floor was granted to us: play the permit tone. */
public final class PermitTone extends RelayMessage {
    public static final PermitTone INSTANCE = new PermitTone();

    private PermitTone() {
    }
}
