/*
 * Re-invokes ActivationContent.GroupList in mode 0, or GroupDetails in any other mode, with the
 * captured RadioState, Function1 callback and Function0 onResult, passing the given Composer and
 * the stored flags with bit 0 set through updateChangedFlags.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;
import app.radio.RadioState;
import app.screens.ActivationContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PairedActionLambda implements Function2 {

    public final int mode;

    public final RadioState session;
    public final Function1 callback;
    public final Function0 onResult;
    public final int flags;

    public PairedActionLambda(RadioState session, Function1 callback, Function0 onResult, int flags, int mode) {
        this.mode = mode;
        this.session = session;
        this.callback = callback;
        this.onResult = onResult;
        this.flags = flags;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Int argument above is only unboxed, and it affects neither the composable chosen nor
        // the flags passed.
        switch (mode) {
            case 0:
                int i = RecomposeScopeImplKt.updateChangedFlags((flags) | 1);
                ActivationContent.GroupList(session, callback, onResult, composer, i);
                return Unit.INSTANCE;
            default:
                int i2 = RecomposeScopeImplKt.updateChangedFlags((flags) | 1);
                ActivationContent.GroupDetails(session, callback, onResult, composer, i2);
                return Unit.INSTANCE;
        }
    }
}
