/*
 * Supplies three step bodies selected by `mode`, each skipped when its flags and the composer
 * allow. Mode 0 hands the locale to the language selector. Mode 1 summarizes the stored consent
 * for the saved identifier and shows whether the server has recorded it. Any other mode shows one
 * start button that runs the payload. Only mode 1 reads shared state: it collects
 * `TalkControl.stateStore`, so a change in the recorded flag recomposes the summary.
 */
package app.onboarding;

import app.store.AppStore;
import app.radio.Record;
import app.radio.SpeechLocale;
import app.radio.Strings;
import app.audio.TalkControl;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontWeight;

import java.text.DateFormat;
import java.util.Date;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Modifier;
import app.compose.Material;
import app.compose.Modifiers;
import app.screens.ActivationContent;
import app.widgets.ButtonsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * `payload` must match `mode`: 0 expects a `SpeechLocale`, 1 an `IConsentManager`, and any other
 * value a `Function0` start action. A mismatch fails at the cast.
 */
public final class StepContent implements Function3 {
    /**
     * Selects the branch in `invoke`: 0 and 1 are explicit cases, and every other value shows the
     * start button.
     */
    public final int mode;
    public final Function1 resolver;
    public final Object payload;

    /**
     * Shortcut for the start-button variant. It sets mode 2, though any mode other than 0 and 1
     * behaves the same.
     */
    public StepContent(Function0 onStart, Function1 resolver) {
        this.mode = 2;
        this.resolver = resolver;
        this.payload = onStart;
    }

    public StepContent(Object payload, Function1 resolver, int mode) {
        this.mode = mode;
        this.payload = payload;
        this.resolver = resolver;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        kotlin.Unit unit = Unit.INSTANCE;
        Object payload = this.payload;
        Function1 resolver = this.resolver;
        switch (mode) {
            case 0: {
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$Section");
                // Skipped when bits 17 equal 16 and the composer can skip; the same rule applies
                // in all three branches.
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ActivationContent.languageSelector((SpeechLocale) payload, resolver, composer, 0);
                }
                return unit;
            }
            case 1: {
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$Section");
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The code casts the payload to `AppStore`, so that is the type this branch
                    // needs.
                    AppStore consents = (AppStore) payload;
                    String key = consents.savedDni();
                    // A null saved identifier is replaced by "" for the lookup instead of skipping
                    // it.
                    Record consent = consents.consentFor(key == null ? "" : key);
                    // With no consent record the summary is a dash. Otherwise it reads the
                    // `consentAccepted` text, the record version and the acceptance time,
                    // formatted with the default locale's date-time format.
                    String summary = consent == null ? "—" : resolver.invoke(Strings.consentAccepted) + ": " + consent.version + " · " + DateFormat.getDateTimeInstance().format(new Date(consent.acceptedAtMs));
                    FontWeight weight = FontWeight.Companion.getNormal();
                    Material.Text(summary, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.textStyle(14, weight, AppTheme.secondaryText), composer, 0, 0, 65534);
                    // Collecting the store state here subscribes this body, so the server line
                    // updates whenever `consentRecorded` changes.
                    boolean synced = (SnapshotStateKt.collectAsState(TalkControl.stateStore, null, composer, 0, 1).getValue()).radio.consentRecorded;
                    // Both server labels are fixed bilingual text and do not go through
                    // `resolver`; the color switches along with the label.
                    Material.Text(synced ? "✓ Servidor / server" : "… Servidor / server: pendiente / pending", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.textStyle(13, weight, synced ? AppTheme.success : AppTheme.pending), composer, 0, 0, 65534);
                    SpacerKt.Spacer(Modifiers.height(Modifier.Companion, 8), composer, 0);
                    ActivationContent.EmergencyWarning(resolver, true, composer, 48, 0);
                }
                return unit;
            }
            default: {
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$Step");
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Object startText = resolver.invoke(Strings.start);
                    // The payload is run as the click action and fails at the cast unless it is a
                    // `Function0`.
                    ButtonsKt.Button((String) startText, 0L, 0L, null, (Function0) payload, composer, 0, 14);
                }
                return unit;
            }
        }
    }
}
