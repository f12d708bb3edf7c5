package app.onboarding;

import androidx.compose.runtime.MutableState;

/**
 * Mode 0 stores the text as entered and any other mode stores it trimmed. Both clear the error
 * state, so a shown error goes away as soon as the input changes.
 */
public final class InputTextHandler implements A1.c_2 {
    public final int mode;
    public final MutableState textState;
    public final MutableState errorState;

    public InputTextHandler(MutableState textState, MutableState errorState, int i) {
        this.mode = i;
        this.textState = textState;
        this.errorState = errorState;
    }

    @Override
    public final Object f(Object obj) {
        switch (mode) {
            case 0:
                String it = (String) obj;
                B1.k_2.e(it, "it");
                textState.setValue(it);
                errorState.setValue(null);
                return m1.x_2.a;
            default:
                String value = (String) obj;
                B1.k_2.e(value, "it");
                // Stores the trimmed input
                value = J1.j_2.Z0(value).toString();
                textState.setValue(value);
                errorState.setValue(null);
                return m1.x_2.a;
        }
    }
}
