package app.onboarding;

import app.audio.TalkControl;
import app.radio.Strings;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import s0.q_2;

/**
 * Labels are looked up through labels on every call and are never cached. Modes 0 and 1 cast the
 * lookup to String, so a non-String result throws there.
 */
public final class SemanticsLabelLambda implements A1.c_2 {

    public final int mode;

    public final A1.c_2 labels;

    public SemanticsLabelLambda(int mode, A1.c_2 labels) {
        this.mode = mode;
        this.labels = labels;
    }

    @Override
    public final Object f(Object obj) {
        switch (mode) {
            case 0:
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                B1.k_2.e(semantics, "$this$semantics");
                q_2.d(semantics, (String) labels.f(Strings.allcallHold));
                // Only mode 0 registers an extra action, and it does so under g_2.b with a null
                // label.
                kotlin.jvm.functions.Function0<Boolean> action = () -> { TalkControl.toggleTalk("screen-allcall", true); return true; };
                semantics.set(SemanticsActions.INSTANCE.getOnClick(), new AccessibilityAction<>(null, action));
                return m1.x_2.a;
            case 1:
                SemanticsPropertyReceiver semantics2 = (SemanticsPropertyReceiver) obj;
                B1.k_2.e(semantics2, "$this$semantics");
                q_2.d(semantics2, (String) labels.f(Strings.groups));
                return m1.x_2.a;
            default:
                SemanticsPropertyReceiver semantics3 = (SemanticsPropertyReceiver) obj;
                B1.k_2.e(semantics3, "$this$semantics");
                Object step = labels.f(Strings.storingIndicator);
                Object content = labels.f(Strings.storingDetail);
                // The default mode concatenates the two lookups, so "A" and "B" become "A. B". A
                // null lookup appears as the text "null".
                q_2.d(semantics3, step + ". " + content);
                return m1.x_2.a;
        }
    }
}
