/*
 * stopTalking switches on these ordinals 0, 1, 2, so keep this order.
 */
package app.radio;

public enum PttState {
    IDLE,
    REQUESTING,
    HOLDING
}
