package app.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.radio.SpeechLocale;
import app.radio.UpdateInfo;
import app.screens.ActivationContent;
import com.evtetro.fronteravoz.ui.MainActivity;

/**
 * One class serves four screens, chosen by kind. Fields are untyped and cast per branch, so each
 * field must hold the type its kind's branch casts to, or e throws ClassCastException.
 */
public final class ScreenContentLambda implements A1.e_2 {

    public final int kind;

    public final Object content;
    public final Object target;
    public final Object state;
    public final int flags;

    public ScreenContentLambda(MainActivity target, UpdateInfo state, A1.c_2 content, int flags) {
        this.kind = 1;
        this.target = target;
        this.state = state;
        this.content = content;
        this.flags = flags;
    }

    /**
     * Kind comes from the caller and should be 0 or 2 to match the casts. The first argument is
     * stored in content and the second in target, which is the reverse of their names.
     */
    public ScreenContentLambda(A1.c_2 target, Object content, m1.e_2 error, int flags, int kind) {
        this.kind = kind;
        this.content = target;
        this.target = content;
        this.state = error;
        this.flags = flags;
    }

    public ScreenContentLambda(String label, Modifier modifier, A1.a_2 action, int flags) {
        this.kind = 3;
        this.target = label;
        this.content = modifier;
        this.state = action;
        this.flags = flags;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                String label = (String) target;
                A1.e_2 trailing = (A1.e_2) state;
                // Every branch sets the lowest bit of flags before passing it on. The other fields
                // are forwarded unchanged.
                int e = D.d_2.Q((flags) | 1);
                ActivationContent.ActivationPage((A1.c_2) content, label, trailing, composer, e);
                return m1.x_2.a;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int e2 = D.d_2.Q((flags) | 1);
                ActivationContent.UpdateScreen((MainActivity) target, (UpdateInfo) state, (A1.c_2) content, composer2, e2);
                return m1.x_2.a;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                SpeechLocale value = (SpeechLocale) target;
                A1.c_2 onChange = (A1.c_2) state;
                int e3 = D.d_2.Q((flags) | 1);
                ActivationContent.BrandTitle((A1.c_2) content, value, onChange, composer3, e3);
                return m1.x_2.a;
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                String str = (String) target;
                Modifier modifier = (Modifier) content;
                A1.a_2 onClick = (A1.a_2) state;
                int e4 = D.d_2.Q((flags) | 1);
                k2.d_2.c(str, modifier, onClick, composer4, e4);
                return m1.x_2.a;
        }
    }
}
