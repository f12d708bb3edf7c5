package app.onboarding;

import androidx.compose.runtime.Composer;
import app.radio.RadioState;
import app.screens.ActivationContent;

/**
 * Mode 0 renders GroupList and any other mode renders GroupDetails. Both receive the same session
 * and callbacks, and flags with its lowest bit set.
 */
public final class PairedActionLambda implements A1.e_2 {

    public final int mode;

    public final RadioState session;
    public final A1.c_2 callback;
    public final A1.a_2 onResult;
    public final int flags;

    public PairedActionLambda(RadioState session, A1.c_2 callback, A1.a_2 onResult, int flags, int mode) {
        this.mode = mode;
        this.session = session;
        this.callback = callback;
        this.onResult = onResult;
        this.flags = flags;
    }


    @Override
    public final Object e(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (mode) {
            case 0:
                int i = D.d_2.Q((flags) | 1);
                ActivationContent.GroupList(session, callback, onResult, composer, i);
                return m1.x_2.a;
            default:
                int i2 = D.d_2.Q((flags) | 1);
                ActivationContent.GroupDetails(session, callback, onResult, composer, i2);
                return m1.x_2.a;
        }
    }
}
