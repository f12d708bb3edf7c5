/*
 * Callback taking a phone number and a code as two strings and handing them, with the app store,
 * the activity and a result state, to ActivationContent.submitPhoneAndCode.
 */
package app.onboarding;

import app.store.AppStore;
import androidx.compose.runtime.MutableState;
import app.screens.ActivationContent;

import com.evtetro.fronteravoz.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityCallbackLambda implements Function2 {
    public final AppStore state;
    public final MainActivity activity;
    public final MutableState resultState;

    public ActivityCallbackLambda(AppStore appStore, MainActivity mainActivity, MutableState intStateHolder) {
        this.state = appStore;
        this.activity = mainActivity;
        this.resultState = intStateHolder;
    }

    @Override
    public final Object invoke(Object numberArg, Object codeArg) {
        String number = (String) numberArg;
        String code = (String) codeArg;
        // Either argument being null throws here before anything is submitted; a non-String
        // argument already fails the cast above.
        Intrinsics.checkNotNullParameter(number, "n");
        Intrinsics.checkNotNullParameter(code, "c");
        ActivationContent.submitPhoneAndCode(this.state, this.activity, this.resultState, number, code);
        return Unit.INSTANCE;
    }
}
