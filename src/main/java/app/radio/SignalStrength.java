package app.radio;

/** Link quality shown for the relay, from the ping round trip: GOOD under 150 ms, FAIR under 400 ms, else WEAK. */
public enum SignalStrength {
    GOOD,
    FAIR,
    WEAK,
    UNKNOWN
}
