/*
 * Composable text content that shows one of four strings, chosen by labelKind and resolved through
 * the strings function, as a Material Text with default styling. Kind 0 shows the number label, 1
 * the number hint, 2 the code label, and any other value the code hint; for example, 5 also gives
 * the code hint.
 */
package app.onboarding;

import app.compose.Material;
import app.radio.Strings;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LabelLambda implements Function2 {
    /**
     * Fixed at construction, so each invocation takes the same branch.
     */
    public final int labelKind;
    /**
     * Maps a Strings key to the text shown; its result is cast to String, so it must return one.
     */
    public final Function1 strings;

    public LabelLambda(int labelKind, Function1 strings) {
        this.labelKind = labelKind;
        this.strings = strings;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (labelKind)
        {
            case 0:
                Composer composer = (Composer) composerArg;
                // When the low two bits of the changed flags equal 2 and the composer allows
                // skipping, nothing is emitted and the previous text stays; otherwise the string
                // is resolved again on each call.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Strings strings = Strings.numberLabel;
                    Material.Text((String) this.strings.invoke(strings), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Strings strings = Strings.numberHint;
                    Material.Text((String) this.strings.invoke(strings), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 2:
                composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Strings strings = Strings.codeLabel;
                    Material.Text((String) this.strings.invoke(strings), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Every kind other than 0, 1 or 2, negatives included, falls here.
            default:
                composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Strings strings = Strings.codeHint;
                    Material.Text((String) this.strings.invoke(strings), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
