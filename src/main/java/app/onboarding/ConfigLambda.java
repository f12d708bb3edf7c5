package app.onboarding;

import androidx.compose.runtime.Composer;
import app.screens.ActivationContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * All fields are forwarded to ProgressRing in declaration order. Only flags is altered, with its
 * lowest bit set, and extra goes through unchanged as the last argument.
 */
public final class ConfigLambda implements Function2 {
    public final String title;
    public final long timeout;
    public final long interval;
    public final float scale;
    public final boolean enabled;
    public final String subtitle;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final Function0 onTertiary;
    public final int flags;
    public final int extra;

    public ConfigLambda(String title, long timeout, long interval, float scale, boolean enabled, String subtitle, Function0 onPrimary, Function0 onSecondary, Function0 onTertiary, int flags, int extra) {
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
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = RecomposeScopeImplKt.updateChangedFlags((flags) | 1);
        // onTertiary becomes ProgressRing's ninth argument, which is named onOffline here.
        Function0 onOffline = onTertiary;
        int mask = extra;
        ActivationContent.ProgressRing(title, timeout, interval, scale, enabled, subtitle, onPrimary, onSecondary, onOffline, composer, i, mask);
        return Unit.INSTANCE;
    }
}
