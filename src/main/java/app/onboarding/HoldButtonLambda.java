package app.onboarding;

import androidx.compose.runtime.Composer;
import app.screens.ActivationContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * All fields are forwarded to HoldButton in declaration order. Only flags is altered, with its
 * lowest bit set, and extra goes through unchanged as the last argument.
 */
public final class HoldButtonLambda implements Function2 {
    public final String label;
    public final long color;
    public final long textColor;
    public final float size;
    public final boolean enabled;
    public final String hint;
    public final Function0 onPress;
    public final Function0 onRelease;
    public final Function0 onToggle;
    public final int flags;
    public final int extra;

    public HoldButtonLambda(String label, long color, long textColor, float size, boolean enabled, String hint, Function0 onPress, Function0 onRelease, Function0 onToggle, int flags, int extra) {
        this.label = label;
        this.color = color;
        this.textColor = textColor;
        this.size = size;
        this.enabled = enabled;
        this.hint = hint;
        this.onPress = onPress;
        this.onRelease = onRelease;
        this.onToggle = onToggle;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = RecomposeScopeImplKt.updateChangedFlags((flags) | 1);
        int mask = extra;
        ActivationContent.HoldButton(label, color, textColor, size, enabled, hint, onPress, onRelease, onToggle, composer, i, mask);
        return Unit.INSTANCE;
    }
}
