/*
 * Owns a native Opus decoder handle from construction until close. decode and close are
 * synchronized on the instance, so the handle cannot be destroyed during a decode, and after close
 * every decode returns null because the handle is zero.
 */
package app.radio;

import com.evtetro.fronteravoz.core.OpusNative;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

// Decodes incoming opus packets to 48 kHz mono PCM16.
public final class OpusDecoder implements AutoCloseable {
    public final short[] pcm;
    public long handle;
    public int frameSize = 960;

    public OpusDecoder() {
        // 5760 samples is 120 ms at 48 kHz, enough for the longest Opus frame.
        this.pcm = new short[5760];
        OpusNative.loader.ensureLoaded();
        long decoderCreate = OpusNative.decoderCreate(48000, 1);
        this.handle = decoderCreate;
        if (decoderCreate == 0) {
            throw new IllegalStateException("opus decoder create failed");
        }
    }

    // Returns null when closed, for an empty packet, or on a decode error.
    public final synchronized short[] decode(byte[] packet) {
        int decode;
        Intrinsics.checkNotNullParameter(packet, "packet");
        long handle = this.handle;
        if (handle == 0 || packet.length == 0) {
            return null;
        }
        decode = OpusNative.decode(handle, packet, packet.length, this.pcm, this.pcm.length, 0);
        if (decode <= 0) {
            return null;
        }
        // frameSize remembers the sample count of the last good packet, for example 960 for a 20
        // ms packet.
        this.frameSize = decode;
        // A trimmed copy is returned because pcm is reused by the next call.
        return Arrays.copyOf(this.pcm, decode);
    }

    @Override
    public final synchronized void close() {
        long handle = this.handle;
        if (handle != 0) {
            OpusNative.decoderDestroy(handle);
            this.handle = 0L;
        }
    }
}
