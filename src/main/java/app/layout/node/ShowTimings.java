package app.layout.node;

import app.platform.TimingSpec;

/**
 * Constant timing values: duration 300, fade 400, no delay, distance 16.
 */
public final class ShowTimings implements TimingSpec {
    @Override
    public final float getDistance() {
        return 16.0f;
    }

    @Override
    public final long getDuration() {
        return 300L;
    }

    @Override
    public final long getDelay() {
        return 0L;
    }

    @Override
    public final long getFadeDuration() {
        return 400L;
    }
}
