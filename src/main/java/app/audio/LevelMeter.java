package app.audio;

/** Signal level of one audio direction: the audio worker reports each frame's RMS, the UI reads [level]. */
public final class LevelMeter {
    public volatile float level;

    public void update(float rms) {
        level = rms;
    }
}
