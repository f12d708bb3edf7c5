/*
 * Runs one audio worker per thread for the shared AudioEngine. Mode 0 records frames from the
 * microphone, meters them, encodes them and hands each packet to the engine's packet sink until
 * talk ends. Any other mode drains the engine's jitter buffer into an AudioTrack in 960-sample
 * frames until a stop is requested or playback goes idle. Both workers take their stop conditions
 * from volatile flags on the engine, and each takes audio focus before its work and gives it back
 * afterwards. The playback worker works with startPlayback through the engine's lock and
 * workerThread, and restarts itself through startPlayback if a start arrived while it was
 * finishing.
 */
package app.audio;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Process;

import app.radio.OpusEncoder;
import app.radio.Transport;
import com.evtetro.fronteravoz.FronteraApp;

/**
 * The audio workers. [mode] selects which of the two the instance drives:
 *
 *  - 0: captures 16-bit mono PCM at 48 kHz from the microphone, encodes one frame
 *    at a time and hands each packet to the engine's packet sink.
 *
 *  - any other value: pulls PCM from the engine's jitter buffer and writes it to
 *    an AudioTrack; stops after a sustained idle period once the buffer is empty.
 *
 * Each mode runs on its own thread.
 */
public final class AudioLoop implements Runnable {
    /**
     * Zero selects capture and every other value selects playback; startPlayback passes 1.
     */
    public final int mode;
    public final AudioEngine outer;

    public AudioLoop(AudioEngine outer, int mode) {
        this.mode = mode;
        this.outer = outer;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Both workers run at urgent-audio priority, so the scheduler favours them over
                // ordinary threads.
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                // Transport is read once, so a change to networkType during a talk does not change
                // this capture's frame size or encoder.
                Transport transport = outer.networkType;
                // 48 samples per millisecond at 48 kHz.
                int frameSamples = transport.heartbeatSec * 48;
                short[] pcm = new short[frameSamples];
                int minBuf = AudioRecord.getMinBufferSize(
                        48000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                AudioFocusRequest focus =
                        new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE).build();
                AudioRecord rec = null;
                try {
                    // 192 bytes per millisecond is 48 samples × 2 bytes × 2 frames, so the buffer
                    // holds two frames. With heartbeatSec 20 it is 3840 bytes, raised to minBuf
                    // when the device needs more.
                    int recBuf = Math.max(minBuf, transport.heartbeatSec * 192);
                    // VOICE_COMMUNICATION first, MIC where it can't be opened.
                    for (int src : new int[] {
                            MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                            MediaRecorder.AudioSource.MIC}) {
                        try {
                            // If a recorder fails to initialize, it is released and the next
                            // source is tried, and an exception also moves on. The first source
                            // that initializes ends the loop through the break.
                            AudioRecord r = new AudioRecord(
                                    src, 48000, AudioFormat.CHANNEL_IN_MONO,
                                    AudioFormat.ENCODING_PCM_16BIT, recBuf);
                            if (r.getState() != AudioRecord.STATE_INITIALIZED) {
                                r.release();
                                continue;
                            }
                            rec = r;
                        } catch (Exception ex) {
                            continue;
                        }
                        break;
                    }
                    // Neither source could be opened. This return still passes through the finally
                    // below, which clears capturing and zeroes the input meter.
                    if (rec == null) {
                        FronteraApp.log("no recorder");
                        outer.capturing = false;
                        return;
                    }
                    outer.audioManager.requestAudioFocus(focus);
                    // The encoder is closed by try-with-resources before the finally releases the
                    // recorder.
                    try (OpusEncoder encoder = new OpusEncoder(transport)) {
                        rec.startRecording();
                        while (true) {
                            // One packet per full frame.
                            int n;
                            // read may return fewer samples than asked, so it is repeated at the
                            // advancing offset until the frame is full. Zero or a negative error
                            // code aborts capture through the catch below.
                            for (int filled = 0; filled < frameSamples; filled += n) {
                                n = rec.read(pcm, filled, frameSamples - filled);
                                if (n <= 0) {
                                    throw new IllegalStateException("read " + n);
                                }
                            }
                            // capturing is sampled only after the frame is full, so the frame
                            // being recorded when talk was released is still sent, flagged as the
                            // last one.
                            boolean talking = outer.capturing;
                            boolean lastOfTalk = !talking;
                            // stopping ends capture at once, without sending the frame just read.
                            if (outer.stopping) {
                                break;
                            }
                            // RMS of the frame for the input meter.
                            float rms = 0f;
                            // The zero check guards the division when heartbeatSec is 0. Example:
                            // a frame where every sample is 16384 gives s = 0.5 and an RMS of 0.5,
                            // and silence gives 0.
                            if (frameSamples != 0) {
                                double sum = 0.0;
                                for (int j = 0; j < frameSamples; j++) {
                                    double s = pcm[j] / 32768.0;
                                    sum = s * s + sum;
                                }
                                rms = (float) Math.sqrt(sum / frameSamples);
                            }
                            outer.inputLevel.update(rms);
                            // A null result skips sending this frame, but capture goes on.
                            byte[] data = encoder.encode(pcm);
                            if (data != null) {
                                // lastOfTalk is true only for the frame after which the loop
                                // breaks.
                                outer.packetSink.invoke(data, lastOfTalk, frameSamples);
                            }
                            // The frame captured after talk ended went out as the last one.
                            if (!talking) {
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    FronteraApp.log("capture error " + e.getClass().getSimpleName() + ": " + e.getMessage());
                } finally {
                    // Runs on every exit, including the no-recorder return and read errors. A
                    // failure in stop is swallowed so that release and the focus abandonment still
                    // happen.
                    outer.capturing = false;
                    outer.inputLevel.update(0f);
                    if (rec != null) {
                        try {
                            rec.stop();
                        } catch (Exception ex) {
                        }
                    }
                    if (rec != null) {
                        rec.release();
                    }
                    outer.audioManager.abandonAudioFocusRequest(focus);
                }
                return;
            }
            default: {
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                // 9600 bytes is 4800 mono 16-bit samples, or 100 ms at 48 kHz; it is used when the
                // device minimum is smaller.
                int minBuf = AudioTrack.getMinBufferSize(
                        48000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                AudioTrack track;
                try {
                    track = new AudioTrack.Builder()
                            .setAudioAttributes(
                                    new AudioAttributes.Builder()
                                            .setUsage(AudioAttributes.USAGE_MEDIA)
                                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                                            .build())
                            .setAudioFormat(
                                    new AudioFormat.Builder()
                                            .setSampleRate(48000)
                                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                            .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                                            .build())
                            .setBufferSizeInBytes(Math.max(minBuf, 9600))
                            .setTransferMode(AudioTrack.MODE_STREAM)
                            .build();
                } catch (Exception e) {
                    // Without a track the worker ends with playing cleared. workerThread still
                    // names this thread, but once the thread has exited, startPlayback's isAlive
                    // check lets it start a new one.
                    FronteraApp.log("audiotrack failed ".concat(e.getClass().getSimpleName()));
                    outer.playing = false;
                    return;
                }
                AudioFocusRequest focus =
                        new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                                .setAudioAttributes(
                                        new AudioAttributes.Builder()
                                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                                                .build())
                                .build();
                // 960 samples is 20 ms at 48 kHz. The same array is written to the track whether
                // or not pull produced new PCM.
                short[] out = new short[960];
                try {
                    outer.audioManager.requestAudioFocus(focus);
                    track.play();
                    // Consecutive frames with no PCM from the jitter buffer.
                    int idleFrames = 0;
                    while (!outer.stopRequested) {
                        boolean had = outer.input.pull(out);
                        if (had) {
                            // RMS of the frame for the output meter.
                            double sum = 0.0;
                            for (int j = 0; j < 960; j++) {
                                double v = out[j] / 32768.0;
                                sum = v * v + sum;
                            }
                            outer.outputLevel.update((float) Math.sqrt(sum / 960));
                            idleFrames = 0;
                        } else {
                            idleFrames++;
                        }
                        // In stream mode this write blocks until the track accepts the frame,
                        // which paces the loop at one frame per 20 ms. A negative result is an
                        // error code and ends playback.
                        int n = track.write(out, 0, 960);
                        if (n < 0) {
                            break;
                        }
                        // More than 75 consecutive empty frames, about 1.52 s at 20 ms each,
                        // triggers the idle check. Under the lock, playing is cleared only if the
                        // buffer is still empty; otherwise the counter resets at the next
                        // successful pull.
                        if (idleFrames > 75) {
                            outer.outputLevel.update(0f);
                            synchronized (outer.lock) {
                                // Checked under the lock that startPlayback takes.
                                if (outer.input.bufferedMillis() == 0) {
                                    outer.playing = false;
                                }
                            }
                            // playing is read outside the lock here. A startPlayback that set it
                            // again before this point keeps the worker running, and one arriving
                            // after the break is caught by the restart check in finally.
                            if (!outer.playing) {
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    FronteraApp.log("playback error " + e.getClass().getSimpleName());
                } finally {
                    try {
                        track.stop();
                    } catch (Exception ex) {
                    }
                    track.release();
                    outer.audioManager.abandonAudioFocusRequest(focus);
                    synchronized (outer.lock) {
                        // The reference is cleared only if it still points at this thread, so a
                        // worker started in the meantime keeps its entry.
                        if (outer.workerThread == Thread.currentThread()) {
                            outer.workerThread = null;
                        }
                    }
                    // A start requested while this worker was finishing: run again.
                    if (outer.playing && !outer.stopRequested) {
                        outer.startPlayback();
                    }
                }
                return;
            }
        }
    }
}
