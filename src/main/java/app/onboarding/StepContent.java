package app.onboarding;

import app.store.AppStore;
import app.radio.Record;
import app.radio.SpeechLocale;
import app.radio.Strings;
import app.audio.TalkControl;
import app.audio.UiState;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontWeight;

import java.text.DateFormat;
import java.util.Date;

/**
 * `payload` must match `mode`: 0 expects a `SpeechLocale`, 1 an `IConsentManager`, and any other
 * value an `A1.a_2` start action. A mismatch fails at the cast.
 */
public final class StepContent implements A1.f_2 {
    public final int mode;
    public final A1.c_2 resolver;
    public final Object payload;

    /**
     * This constructor always uses mode 2, the start button, with `onStart` as the payload.
     */
    public StepContent(A1.a_2 onStart, A1.c_2 resolver) {
        this.mode = 2;
        this.resolver = resolver;
        this.payload = onStart;
    }

    public StepContent(Object payload, A1.c_2 resolver, int mode) {
        this.mode = mode;
        this.payload = payload;
        this.resolver = resolver;
    }

    @Override
    public final Object d(Object scopeArg, Object composerArg, Object changedArg) {
        kotlin.Unit unit = m1.x_2.a;
        Object payload = this.payload;
        A1.c_2 resolver = this.resolver;
        switch (mode) {
            case 0: {
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                B1.k_2.e(scope, "$this$Section");
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    d0.c_2.q((SpeechLocale) payload, resolver, composer, 0);
                }
                return unit;
            }
            case 1: {
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                B1.k_2.e(scope, "$this$Section");
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    AppStore consents = (AppStore) payload;
                    String key = consents.savedDni();
                    // A null current key is looked up as "". When no consent is found, the summary
                    // is a single dash.
                    Record consent = consents.consentFor(key == null ? "" : key);
                    // The date and time use the default locale's `DateFormat` style, so the
                    // summary text differs between devices.
                    String summary = consent == null ? "—" : resolver.f(Strings.consentAccepted) + ": " + consent.version + " · " + DateFormat.getDateTimeInstance().format(new Date(consent.acceptedAtMs));
                    FontWeight weight = z0.m_2.g;
                    A.U_2.b(summary, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.textStyle(14, weight, AppTheme.secondaryText), composer, 0, 0, 65534);
                    // The server-sync line is fixed bilingual text, not resolved through
                    // `resolver`. Only its symbol and color follow `serverAcknowledged`.
                    boolean synced = ((UiState) D.d_2.t(TalkControl.stateStore, composer).getValue()).radio.consentRecorded;
                    A.U_2.b(synced ? "✓ Servidor / server" : "… Servidor / server: pendiente / pending", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.textStyle(13, weight, synced ? AppTheme.success : AppTheme.pending), composer, 0, 0, 65534);
                    r.c_2.a(composer, androidx.compose.foundation.layout.b_2.c(P.l_2.a, 8));
                    d0.c_2.n(resolver, true, composer, 48, 0);
                }
                return unit;
            }
            default: {
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                B1.k_2.e(scope, "$this$Step");
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Object startText = resolver.f(Strings.start);
                    k2.d_2.a((String) startText, 0L, 0L, null, (A1.a_2) payload, composer, 0, 14);
                }
                return unit;
            }
        }
    }
}
