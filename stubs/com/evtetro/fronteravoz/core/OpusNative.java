package com.evtetro.fronteravoz.core;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusBandwidth;
import io.github.jaredmdobson.concentus.OpusDecoder;
import io.github.jaredmdobson.concentus.OpusEncoder;
import io.github.jaredmdobson.concentus.OpusException;
import io.github.jaredmdobson.concentus.OpusSignal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the app's missing JNI bridge to libopus: the same static calls, done by Concentus (a
 * pure-Java Opus port). Handles are ids into a map (0 = create failed); results follow libopus
 * (sample or byte count, negative error code), and decode with null data conceals a lost packet.
 */
public final class OpusNative {
    private OpusNative() {}

    /** Stands for the native library loader; Concentus needs nothing loaded. */
    public static final class Loader {
        public void ensureLoaded() {}
    }

    public static final Loader loader = new Loader();

    private static final int OPUS_BAD_ARG = -1;
    private static final int OPUS_INTERNAL_ERROR = -3;
    private static final int OPUS_UNIMPLEMENTED = -5;

    private static final Map<Long, Object> handles = new ConcurrentHashMap<>();
    private static final AtomicLong lastHandle = new AtomicLong();

    private static long register(Object codec) {
        long handle = lastHandle.incrementAndGet();
        handles.put(handle, codec);
        return handle;
    }

    public static long decoderCreate(int fs, int channels) {
        try {
            return register(new OpusDecoder(fs, channels));
        } catch (OpusException | RuntimeException e) {
            return 0L;
        }
    }

    /** Decodes [data] (or conceals a lost frame when it is null) into at most [frameSize] samples per channel. */
    public static int decode(long handle, byte[] data, int len, short[] pcm, int frameSize, int fec) {
        Object decoder = handles.get(handle);
        if (!(decoder instanceof OpusDecoder)) return OPUS_BAD_ARG;
        try {
            return ((OpusDecoder) decoder).decode(data, 0, data == null ? 0 : len, pcm, 0, frameSize, fec != 0);
        } catch (IllegalArgumentException e) {
            return OPUS_BAD_ARG;
        } catch (OpusException | RuntimeException e) {
            return OPUS_INTERNAL_ERROR;
        }
    }

    public static void decoderDestroy(long handle) {
        handles.remove(handle);
    }

    /** [application] is libopus's OPUS_APPLICATION_* value (2048 VoIP, 2049 audio, 2051 low delay). */
    public static long encoderCreate(int fs, int channels, int application) {
        OpusApplication app = application == 2048 ? OpusApplication.OPUS_APPLICATION_VOIP
                : application == 2049 ? OpusApplication.OPUS_APPLICATION_AUDIO
                : application == 2051 ? OpusApplication.OPUS_APPLICATION_RESTRICTED_LOWDELAY : null;
        if (app == null) return 0L;
        try {
            return register(new OpusEncoder(fs, channels, app));
        } catch (OpusException | RuntimeException e) {
            return 0L;
        }
    }

    /** The OPUS_SET_* requests the app sends, with libopus's request and value numbers. */
    public static int encoderCtl(long handle, int request, int value) {
        Object codec = handles.get(handle);
        if (!(codec instanceof OpusEncoder)) return OPUS_BAD_ARG;
        OpusEncoder encoder = (OpusEncoder) codec;
        try {
            switch (request) {
                case 4002: encoder.setBitrate(value); break;
                case 4004: encoder.setMaxBandwidth(bandwidth(value)); break;
                case 4006: encoder.setUseVBR(value != 0); break;
                case 4010: encoder.setComplexity(value); break;
                case 4012: encoder.setUseInbandFEC(value != 0); break;
                case 4016: encoder.setUseDTX(value != 0); break;
                case 4024: encoder.setSignalType(value == 3001 ? OpusSignal.OPUS_SIGNAL_VOICE
                        : value == 3002 ? OpusSignal.OPUS_SIGNAL_MUSIC : OpusSignal.OPUS_SIGNAL_AUTO); break;
                default: return OPUS_UNIMPLEMENTED;
            }
            return 0;
        } catch (RuntimeException e) {
            return OPUS_BAD_ARG;
        }
    }

    private static OpusBandwidth bandwidth(int value) {
        switch (value) {
            case 1101: return OpusBandwidth.OPUS_BANDWIDTH_NARROWBAND;
            case 1102: return OpusBandwidth.OPUS_BANDWIDTH_MEDIUMBAND;
            case 1103: return OpusBandwidth.OPUS_BANDWIDTH_WIDEBAND;
            case 1104: return OpusBandwidth.OPUS_BANDWIDTH_SUPERWIDEBAND;
            case 1105: return OpusBandwidth.OPUS_BANDWIDTH_FULLBAND;
            default: throw new IllegalArgumentException("bandwidth " + value);
        }
    }

    /** Encodes [frameSize] samples per channel of [pcm] into [out]; returns the packet length. */
    public static int encode(long handle, short[] pcm, int frameSize, byte[] out) {
        Object encoder = handles.get(handle);
        if (!(encoder instanceof OpusEncoder)) return OPUS_BAD_ARG;
        try {
            return ((OpusEncoder) encoder).encode(pcm, 0, frameSize, out, 0, out.length);
        } catch (IllegalArgumentException e) {
            return OPUS_BAD_ARG;
        } catch (OpusException | RuntimeException e) {
            return OPUS_INTERNAL_ERROR;
        }
    }

    public static void encoderDestroy(long handle) {
        handles.remove(handle);
    }
}
