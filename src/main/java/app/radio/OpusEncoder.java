/*
 * Owns a native Opus encoder handle that is configured once in the constructor. encode turns one
 * block of PCM into a packet copied out of a shared buffer, and close releases the handle. Both
 * are synchronized, so close cannot free the handle during an encode, and encode after close
 * returns null.
 */
package app.radio;

import com.evtetro.fronteravoz.core.OpusNative;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

// Opus encoder for 48 kHz mono voice.
public final class OpusEncoder implements AutoCloseable {
    public Transport profile;
    public final byte[] buffer;
    public long handle;

    public OpusEncoder(Transport profile) {
        Intrinsics.checkNotNullParameter(profile, "profile");
        this.profile = profile;
        // A 1500-byte output buffer, so an encoded packet never exceeds that size.
        this.buffer = new byte[1500];
        OpusNative.loader.ensureLoaded();
        long encoderCreate = OpusNative.encoderCreate(48000, 1, 2048);
        this.handle = encoderCreate;
        // A zero handle means creation failed; throwing stops a half-built encoder from being
        // used.
        if (encoderCreate == 0) {
            throw new IllegalStateException("opus encoder create failed");
        }
        // Voice signal, complexity 5, VBR on, DTX off, in-band FEC off, wideband at most,
        // bitrate from the profile.
        OpusNative.encoderCtl(encoderCreate, 4024, 3001);
        OpusNative.encoderCtl(this.handle, 4010, 5);
        OpusNative.encoderCtl(this.handle, 4006, 1);
        OpusNative.encoderCtl(this.handle, 4016, 0);
        OpusNative.encoderCtl(this.handle, 4012, 0);
        OpusNative.encoderCtl(this.handle, 4004, 1103);
        this.profile = profile;
        OpusNative.encoderCtl(this.handle, 4002, profile.sendBufferBytes);
    }

    // Returns null when closed or on an encode error.
    public final synchronized byte[] encode(short[] pcm) {
        int encode;
        long handle = this.handle;
        if (handle == 0) {
            return null;
        }
        // Samples per call are profile.heartbeatSec × 48, so 20 gives 960; pcm must hold at least
        // that many.
        encode = OpusNative.encode(handle, pcm, this.profile.heartbeatSec * 48, this.buffer);
        if (encode <= 0) {
            return null;
        }
        // Copied out because buffer is overwritten by the next encode.
        return Arrays.copyOf(this.buffer, encode);
    }

    @Override
    public final synchronized void close() {
        long handle = this.handle;
        if (handle != 0) {
            OpusNative.encoderDestroy(handle);
            this.handle = 0L;
        }
    }
}
