package app.onboarding;

import androidx.compose.foundation.text.input.internal.InputMethodManager;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import android.os.Build;

import app.audio.Notice;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

/**
 * Routes a collected value by `kind`. Every `kind` other than 0 and 1 goes to the default branch,
 * which casts `target` to `InputMethodManager`. `continuation` is never used, and every branch returns
 * `Unit.INSTANCE`.
 */
public final class StateCallback implements FlowCollector {

    public final int kind;
    public final Object target;

    public StateCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {

        switch (kind) {

            case 0: {
                Notice notice = (Notice) value;
                ((MutableState) target).setValue(notice);
                return Unit.INSTANCE;
            }

            case 1: {
                float gain = ((Number) value).floatValue();
                ((MutableFloatState) target).setFloatValue(gain);
                return Unit.INSTANCE;
            }

            default: {
                InputMethodManager inputMethodManager = (InputMethodManager) target;

                // Below API 34 this branch does nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    inputMethodManager.startStylusHandwriting();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
