/*
 * Text-change callback that writes each new string into textState and then clears errorState, so
 * any edit removes a shown error; mode 0 stores the text as typed, and any other mode trims it
 * first.
 */
package app.onboarding;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class InputTextHandler implements Function1 {
    public final int mode;
    public final MutableState textState;
    public final MutableState errorState;

    public InputTextHandler(MutableState textState, MutableState errorState, int i) {
        this.mode = i;
        this.textState = textState;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                textState.setValue(it);
                // The error is reset after the text is written, so a stale error is not left
                // beside the new input.
                errorState.setValue(null);
                return Unit.INSTANCE;
            default:
                String value = (String) obj;
                Intrinsics.checkNotNullParameter(value, "it");
                // Stores the trimmed input
                value = StringsKt.trim(value).toString();
                // StringsKt.trim strips leading and trailing whitespace, so " 123 " is stored as
                // "123" and input of only spaces becomes an empty string.
                textState.setValue(value);
                errorState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
