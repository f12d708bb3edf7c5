/*
 * Re-invokes ActivationContent.languageSelector in mode 0, or SectionWithContent in any other
 * mode, casting the captured source and callback to the types that composable takes. It passes on
 * the Composer it is given and the stored flags with bit 0 set through updateChangedFlags.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;
import app.radio.SpeechLocale;
import app.screens.ActivationContent;
import kotlin.jvm.functions.Function3;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Mode 0 needs a SpeechLocale source and a Function1 callback for languageSelector. Any other mode
 * needs a String source and a Function3 callback.
 */
public final class TitleLambda implements Function2 {

    public final int mode;
    public final Object source;
    public final Function callback;
    public final int flags;

    public TitleLambda(Object source, Function callback, int flags, int mode) {
        this.mode = mode;
        this.source = source;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (mode) {
            case 0:
                ((Integer) obj2).intValue();
                // Mode 0 unboxes the Int argument and the other branch only null-checks it through
                // getClass, and neither branch uses its value.
                SpeechLocale value = (SpeechLocale) source;
                Function1 onChange = (Function1) callback;
                int i = RecomposeScopeImplKt.updateChangedFlags((flags) | 1);
                ActivationContent.languageSelector(value, onChange, composer, i);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                // A source that is not a String, such as a SpeechLocale built for mode 0, throws
                // ClassCastException here.
                String title = (String) source;
                Function3 content = (Function3) callback;
                int q = RecomposeScopeImplKt.updateChangedFlags((flags) | 1);
                ActivationContent.SectionWithContent(title, content, composer, q);
                return Unit.INSTANCE;
        }
    }
}
