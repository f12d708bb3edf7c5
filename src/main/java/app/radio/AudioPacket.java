package app.radio;

/** One framed Opus packet to send as a binary WebSocket message. */
public final class AudioPacket extends RelayMessage {
    public final byte[] data;

    public AudioPacket(byte[] data) {
        this.data = data;
    }
}
