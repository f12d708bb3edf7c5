/*
 * Re-invokes one of six ActivationContent composables that each take the same UiState and
 * Function1 callback, with kind picking which one runs. Every branch passes on the Composer it is
 * given and the stored flags with bit 0 set through updateChangedFlags(flags | 1), so the
 * composable runs again with the arguments captured at construction.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;
import app.audio.UiState;
import app.screens.ActivationContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DeviceCommandLambda implements Function2 {

    /**
     * Values 0 to 4 select TalkingStatus, AllCallButtons, memberList, ConsentScreen and
     * showConnectionStatus, and any other value falls through to showTalkToggle.
     */
    public final int kind;

    public final UiState device;
    public final Function1 callback;
    public final int flags;

    public DeviceCommandLambda(UiState callTarget, Function1 callback, int i, int kind) {
        this.kind = kind;
        this.device = callTarget;
        this.callback = callback;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Int argument above is unboxed and discarded, so only the captured flags reach the
        // composable.
        switch (kind) {
            case 0:
                int i = RecomposeScopeImplKt.updateChangedFlags((flags) | 1);
                ActivationContent.TalkingStatus(device, callback, composer, i);
                return Unit.INSTANCE;
            case 1:
                int i2 = RecomposeScopeImplKt.updateChangedFlags((flags) | 1);
                ActivationContent.AllCallButtons(device, callback, composer, i2);
                return Unit.INSTANCE;
            case 2:
                int i3 = RecomposeScopeImplKt.updateChangedFlags((flags) | 1);
                ActivationContent.memberList(device, callback, composer, i3);
                return Unit.INSTANCE;
            case 3:
                int i4 = RecomposeScopeImplKt.updateChangedFlags((flags) | 1);
                ActivationContent.ConsentScreen(device, callback, composer, i4);
                return Unit.INSTANCE;
            case 4:
                int i5 = RecomposeScopeImplKt.updateChangedFlags((flags) | 1);
                ActivationContent.showConnectionStatus(device, callback, composer, i5);
                return Unit.INSTANCE;
            default:
                int i6 = RecomposeScopeImplKt.updateChangedFlags((flags) | 1);
                ActivationContent.showTalkToggle(device, callback, composer, i6);
                return Unit.INSTANCE;
        }
    }
}
