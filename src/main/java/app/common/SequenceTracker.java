package app.common;

/** Tracks the sequence number of the last audio frame accepted from the relay; null after a reset. */
public final class SequenceTracker {
    public Long lastSequence;
}
