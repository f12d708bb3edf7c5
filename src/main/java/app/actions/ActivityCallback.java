package app.actions;

import androidx.compose.runtime.State;

import com.evtetro.fronteravoz.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Button action chosen by kind: 7 toggles learning the hardware PTT key on the MainActivity (first) from the
 * learning State of Boolean (second); 8 runs the first Function0, then the second.
 */
public final class ActivityCallback implements Function0 {
    public final Object first;
    public final int kind;
    public final Object second;

    public ActivityCallback(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public Object invoke() {
        if (kind == 7) {
            boolean learning = (Boolean) ((State) second).getValue();
            ((MainActivity) first).waitingForKeyState.setValue(!learning);
        } else {
            ((Function0) first).invoke();
            ((Function0) second).invoke();
        }
        return Unit.INSTANCE;
    }
}
