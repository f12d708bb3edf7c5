/*
 * One-argument callback with two uses, fixed by which constructor built it. The Context
 * constructor makes kind 0, an activity-result handler that records a missing battery exemption
 * and raises a counter. The AppStore constructor makes kind 1, a language handler that updates the
 * locale state, saves it and asks the app object to apply it.
 */
package app.onboarding;

import app.radio.SpeechLocale;
import app.store.AppStore;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import com.evtetro.fronteravoz.FronteraApp;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.activity.result.ActivityResult;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.PowerManager;

import java.util.Set;

public final class SettingsHandler implements Function1 {
    public final int kind;
    /**
     * Holds the Context for kind 0 and the AppStore for kind 1.
     */
    public final Object context;
    /**
     * Holds the MutableIntState counter for kind 0 and the app object for kind 1.
     */
    public final Object payload;
    public final MutableState state;

    public SettingsHandler(AppStore store, FronteraApp app, MutableState state) {
        this.kind = 1;
        this.context = store;
        this.payload = app;
        this.state = state;
    }

    public SettingsHandler(Context ctx, MutableState state, MutableIntState counter) {
        this.kind = 0;
        this.context = ctx;
        this.state = state;
        this.payload = counter;
    }

    @Override
    public Object invoke(Object var1) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter((ActivityResult) var1, "it");
                Context androidContext = (Context) this.context;
                // Apart from its null check, the result itself is ignored and the power manager is
                // queried instead. BATTERY is added to the state set only when the app is still
                // not exempt.
                if (!androidContext.getSystemService(PowerManager.class)
                        .isIgnoringBatteryOptimizations(androidContext.getPackageName())) {
                    MutableState state = this.state;
                    state.setValue(SetsKt.plus(
                            (Set) state.getValue(), PermissionType.BATTERY));
                }
                MutableIntState onboard = (MutableIntState) this.payload;
                // The counter goes up on every result, exempt or not; for example, 2 becomes 3.
                onboard.setIntValue(onboard.getIntValue() + 1);
                return Unit.INSTANCE;
            }
            default: {
                SpeechLocale l_lang = (SpeechLocale) var1;
                Intrinsics.checkNotNullParameter(l_lang, "it");
                // The locale state changes first. The choice is then saved under "lang", as "en"
                // for EN and "es" for any other locale, and finally the app applies it.
                this.state.setValue(l_lang);
                AppStore a = (AppStore) this.context;
                a.getClass();
                SharedPreferences prefs = a.prefs;
                String lang = l_lang == SpeechLocale.EN ? "en" : "es";
                prefs.edit().putString("lang", lang).apply();
                FronteraApp fronteraApp = (FronteraApp) this.payload;
                fronteraApp.applyLanguage();
                return Unit.INSTANCE;
            }
        }
    }


}
