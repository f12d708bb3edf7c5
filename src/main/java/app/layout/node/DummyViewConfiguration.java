package app.layout.node;

import androidx.compose.ui.platform.ViewConfiguration;

/**
 * Constant timing values: duration 300, fade 400, no delay, distance 16.
 */
public final class DummyViewConfiguration implements ViewConfiguration {
    @Override
    public final float getTouchSlop() {
        return 16.0f;
    }

    @Override
    public final long getDoubleTapTimeoutMillis() {
        return 300L;
    }

    @Override
    public final long getDoubleTapMinTimeMillis() {
        return 0L;
    }

    @Override
    public final long getLongPressTimeoutMillis() {
        return 400L;
    }
}
