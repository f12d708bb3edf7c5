package app.onboarding;

import app.radio.Activation;
import app.screens.ActivationContent;
import com.evtetro.fronteravoz.ui.MainActivity;

/**
 * The constructor chosen fixes the mode. The state field holds an A0.I_2 in mode 0 and a D.e0_2 in
 * mode 1, and each branch casts it accordingly.
 */
public final class ActivateOnClickLambda implements A1.a_2 {

    public final int mode;

    public final MainActivity activity;
    public final Activation item;
    public final Object state;
    public final D.e0_2 selection;

    public ActivateOnClickLambda(MainActivity activity, Activation item, D.e0_2 selection, D.e0_2 fallbackToPhone) {
        this.mode = 1;
        this.activity = activity;
        this.item = item;
        this.selection = selection;
        this.state = fallbackToPhone;
    }

    public ActivateOnClickLambda(MainActivity activity, Activation item, A0.I_2 dao, D.e0_2 selectedDongle) {
        this.mode = 0;
        this.activity = activity;
        this.item = item;
        this.state = dao;
        this.selection = selectedDongle;
    }

    @Override
    public final Object b() {
        switch (mode) {
            case 0:
                MainActivity activity = this.activity;
                // Both modes clear pendingActivation before doing anything else.
                activity.pendingActivation.setValue(null);
                Activation entry = this.item;
                A0.I_2 db = (A0.I_2) state;
                D.e0_2 selectedIdentifier = this.selection;
                ActivationContent.submitPhoneAndCode(db, activity, selectedIdentifier, entry.number, entry.code);
                return m1.x_2.a;
            default:
                this.activity.pendingActivation.setValue(null);
                Activation entry2 = this.item;
                // The selected number is stored before the step changes to ACTIVATE, so the
                // activate step starts with the number already set.
                selection.setValue(entry2.number);
                OnboardingStep onboardingStep = OnboardingStep.ACTIVATE;
                ((D.e0_2) state).setValue(onboardingStep);
                return m1.x_2.a;
        }
    }
}
