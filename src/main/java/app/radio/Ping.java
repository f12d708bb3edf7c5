package app.radio;

/** The floor was granted to us: play the permit tone. */
public final class Ping extends RelayMessage {
    public static final Ping INSTANCE = new Ping();

    private Ping() {
    }
}
