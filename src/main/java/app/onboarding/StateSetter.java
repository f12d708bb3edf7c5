/*
 * No-argument action that writes a fixed value into one MutableState, chosen by kind. Kinds 0, 1
 * and 6 write true; 2, 3 and any other kind write false; 4 writes the Integer 2; and 5 writes the
 * ACTIVATE step. Readers of the state must expect the type that their kind writes.
 */
package app.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class StateSetter implements Function0 {
    public final int kind;
    public final MutableState state;

    public StateSetter(MutableState state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(2);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(OnboardingStep.ACTIVATE);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
