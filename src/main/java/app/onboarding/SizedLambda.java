/*
 * Restart callback that composes ActivationContent.levelIndicator again with the size and timeout
 * captured when it was built.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.screens.ActivationContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SizedLambda implements Function2 {
    public final long timeout;
    public final int index;
    public final float size;

    public SizedLambda(float size, int index, long timeout) {
        this.size = size;
        this.timeout = timeout;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The flags given to levelIndicator come from the stored index with its lowest bit set,
        // put through updateChangedFlags, not from the changed argument.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
        ActivationContent.levelIndicator(this.size, this.timeout, (Composer) composer, i);
        return Unit.INSTANCE;
    }
}
