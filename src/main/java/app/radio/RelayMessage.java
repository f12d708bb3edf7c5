package app.radio;

/** Something the PTT logic hands to RadioSession.dispatchEvents: a frame to send or a local effect. */
public abstract class RelayMessage {
}
