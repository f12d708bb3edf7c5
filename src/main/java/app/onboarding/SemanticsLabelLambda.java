package app.onboarding;

import app.radio.Strings;
import s0.a_2;
import s0.g_2;
import s0.h_2;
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
                h_2 semantics = (h_2) obj;
                B1.k_2.e(semantics, "$this$semantics");
                q_2.d(semantics, (String) labels.f(Strings.allcallHold));
                // Only mode 0 registers an extra action, and it does so under g_2.b with a null
                // label.
                Z1.m_2 action = new Z1.m_2(9);
                semantics.b(g_2.b, new a_2(null, action));
                return m1.x_2.a;
            case 1:
                h_2 semantics2 = (h_2) obj;
                B1.k_2.e(semantics2, "$this$semantics");
                q_2.d(semantics2, (String) labels.f(Strings.groups));
                return m1.x_2.a;
            default:
                h_2 semantics3 = (h_2) obj;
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
