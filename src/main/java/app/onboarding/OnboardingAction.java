/*
 * Click action for the onboarding flow, with three behaviours chosen by kind; each one ends by
 * moving stepState to another step. Kind 0 goes back to activation. Kind 1 clears the saved
 * activation data and restarts from the welcome step. Any other kind records consent and moves on
 * to the radio or PERMS step. The AppStore's SharedPreferences hold the persisted data, while
 * langState and stepState are Compose states the screens read.
 */
package app.onboarding;

import app.radio.SpeechLocale;
import app.store.AppStore;
import app.widgets.ButtonKt;
import app.widgets.KeyCodes;
import kotlin.Unit;
import com.evtetro.fronteravoz.FronteraApp;
import com.evtetro.fronteravoz.ui.MainActivity;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

import android.content.SharedPreferences;

import java.security.KeyStore;

public final class OnboardingAction implements Function0 {
    public final int kind;
    public final AppStore preferences;
    public final MainActivity activity;
    public final MutableState langState;
    public final MutableState stepState;

    public OnboardingAction(AppStore store, MainActivity activity,
                            MutableState langState, MutableState stepState,
                            int i) {
        this.kind = i;
        this.preferences = store;
        this.activity = activity;
        this.langState = langState;
        this.stepState = stepState;
    }

    /**
     * This constructor always builds the kind 1 reset action.
     */
    public OnboardingAction(MainActivity activity, AppStore preferences,
                            MutableState langState, MutableState stepState) {
        this.kind = 1;
        this.activity = activity;
        this.preferences = preferences;
        this.langState = langState;
        this.stepState = stepState;
    }

    @Override
    public Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                // The savedDni value, or an empty string when none is saved, is copied into
                // langState before the step returns to ACTIVATE.
                String number = this.preferences.savedDni();
                this.langState.setValue(number != null ? number : "");
                KeyCodes.stopRadio(this.activity);
                this.stepState.setValue(OnboardingStep.ACTIVATE);
                return unit;
            }
            case 1: {
                KeyCodes.stopRadio(this.activity);
                SharedPreferences prefs = this.preferences.prefs;
                // Removes the stored number and both code entries and turns radio_on off in one
                // edit; apply writes in the background.
                prefs.edit().remove("number").remove("code_ct").remove("code_iv").putBoolean("radio_on", false).apply();
                // Deleting the stored key can fail, for example when the keystore cannot load. The
                // error is swallowed so the reset still completes.
                try {
                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                    keyStore.load(null);
                    keyStore.deleteEntry("fronteravoz_code_v1");
                } catch (Exception ignored) {}
                // onboarded is cleared in a separate edit after the key deletion, so a keystore
                // error never prevents it.
                prefs.edit().putBoolean("onboarded", false).apply();
                langState.setValue("");
                this.stepState.setValue(OnboardingStep.WELCOME);
                return unit;
            }
            default: {
                String a = this.preferences.savedDni();
                String number2 = a != null ? a : "";
                long now = System.currentTimeMillis();
                MutableState langState2 = this.langState;
                // Only EN maps to "en"; any other locale is stored as "es".
                String lang = ((SpeechLocale) langState2.getValue())
                        == SpeechLocale.EN ? "en" : "es";
                SharedPreferences prefs = this.preferences.prefs;
                String key = "consent_" + number2;
                // Stores the consent under a key built from the saved number, as the version tag,
                // the time in milliseconds and the language joined by "|". For example, time
                // 1700000000000 with EN ends in "|1700000000000|en".
                String val = "beta-2026-12-05-r2|" + now + "|" + lang;
                prefs.edit().putString(key, val).apply();
                int version = FronteraApp.versionCode;
                ButtonKt.logInfo("consent accepted version=beta-2026-12-05-r2");
                OnboardingStep next;
                // Repeater devices start the radio at once and go straight to RADIO; all others go
                // to PERMS.
                if (this.preferences.isRepeater()) {
                    KeyCodes.startRadio(this.activity, true);
                    next = OnboardingStep.RADIO;
                } else {
                    next = OnboardingStep.PERMS;
                }
                this.stepState.setValue(next);
                return unit;
            }
        }
    }
}
