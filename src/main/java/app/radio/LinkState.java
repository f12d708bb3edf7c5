package app.radio;

/** Connection phase of the relay session. */
public enum LinkState {
    IDLE,
    CONNECTING,
    LIVE,
    /**
     * NetworkChangeTask reconnects during RECONNECTING instead of pinging the socket.
     */
    RECONNECTING,
    STOPPED,
}
