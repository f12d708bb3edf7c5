package app.onboarding;

import androidx.compose.runtime.Composer;
import app.screens.ActivationContent;

/**
 * content and enabled pass straight to EmergencyWarning. flags gets its lowest bit set, and extra
 * is forwarded unchanged.
 */
public final class FlagLambda implements A1.e_2 {
    public final A1.c_2 content;
    public final boolean enabled;
    public final int flags;
    public final int extra;

    public FlagLambda(A1.c_2 content, boolean enabled, int flags, int extra) {
        this.content = content;
        this.enabled = enabled;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = D.d_2.Q((flags) | 1);
        boolean flag = this.enabled;
        int mask = extra;
        ActivationContent.EmergencyWarning(content, flag, composer, i, mask);
        return m1.x_2.a;
    }
}
