/*
 * Two transport profiles: cellular uses a 60 s heartbeat and a 12000-byte send buffer, Wi-Fi uses
 * 20 s and 16000 bytes.
 */
package app.radio;

public enum Transport {
    CELLULAR(60, 12_000),
    WIFI(20, 16_000);

    public final int heartbeatSec;

    public final int sendBufferBytes;

    Transport(int heartbeatSec, int sendBufferBytes) {
        this.heartbeatSec = heartbeatSec;
        this.sendBufferBytes = sendBufferBytes;
    }
}
