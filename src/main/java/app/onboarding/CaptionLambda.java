/*
 * Keeps every argument of one ActionButton call so the same button can be drawn again when its
 * recompose scope restarts. Each invoke replays that call with the stored values and the composer
 * it is given.
 */
package app.onboarding;

import app.widgets.ButtonKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/** Re-invokes ActionButton with the captured arguments. */
public final class CaptionLambda implements Function2 {
    public final String text;
    public final long textColor;
    public final long backgroundColor;
    public final Modifier modifier;
    public final Function0 onClick;
    /**
     * changed and defaults are the flag words of the original call, kept as given.
     */
    public final int changed;
    public final int defaults;

    public CaptionLambda(String text, long textColor, long backgroundColor,
                          Modifier modifier, Function0 onClick, int changed, int defaults) {
        this.text = text;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object var1, Object var2) {
        Composer composer = (Composer) var1;
        ((Integer) var2).getClass();
        // The second argument is only checked by the cast and getClass above, and its value is
        // unused. The saved flags get bit 0 set (4 becomes 5) and pass through updateChangedFlags,
        // while defaults is passed on unchanged.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 onClick = this.onClick;
        int defaults = this.defaults;
        ButtonKt.ActionButton(this.text, this.textColor, this.backgroundColor,
                this.modifier, onClick, composer, flags,
                defaults);
        return Unit.INSTANCE;
    }
}
