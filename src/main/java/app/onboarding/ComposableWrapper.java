/*
 * Replays one composable call, chosen by kind, with a single captured argument when its scope
 * restarts. The call is made again with the composer passed in and flags rebuilt from the stored
 * ones.
 */
package app.onboarding;

import app.radio.SignalStrength;
import app.screens.ActivationContent;
import app.widgets.ButtonKt;
import kotlin.Unit;
import com.evtetro.fronteravoz.ui.MainActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart lambda. kind picks the call and the type target must have: MainActivity for 0
 * (AppContent), Function1 for 1, SignalStrength for 2, and ComposableBlock for any other kind
 * (ContentBox). A mismatched target fails with a cast error.
 */
public final class ComposableWrapper implements Function2 {
    public final int kind;
    public final Object target;
    /**
     * Flags of the original call. Each branch sets bit 0 on them and runs them through
     * updateChangedFlags before passing them on; for example, 0 becomes 1 first.
     */
    public final int flags;

    public ComposableWrapper(int flags, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object var1, Object var2) {
        int kind = this.kind;
        Composer presences = (Composer) var1;
        // The cast fails at once if the second argument is not an Integer. Each branch then
        // dereferences it, which throws if it is null, but its value is never used.
        Integer integer = (Integer) var2;
        switch (kind) {
            case 0: {
                integer.intValue();
                int outerFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ActivationContent.AppContent((MainActivity) target, presences, outerFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                integer.intValue();
                int outerFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ActivationContent.showStoringIndicator((Function1) target, presences, outerFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                integer.intValue();
                int outerFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ActivationContent.StatusIndicator((SignalStrength) target, presences, outerFlags);
                return Unit.INSTANCE;
            }
            default: {
                integer.getClass();
                int outerFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // For the default kind, the target is passed straight on as the box's content
                // lambda.
                ButtonKt.ContentBox((Function2) target, presences, outerFlags);
                return Unit.INSTANCE;
            }
        }
    }

}
