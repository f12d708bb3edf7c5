/*
 * Composable content that renders ActivationContent.BrandTitle from a label function, a
 * SpeechLocale and a content function, all fixed at construction.
 */
package app.onboarding;

import app.radio.SpeechLocale;
import androidx.compose.runtime.Composer;
import app.screens.ActivationContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsLambda implements Function2 {
    public final int kind;
    public final Function1 label;
    public final SpeechLocale state;
    public final Function1 content;

    public SettingsLambda(Function1 label, SpeechLocale labelState, Function1 content, int kind) {
        this.kind = kind;
        this.label = label;
        this.state = labelState;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both values of kind lead to the same BrandTitle call with the same arguments, so kind
        // does not change what is shown; for example, kind 0 and kind 3 render alike.
        switch (kind)
        {
            case 0:
                Composer composer = (Composer) composerArg;
                // When the low two bits of the changed flags equal 2 and the composer allows
                // skipping, the title is not emitted again this pass.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Function1 content = this.content;
                    ActivationContent.BrandTitle(label, state, content, composer, 0);
                }
                return Unit.INSTANCE;
            default:
                composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Function1 content = this.content;
                    ActivationContent.BrandTitle(label, state, content, composer, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
