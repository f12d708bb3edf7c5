package app.onboarding;

import app.common.AppStore;
import app.runtime.IntStateHolder;
import app.screens.ActivationContent;

import com.evtetro.fronteravoz.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Callback for the entered number and code. Both must be non-null Strings; otherwise the cast or
 * checkNotNullParameter throws before submitPhoneAndCode runs.
 */
public final class ActivityCallbackLambda implements Function2 {
    public final AppStore state;
    public final MainActivity activity;
    public final IntStateHolder resultState;

    public ActivityCallbackLambda(AppStore appStore, MainActivity mainActivity, IntStateHolder intStateHolder) {
        this.state = appStore;
        this.activity = mainActivity;
        this.resultState = intStateHolder;
    }

    @Override
    public final Object invoke(Object numberArg, Object codeArg) {
        String number = (String) numberArg;
        String code = (String) codeArg;
        Intrinsics.checkNotNullParameter(number, "n");
        Intrinsics.checkNotNullParameter(code, "c");
        ActivationContent.submitPhoneAndCode(this.state, this.activity, this.resultState, number, code);
        return Unit.INSTANCE;
    }
}
