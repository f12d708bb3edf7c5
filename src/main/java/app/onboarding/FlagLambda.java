/*
 * Re-invokes ActivationContent.EmergencyWarning with the captured content, enabled flag and extra
 * mask, passing the Composer it is given and the stored flags with bit 0 set through
 * updateChangedFlags.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;
import app.screens.ActivationContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FlagLambda implements Function2 {
    public final Function1 content;
    public final boolean enabled;
    public final int flags;
    /**
     * Passed unchanged as the last argument of EmergencyWarning, separate from flags, and
     * updateChangedFlags does not touch it.
     */
    public final int extra;

    public FlagLambda(Function1 content, boolean enabled, int flags, int extra) {
        this.content = content;
        this.enabled = enabled;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The getClass call above only throws if the boxed Int is null, and its value is never
        // used.
        int i = RecomposeScopeImplKt.updateChangedFlags((flags) | 1);
        boolean flag = this.enabled;
        int mask = extra;
        ActivationContent.EmergencyWarning(content, flag, composer, i, mask);
        return Unit.INSTANCE;
    }
}
