package app.onboarding;

import androidx.compose.runtime.Composer;
import app.screens.ActivationContent;

/**
 * All fields are forwarded to ProgressRing in declaration order. Only flags is altered, with its
 * lowest bit set, and extra goes through unchanged as the last argument.
 */
public final class ConfigLambda implements A1.e_2 {
    public final String title;
    public final long timeout;
    public final long interval;
    public final float scale;
    public final boolean enabled;
    public final String subtitle;
    public final A1.a_2 onPrimary;
    public final A1.a_2 onSecondary;
    public final A1.a_2 onTertiary;
    public final int flags;
    public final int extra;

    public ConfigLambda(String title, long timeout, long interval, float scale, boolean enabled, String subtitle, A1.a_2 onPrimary, A1.a_2 onSecondary, A1.a_2 onTertiary, int flags, int extra) {
        this.title = title;
        this.timeout = timeout;
        this.interval = interval;
        this.scale = scale;
        this.enabled = enabled;
        this.subtitle = subtitle;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onTertiary = onTertiary;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = D.d_2.Q((flags) | 1);
        // onTertiary becomes ProgressRing's ninth argument, which is named onOffline here.
        A1.a_2 onOffline = onTertiary;
        int mask = extra;
        ActivationContent.ProgressRing(title, timeout, interval, scale, enabled, subtitle, onPrimary, onSecondary, onOffline, composer, i, mask);
        return m1.x_2.a;
    }
}
