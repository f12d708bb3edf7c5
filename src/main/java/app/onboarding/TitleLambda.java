package app.onboarding;

import androidx.compose.runtime.Composer;
import app.radio.SpeechLocale;
import app.screens.ActivationContent;
import kotlin.jvm.functions.Function3;

/**
 * Mode 0 needs a SpeechLocale source and an A1.c_2 callback for languageSelector. Any other mode
 * needs a String source and an L.a_2 callback.
 */
public final class TitleLambda implements A1.e_2 {

    public final int mode;
    public final Object source;
    public final m1.e_2 callback;
    public final int flags;

    public TitleLambda(Object source, m1.e_2 callback, int flags, int mode) {
        this.mode = mode;
        this.source = source;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (mode) {
            case 0:
                ((Integer) obj2).intValue();
                SpeechLocale value = (SpeechLocale) source;
                A1.c_2 onChange = (A1.c_2) callback;
                int i = D.d_2.Q((flags) | 1);
                ActivationContent.languageSelector(value, onChange, composer, i);
                return m1.x_2.a;
            default:
                ((Integer) obj2).getClass();
                String title = (String) source;
                Function3 content = (Function3) callback;
                int q = D.d_2.Q((flags) | 1);
                ActivationContent.SectionWithContent(title, content, composer, q);
                return m1.x_2.a;
        }
    }
}
