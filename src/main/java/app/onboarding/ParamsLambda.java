package app.onboarding;

import androidx.compose.runtime.Composer;
import app.radio.StopReason;
import app.screens.ActivationContent;
import kotlin.jvm.functions.Function3;

public final class ParamsLambda implements A1.e_2 {

    public final int mode;
    public final Object session;
    public final Object label;
    public final m1.e_2 onSave;
    public final m1.e_2 onCancel;
    public final int flags;

    /**
     * Arguments land in differently named fields. The third goes to onSave, and the fourth goes to
     * onCancel.
     */
    public ParamsLambda(Object callback, Object onSave, m1.e_2 onCancel, m1.e_2 message, int flags, int mode) {
        this.mode = mode;
        this.session = callback;
        this.label = onSave;
        this.onSave = onCancel;
        this.onCancel = message;
        this.flags = flags;
    }


    @Override
    public final Object e(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (mode) {
            case 0:
                // In mode 0, session must be a RadioMessageParser, label an A1.c_2, and onSave and
                // onCancel must both be A1.a_2.
                StopReason parsed = (StopReason) session;

                ((Integer) obj2).intValue();
                A1.c_2 labels = (A1.c_2) label;
                A1.a_2 onImport = (A1.a_2) onSave;
                A1.a_2 onDismiss = (A1.a_2) onCancel;
                int i = D.d_2.Q((flags) | 1);
                ActivationContent.showKickedContent(parsed, labels, onImport, onDismiss, composer, i);
                return m1.x_2.a;
            default:
                // In any other mode, session and label must be Strings, onSave an A1.e_2 and
                // onCancel an L.a_2.
                String message = (String) session;

                ((Integer) obj2).getClass();
                String title = (String) label;
                Function3 content = (Function3) onCancel;
                int q = D.d_2.Q((flags) | 1);
                ActivationContent.showLabeledContent(message, title, (A1.e_2) onSave, content, composer, q);
                return m1.x_2.a;
        }

    }
}
