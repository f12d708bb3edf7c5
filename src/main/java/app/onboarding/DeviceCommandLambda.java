package app.onboarding;

import androidx.compose.runtime.Composer;
import app.audio.UiState;
import app.screens.ActivationContent;

/**
 * Kinds 0 to 4 each pick one screen. Any other value, including a negative one, falls through to
 * showTalkToggle.
 */
public final class DeviceCommandLambda implements A1.e_2 {

    public final int kind;

    public final UiState device;
    public final A1.c_2 callback;
    public final int flags;

    /**
     * The flags and kind parameters are both int and sit next to each other, so swapping them
     * still compiles but selects the wrong screen.
     */
    public DeviceCommandLambda(UiState callTarget, A1.c_2 callback, int i, int kind) {
        this.kind = kind;
        this.device = callTarget;
        this.callback = callback;
        this.flags = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                int i = D.d_2.Q((flags) | 1);
                ActivationContent.TalkingStatus(device, callback, composer, i);
                return m1.x_2.a;
            case 1:
                int i2 = D.d_2.Q((flags) | 1);
                ActivationContent.AllCallButtons(device, callback, composer, i2);
                return m1.x_2.a;
            case 2:
                int i3 = D.d_2.Q((flags) | 1);
                ActivationContent.memberList(device, callback, composer, i3);
                return m1.x_2.a;
            case 3:
                int i4 = D.d_2.Q((flags) | 1);
                ActivationContent.ConsentScreen(device, callback, composer, i4);
                return m1.x_2.a;
            case 4:
                int i5 = D.d_2.Q((flags) | 1);
                ActivationContent.showConnectionStatus(device, callback, composer, i5);
                return m1.x_2.a;
            default:
                int i6 = D.d_2.Q((flags) | 1);
                ActivationContent.showTalkToggle(device, callback, composer, i6);
                return m1.x_2.a;
        }
    }
}
