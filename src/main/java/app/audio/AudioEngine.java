package app.audio;

import android.media.AudioManager;

import com.evtetro.fronteravoz.RadioService;

import app.radio.JitterBuffer;
import app.radio.OpusDecoder;
import app.radio.Transport;

/**
 * The audio engine: holds the state shared by the capture and playback
 * workers ([AudioLoop]) and starts the playback worker.
 */
public final class AudioEngine {
    public volatile OpusDecoder pendingMode;
    public volatile boolean playing;
    public volatile boolean stopRequested;
    /**
     * Not volatile. It is read and written only while holding lock.
     */
    public Thread workerThread;
    public volatile boolean capturing;
    public volatile boolean stopping;
    public final RadioCallbacks packetSink;
    public final LevelMeter inputLevel;
    public final LevelMeter outputLevel;
    public final AudioManager audioManager;
    // Playback input.
    public final JitterBuffer input;
    // Guards the playback worker's start and exit.
    public final Object lock;
    /**
     * Read once at the start of each capture session to size its frames.
     */
    public volatile Transport networkType;

    public AudioEngine(RadioService outer, RadioCallbacks packetSink, LevelMeter inputLevel, LevelMeter outputLevel) {
        this.packetSink = packetSink;
        this.inputLevel = inputLevel;
        this.outputLevel = outputLevel;
        audioManager = outer.getSystemService(AudioManager.class);
        input = new JitterBuffer();
        lock = new Object();
        networkType = Transport.CELLULAR;
    }

    // Starts the playback worker, or wakes the one still running.
    public final void startPlayback() {
        // Once stopRequested is set, this does nothing. Holding lock keeps it from interleaving
        // with the worker's idle check and its exit.
        synchronized (lock) {
            if (!stopRequested) {
                playing = true;
                Thread t = workerThread;
                // A live worker is kept. Setting playing is enough to make it skip its idle exit.
                if (t != null && t.isAlive()) {
                    lock.notifyAll();
                    return;
                }
                Thread th = new Thread(new AudioLoop(this, 1), "fv-play");
                th.start();
                // Assigned while still holding lock. The new worker's exit path needs the same
                // lock, so it cannot read workerThread before this write.
                workerThread = th;
                return;
            }
        }
    }
}
