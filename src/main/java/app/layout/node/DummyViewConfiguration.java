package app.layout.node;

import androidx.compose.ui.platform.ViewConfiguration;

/**
 * Constant touch values: double tap within 300 ms (no minimum), long press after 400 ms, touch slop 16.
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
