package app.audio;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import app.onboarding.MeterState;

/**
 * The voice test: records the microphone (48 kHz mono, 16-bit) while meterState.running and, for
 * every 20 ms block, puts the level in dBFS (floor -90) into meterState.levelDb and samples and hands
 * it to onLevel. When running is cleared it plays the recording (up to 10 s) back, so the person
 * hears themselves. On any exit, running is cleared so a new test can start.
 */
public final class VoiceTestWorker implements Runnable {
    public final MeterState meterState;
    public final LevelCallback onLevel;

    /** kind is the id of the merged lambda class this stood for; the voice test is kind 4. */
    public VoiceTestWorker(MeterState meterState, int kind, LevelCallback onLevel) {
        this.meterState = meterState;
        this.onLevel = onLevel;
    }

    @Override
    public void run() {
        short[] pcm = new short[960];
        short[] recording = new short[48000 * 10];
        int recorded = 0;
        AudioRecord rec = null;
        try {
            int minBuf = AudioRecord.getMinBufferSize(48000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            rec = new AudioRecord(MediaRecorder.AudioSource.MIC, 48000, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuf, pcm.length * 4));
            if (rec.getState() != AudioRecord.STATE_INITIALIZED) {
                return;
            }
            rec.startRecording();
            while (meterState.running) {
                int n = rec.read(pcm, 0, pcm.length);
                if (n <= 0) {
                    break;
                }
                double sum = 0.0;
                for (int i = 0; i < n; i++) {
                    double s = pcm[i] / 32768.0;
                    sum += s * s;
                }
                // Silence gives log10(0) = -Infinity, held at the -90 dB floor.
                double levelDb = Math.max(-90.0, 20.0 * Math.log10(Math.sqrt(sum / n)));
                int keep = Math.min(n, recording.length - recorded);
                System.arraycopy(pcm, 0, recording, recorded, keep);
                recorded += keep;
                meterState.levelDb = levelDb;
                meterState.samples.add(levelDb);
                onLevel.invoke(levelDb);
            }
            rec.release();
            rec = null;
            if (recorded > 0) {
                AudioTrack track = new AudioTrack.Builder()
                        .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
                        .setAudioFormat(new AudioFormat.Builder().setSampleRate(48000)
                                .setChannelMask(AudioFormat.CHANNEL_OUT_MONO).setEncoding(AudioFormat.ENCODING_PCM_16BIT).build())
                        .setBufferSizeInBytes(recorded * 2).setTransferMode(AudioTrack.MODE_STREAM).build();
                try {
                    track.play();
                    track.write(recording, 0, recorded);
                    track.stop();
                } finally {
                    track.release();
                }
            }
        } catch (RuntimeException e) {
            // No RECORD_AUDIO permission or no usable microphone: the test just ends.
        } finally {
            if (rec != null) {
                rec.release();
            }
            meterState.running = false;
        }
    }
}
