/*
 * Sits between a producer that pushes decoded PCM and a consumer that pulls fixed-size blocks.
 * Both sides lock the buffer object itself, so push (static but synchronized on the instance),
 * pull and bufferedMillis never interleave. The ring array with readIndex and count is the shared
 * state, and read is the unlocked inner step that pull uses. primed gates playback and is cleared
 * on each underrun, so after one, playback waits for the target again.
 */
package app.radio;

import java.util.Arrays;

// Jitter buffer for 48 kHz mono PCM (48 samples = 1 ms). Playback starts once targetFrames ms are
// buffered; each underrun raises the target by 60 ms up to maxFrames, and more than 1000 full pulls
// in a row lower it by 20 ms, down to minFrames.
public final class JitterBuffer {
    public final int minFrames = 120;
    public int targetFrames;
    public final int maxFrames = 600;
    public final int capFrames = 900;
    /**
     * A ring of 192000 samples is 4000 ms at 48 samples per ms; count never exceeds its length.
     */
    public final short[] samples;
    /**
     * readIndex is the oldest queued sample; the write position is derived as (readIndex + count)
     * mod capacity.
     */
    public int readIndex;
    public int count;
    public boolean primed;
    /**
     * resyncNeeded is cleared by every push; while it is set, pull may start below the target and
     * an underrun does not raise the target.
     */
    public boolean resyncNeeded;
    /**
     * Full pulls counted since the last underrun or target decrease.
     */
    public int quietRuns;

    public JitterBuffer() {
        this.samples = new short[192000];
        this.targetFrames = 120;
    }

    // Appends decoded samples. On overflow the oldest audio is dropped; when more than
    // targetFrames + capFrames ms are queued, the backlog is cut back to targetFrames ms.
    public static void push(JitterBuffer jitterBuffer, short[] input) {
        int skip;
        int length = input.length;
        synchronized (jitterBuffer) {
            jitterBuffer.resyncNeeded = false;
            short[] sArr = jitterBuffer.samples;
            // Input longer than the ring keeps only its last 192000 samples; for example, 200000
            // samples in gives skip 8000.
            if (length > sArr.length) {
                skip = length - sArr.length;
                length = sArr.length;
            } else {
                skip = 0;
            }
            int total = jitterBuffer.count + length;
            int overflow = total - sArr.length;
            // Overflow discards the oldest samples so that count + length equals capacity exactly
            // before writing.
            if (overflow > 0) {
                jitterBuffer.readIndex = (jitterBuffer.readIndex + overflow) % sArr.length;
                jitterBuffer.count = jitterBuffer.count - overflow;
            }
            int queued = jitterBuffer.count;
            int writeIndex = (jitterBuffer.readIndex + queued) % sArr.length;
            for (int k = 0; k < length; k++) {
                short[] buffer = jitterBuffer.samples;
                buffer[writeIndex] = input[skip + k];
                writeIndex++;
                if (writeIndex == buffer.length) {
                    writeIndex = 0;
                }
            }
            int newCount = queued + length;
            jitterBuffer.count = newCount;
            int limit = jitterBuffer.capFrames + jitterBuffer.targetFrames;
            // With target 120, the limit of 1020 ms is 48960 samples; a count of 50000 drops
            // 44240, leaving 5760 samples (120 ms).
            if (newCount > limit * 48) {
                int drop = newCount - (jitterBuffer.targetFrames * 48);
                jitterBuffer.readIndex = (jitterBuffer.readIndex + drop) % jitterBuffer.samples.length;
                jitterBuffer.count = newCount - drop;
            }
        }
    }

    // Milliseconds of audio queued.
    public final synchronized int bufferedMillis() {
        // Integer division drops any partial millisecond: 100 samples reads as 2.
        return this.count / 48;
    }

    /**
     * Not synchronized and unchecked: callers must hold this object's monitor, as pull does, and
     * pass frames no greater than count or out.length.
     */
    public final void read(short[] out, int frames) {
        for (int k = 0; k < frames; k++) {
            short[] buffer = this.samples;
            int index = this.readIndex;
            out[k] = buffer[index];
            int next = index + 1;
            this.readIndex = next;
            if (next == buffer.length) {
                this.readIndex = 0;
            }
        }
        this.count -= frames;
    }

    /**
     * Fills [out]; returns false when it holds only silence.
     */
    public final synchronized boolean pull(short[] out) {
        int length = out.length;
        if (!this.primed) {
            int available = this.count;
            // Before priming, playback waits until targetFrames ms are queued (5760 samples at
            // 120) unless resyncNeeded accepts any non-empty amount; an empty unprimed buffer
            // always yields silence.
            if (available == 0 || (!this.resyncNeeded && available < this.targetFrames * 48)) {
                Arrays.fill(out, 0, out.length, (short) 0);
                return false;
            }
            this.primed = true;
        }
        int count = this.count;
        boolean ok = true;
        // Underrun: plays what is left, zero-fills the tail and unprimes. Steps of +60 capped at
        // 600 and −20 that stop at 120 keep targetFrames a multiple of 20 within 120..600.
        if (count < length) {
            read(out, count);
            for (int k = count; k < length; k++) {
                out[k] = 0;
            }
            if (!this.resyncNeeded) {
                int grown = this.targetFrames + 60;
                this.targetFrames = grown > maxFrames ? maxFrames : grown;
                this.quietRuns = 0;
            } else {
                this.resyncNeeded = false;
            }
            this.primed = false;
            // Still returns true if any real samples were played, even partly.
            if (count <= 0) {
                ok = false;
            }
        } else {
            read(out, length);
            int runs = this.quietRuns + 1;
            this.quietRuns = runs;
            // Decay needs 1001 consecutive full pulls; at minFrames the counter keeps running
            // without a reset.
            if (runs > 1000) {
                int target = this.targetFrames;
                if (target > minFrames) {
                    this.targetFrames = target - 20;
                    this.quietRuns = 0;
                }
            }
        }
        return ok;
    }
}
