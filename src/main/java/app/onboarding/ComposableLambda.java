/*
 * Restart lambda that replays one of three onboarding screens with the same stored callbacks and
 * locale. kind chooses both the screen and the type target must have: MainActivity for mainScreen
 * (0) and SettingsContent (1), and Activation for activationContent (any other kind). A target of
 * the wrong type fails the cast when invoked. All three calls take the same argument order:
 * target, onAccept, locale, onLanguage, the two actions, then the composer and flags.
 */
package app.onboarding;

import app.radio.Activation;
import app.radio.SpeechLocale;
import app.screens.ActivationContent;
import kotlin.Unit;
import com.evtetro.fronteravoz.ui.MainActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableLambda implements Function2 {
    public final int kind;
    /**
     * Typed as Object so one class can carry either an activity or an Activation.
     */
    public final Object target;
    public final Function1 onAccept;
    public final SpeechLocale locale;
    public final Function1 onLanguage;
    public final Function0 firstAction;
    public final Function0 secondAction;
    /**
     * Flags of the original call. Each replay sets bit 0 and then passes them through
     * updateChangedFlags; for example, 6 becomes 7 first.
     */
    public final int changed;

    public ComposableLambda(Object target, Function1 onAccept, SpeechLocale locale,
                            Function1 onLanguage, Function0 firstAction, Function0 secondAction,
                            int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.onAccept = onAccept;
        this.locale = locale;
        this.onLanguage = onLanguage;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object var1, Object var2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) var1;
                ((Integer) var2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ActivationContent.mainScreen((MainActivity) target, onAccept, locale,
                        onLanguage, firstAction, secondAction, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) var1;
                ((Integer) var2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ActivationContent.SettingsContent((MainActivity) target,
                        onAccept, locale, onLanguage, firstAction,
                        secondAction, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) var1;
                ((Integer) var2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ActivationContent.activationContent(
                        (Activation) this.target, onAccept, locale,
                        onLanguage, firstAction, secondAction, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
