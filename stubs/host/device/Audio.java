// Stand-in for the phone (not part of the app): its microphone, speaker and headset button, over Robolectric's audio shadows.
package device;

import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.media.session.MediaSession;
import android.view.KeyEvent;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaSession;

/** Microphone input (a sine tone or silence, delivered in real time) and what the app gave its audio tracks (48 kHz mono). */
final class Audio {
    static volatile double hz, amp;
    static long micSamples, played, sounding, plays;
    static final short[] window = new short[9600], lastSound = new short[9600];
    static int fill;

    static void installMic() {
        ShadowAudioRecord.setSourceProvider(rec -> new ShadowAudioRecord.AudioRecordSource() {
            final int rate = rec.getSampleRate() * rec.getChannelCount();
            double phase;
            long due = System.nanoTime();

            @Override
            public int readInShortArray(short[] b, int off, int n, boolean blocking) {
                for (int i = 0; i < n; i++, phase += 2 * Math.PI * hz / rate) b[off + i] = (short) (amp * 32767 * Math.sin(phase));
                synchronized (Audio.class) {
                    micSamples += n;
                }
                due += n * 1_000_000_000L / rate;
                return sleep((due - System.nanoTime()) / 1_000_000) ? n : 0;
            }
        });
    }

    static boolean sleep(long ms) {
        try {
            if (ms > 0) Thread.sleep(ms);
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }

    static void tone(double toneHz, double toneAmp) {
        hz = toneHz;
        amp = toneHz == 0 ? 0 : toneAmp;
    }

    /** PCM written to a playing track: the last 200 ms are kept, and the last 200 ms that had sound. */
    static synchronized void played(short[] pcm, int off, int n) {
        double sum = 0;
        for (int i = off; i < off + n; i++, fill = (fill + 1) % window.length) sum += (double) (window[fill] = pcm[i]) * pcm[i];
        played += n;
        if (n > 0 && Math.sqrt(sum / n) > 300) {
            sounding += n;
            for (int i = 0; i < window.length; i++) lastSound[i] = window[(fill + i) % window.length];
        }
    }

    static synchronized String report() {
        return String.format("mic: %s, %.1f s read%nspeaker: %d play() calls, %.1f s streamed, %.1f s of it with sound%n"
                + "  now (last 200 ms): %s%n  last sound: %s", hz == 0 ? "silence" : String.format("tone %.0f Hz amp %.2f", hz, amp),
                micSamples / 48000.0, plays, played / 48000.0, sounding / 48000.0, describe(window), describe(lastSound));
    }

    /** RMS level in dBFS and the pitch counted from zero crossings. */
    static String describe(short[] s) {
        double sum = 0;
        int crossings = 0;
        for (int i = 0; i < s.length; i++) {
            sum += (double) s[i] * s[i];
            if (i > 0 && (s[i - 1] < 0) != (s[i] < 0)) crossings++;
        }
        double rms = Math.sqrt(sum / s.length) / 32768;
        return rms < 0.001 ? "silent" : String.format("%.1f dBFS, about %d Hz", 20 * Math.log10(rms), crossings * 5 / 2);
    }

    /** Speaker: voice streamed to a playing track is taken in real time; the tones (static tracks) are counted by play(). */
    @Implements(AudioTrack.class)
    public static class Track extends ShadowAudioTrack {
        @RealObject AudioTrack real;

        @Implementation
        protected int native_write_short(short[] data, int off, int n, int format, boolean blocking) {
            if (real.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) return n;
            played(data, off, n);
            return !blocking || sleep(n * 1000L / (real.getSampleRate() * real.getChannelCount())) ? n : 0;
        }

        @Override
        @Implementation
        protected void play() {
            super.play();
            synchronized (Audio.class) {
                plays++;
            }
        }
    }

    /** Keeps the media sessions the app creates, so a headset button reaches the active one's callback as Android routes it. */
    @Implements(MediaSession.class)
    public static class Session extends ShadowMediaSession {
        static final List<MediaSession> all = new CopyOnWriteArrayList<>();
        @RealObject MediaSession real;

        @Override
        @Implementation
        protected void __constructor__(Context context, String tag) {
            super.__constructor__(context, tag);
            all.add(real);
        }

        static void button(KeyEvent key) throws ReflectiveOperationException {
            MediaSession s = all.stream().filter(MediaSession::isActive).reduce((a, b) -> b)
                    .orElseThrow(() -> new IllegalStateException("no active media session"));
            Object handler = field(MediaSession.class, "mCallback").get(s);
            MediaSession.Callback callback = (MediaSession.Callback) field(handler.getClass(), "mCallback").get(handler);
            boolean used = callback.onMediaButtonEvent(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, key));
            System.out.println("headset " + key.getKeyCode() + (key.getAction() == KeyEvent.ACTION_DOWN ? " down: " : " up: ")
                    + (used ? "handled" : "not handled"));
        }

        static Field field(Class<?> c, String name) throws NoSuchFieldException {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        }
    }
}
