/*
 * Restart lambda for two onboarding screens that take the same arguments: kind 0 replays
 * ConsentContent and any other kind replays WelcomeScreen. Both get the stored onNext and
 * onLanguage callbacks, the language and the content action, plus flags rebuilt from the saved
 * ones.
 */
package app.onboarding;

import app.radio.SpeechLocale;
import app.screens.ActivationContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentWrapper implements Function2 {
    public final int kind;
    public final Function1 onNext;
    public final SpeechLocale language;
    public final Function1 onLanguage;
    public final Function0 content;
    public final int flags;

    public ContentWrapper(Function1 onNext, SpeechLocale lang,
                          Function1 onLanguage, Function0 content,
                          int flags, int kind) {
        this.kind = kind;
        this.onNext = onNext;
        this.language = lang;
        this.onLanguage = onLanguage;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object var1, Object var2) {
        int kind = this.kind;
        Composer composer = (Composer) var1;
        ((Integer) var2).intValue();
        // The unboxed second argument above is only checked and never used; a null there throws
        // before either screen is called.
        switch (kind) {
            case 0: {
                // Sets bit 0 on the saved flags before updateChangedFlags; for example, 2 becomes
                // 3.
                int bitmaskSet = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ActivationContent.ConsentContent(this.onNext, this.language,
                        this.onLanguage, this.content, composer, bitmaskSet);
                break;
            }
            default: {
                int bitmaskSet = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ActivationContent.WelcomeScreen(this.onNext, this.language,
                        this.onLanguage, this.content, composer, bitmaskSet);
            }
        }
        return Unit.INSTANCE;
    }
}
