package app.radio;

/** Relay protocol version. */
public enum ProtocolVersion {
    /**
     * All-call needs V2; PttTask refuses it under LEGACY.
     */
    V2,
    LEGACY,
}
