/*
 * Restart lambda for two screens that each take a Function1, a Function0, a composer and flags:
 * kind 0 replays AudioTestScreen and any other kind replays permissionRequest. Before each call,
 * the stored flags get bit 0 set and go through updateChangedFlags; for example, 8 becomes 9.
 */
package app.onboarding;

import app.screens.ActivationContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class RetryWrapper implements Function2 {
    public final int kind;
    public final Function1 onClick;
    public final Function0 content;
    public final int flags;

    public RetryWrapper(Function1 onClick,
                        Function0 content, int flags, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object var1, Object var2) {
        Function1 sr;
        // Each branch unboxes the second argument only as a null check; its value is never used.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) var1;
                ((Integer) var2).intValue();
                sr = onClick;
                int bitmaskSet = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ActivationContent.AudioTestScreen(
                        sr, content, composer, bitmaskSet);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) var1;
                ((Integer) var2).intValue();
                sr = onClick;
                int bitmaskSet = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ActivationContent.permissionRequest(
                        sr, content, composer, bitmaskSet);
                return Unit.INSTANCE;
            }
            // The default branch makes the same permissionRequest call as kind 1 and then reaches
            // the shared return after the switch.
            default: {
                Composer composer = (Composer) var1;
                ((Integer) var2).intValue();
                sr = onClick;
                int bitmaskSet = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ActivationContent.permissionRequest(
                        sr, content, composer, bitmaskSet);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
