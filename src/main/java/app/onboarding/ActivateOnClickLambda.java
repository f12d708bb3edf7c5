/*
 * Click handler that acts on a chosen Activation entry in one of two ways, fixed by the
 * constructor used. Both ways first clear the activity's pendingActivation. Mode 0 then passes the
 * entry's number and code, the AppStore and the selection state to
 * ActivationContent.submitPhoneAndCode. Mode 1 instead writes the entry's number into the
 * selection state and moves the onboarding state to OnboardingStep.ACTIVATE.
 */
package app.onboarding;

import app.radio.Activation;
import app.screens.ActivationContent;
import com.evtetro.fronteravoz.ui.MainActivity;
import androidx.compose.runtime.MutableState;
import app.store.AppStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The constructor chosen fixes the mode. The state field holds an AppStore in mode 0 and a MutableState in
 * mode 1, and each branch casts it accordingly.
 */
public final class ActivateOnClickLambda implements Function0 {

    /**
     * Only the constructors set this, to 0 or 1, and invoke treats any value other than 0 as mode
     * 1.
     */
    public final int mode;

    public final MainActivity activity;
    public final Activation item;
    public final Object state;
    public final MutableState selection;

    public ActivateOnClickLambda(MainActivity activity, Activation item, MutableState selection, MutableState fallbackToPhone) {
        this.mode = 1;
        this.activity = activity;
        this.item = item;
        this.selection = selection;
        this.state = fallbackToPhone;
    }

    public ActivateOnClickLambda(MainActivity activity, Activation item, AppStore dao, MutableState selectedDongle) {
        this.mode = 0;
        this.activity = activity;
        this.item = item;
        this.state = dao;
        this.selection = selectedDongle;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                MainActivity activity = this.activity;
                // The pending activation is cleared before submitting, so it is already null while
                // submitPhoneAndCode runs.
                activity.pendingActivation.setValue(null);
                Activation entry = this.item;
                AppStore db = (AppStore) state;
                MutableState selectedIdentifier = this.selection;
                ActivationContent.submitPhoneAndCode(db, activity, selectedIdentifier, entry.number, entry.code);
                return Unit.INSTANCE;
            default:
                this.activity.pendingActivation.setValue(null);
                Activation entry2 = this.item;
                // Mode 1 only preselects the number, and entry.code is not used in this branch.
                selection.setValue(entry2.number);
                OnboardingStep onboardingStep = OnboardingStep.ACTIVATE;
                ((MutableState) state).setValue(onboardingStep);
                return Unit.INSTANCE;
        }
    }
}
