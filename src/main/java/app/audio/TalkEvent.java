/*
 * Kinds of talk event, passed to the service's tone player.
 */
package app.audio;

public enum TalkEvent {
    PERMIT,
    END,      // transmission released
    BUSY,
    RX_END,
    ERROR,    // transmission could not start (no coverage, mic denied)
    CUT_IN
}
