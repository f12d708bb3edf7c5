/*
 * One-argument callback over a single MutableState, chosen by kind. Kind 0 reads the state as a
 * SpeechLocale and returns the translation of the given Strings key without writing anything. Kind
 * 1 stores 3 for true and 4 for false. Any other kind stores the Float it receives.
 */
package app.onboarding;

import app.radio.SpeechLocale;
import app.radio.Strings;
import app.radio.UiStrings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;

public final class StateUpdater implements Function1 {
    public final int kind;
    public final MutableState state;

    public StateUpdater(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke(Object param) {
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        switch (this.kind) {
            case 0: {
                Strings key = (Strings) param;
                Intrinsics.checkNotNullParameter(key, "it");
                return UiStrings.translate(key,
                        (SpeechLocale) state.getValue());
            }
            case 1:
                state.setValue(((Boolean) param).booleanValue() ? 3 : 4);
                return unit;
            default: {
                Float f = (Float) param;
                // Unboxing throws on a null argument before the state is touched.
                f.floatValue();
                state.setValue(f);
                return unit;
            }
        }
    }
}
