/*
 * Packs four UI callbacks into one Function0: kind selects the branch, and the five untyped slots
 * are cast per branch. Each construction site must therefore place values in the slots its kind
 * expects, or invoke fails with a ClassCastException. Kind 0 writes straight into RadioSession
 * fields and then calls connect. Kind 1 validates Compose state and calls the given activate
 * function. Kind 2 and the default branch start Android activities or launchers, and every branch
 * returns Unit.
 */
package app.radio;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import app.onboarding.MainActivityLoadJob;
import app.onboarding.PermissionType;
import com.evtetro.fronteravoz.ui.MainActivity;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.Locale;
import java.util.Set;

/**
 * UI actions that carry up to five captured values: start the session after activation, validate the
 * activation form, start the update install, and request a permission.
 */
public final class UiTask implements Function0 {
    /**
     * Slot meaning depends on kind; for kind 0, first is the session, second the token, third the
     * channel or null, fourth relayUrl and fifth the GroupHints.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int kind;

    public UiTask(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object fifth = this.fifth;
        Object second = this.second;
        Object first = this.first;
        Object fourth = this.fourth;
        Object third = this.third;
        switch (kind) {
            case 0: { // Start the session with the new token, number, channel and group hints.
                // The token is trimmed before it is stored, so surrounding whitespace never
                // reaches the session.
                String token = StringsKt.trim((String) second).toString();
                RadioSession session = (RadioSession) first;
                session.accessToken = token;
                String relayUrl = (String) fourth;
                String freq = (String) third;
                if (freq == null) { // No channel given: "d" plus the digits before '*', or "frontera".
                    // substringBefore returns the whole string when there is no '*'. For example,
                    // "52*1001" gives head "52" and channel "d52", and a head with no digits gives
                    // "frontera".
                    String head = StringsKt.substringBefore(relayUrl, '*', relayUrl);
                    StringBuilder builder = new StringBuilder();
                    int length = head.length();
                    for (int i = 0; i < length; i++) {
                        char ch = head.charAt(i);
                        if (Character.isDigit(ch)) {
                            builder.append(ch);
                        }
                    }
                    String digits = builder.toString();
                    Intrinsics.checkNotNullExpressionValue(digits, "toString(...)");
                    freq = digits.length() == 0 ? "frontera" : "d".concat(digits);
                }
                // Locale.ROOT makes the lowercasing the same on every device locale.
                String channelName = freq.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(channelName, "toLowerCase(...)");
                // Replaces the PTT controller, so no queue or PTT state carries over from before.
                session.pendingState = new PttController(relayUrl);
                session.started = true;
                // Attempt count and V2 retry time are zeroed so the new connection starts without
                // earlier retry history.
                session.attemptCount = 0;
                session.v2RetryAtMs = 0L;
                // Sets phase IDLE, relayUrl, the channel name, an empty list and the GroupHints
                // account, talk and scan before connect is called.
                session.state = RadioState.copy$default(session.state, LinkState.IDLE, relayUrl, channelName, null, null, null, null, null, false, null, null, null, 0, null, null, null, ((GroupHints) fifth).account, EmptyList.INSTANCE, null, ((GroupHints) fifth).talk, ((GroupHints) fifth).scan, 0, null, false, false, false, false, 132447224);
                session.connect();
                return unit;
            }
            case 1: { // Check number and code, then activate with the normalized number.
                // normalizeRadioId returns null for a number it rejects; the number is checked
                // before the code, so only one error shows at a time.
                String normalized = RadioMessageParser.normalizeRadioId((String) ((MutableState) third).getValue());
                MutableState errorState = (MutableState) fourth;
                Function1 localizedString = (Function1) first;
                if (normalized == null) {
                    errorState.setValue((String) localizedString.invoke(Strings.badNumber));
                } else if (((String) ((MutableState) fifth).getValue()).length() == 0) {
                    errorState.setValue((String) localizedString.invoke(Strings.missingCode));
                } else {
                    Function2 activate = (Function2) second;
                    // activate receives the normalized number, not the raw text entered.
                    activate.invoke(normalized, (String) ((MutableState) fifth).getValue());
                }
                return unit;
            }
            case 2: { // Ask for the install permission first; otherwise reset progress and start the update job.
                MainActivity mainActivity = (MainActivity) first;
                Intrinsics.checkNotNullParameter(mainActivity, "context");
                // Without install permission, this only opens the system screen for this package;
                // the update does not start until the action runs again.
                if (!mainActivity.getPackageManager().canRequestPackageInstalls()) {
                    mainActivity.startActivity(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + mainActivity.getPackageName())).addFlags(268435456));
                } else {
                    // Progress is set to 0 before the job launches, and the job receives the same
                    // state object.
                    Float progress = 0.0f;
                    MutableState progressState = (MutableState) third;
                    progressState.setValue(progress);
                    MainActivityLoadJob.launchMainActivityLoadJob((CoroutineScope) second, mainActivity, (UpdateInfo) fourth, progressState, (MutableState) fifth);
                }
                return unit;
            }
            default: { // Request the permission; if the battery screen can't open, add BATTERY to the set.
                ActivityResultLauncher batteryLauncher = (ActivityResultLauncher) third;
                Context context = (Context) fourth;
                PermissionType permissionType = (PermissionType) first;
                ActivityResultLauncher permissionLauncher = (ActivityResultLauncher) second;
                // An unlisted permission type throws NoWhenBranchMatchedException.
                switch (permissionType) {
                    case MIC:
                        permissionLauncher.launch("android.permission.RECORD_AUDIO");
                        break;
                    case NOTIFICATIONS:
                        permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                        break;
                    case BATTERY:
                        try {
                            // launch can throw if no activity handles the battery request; that
                            // failure is caught below instead of propagating.
                            batteryLauncher.launch(new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", Uri.parse("package:" + context.getPackageName())));
                        } catch (Exception e2) {
                            MutableState handledState = (MutableState) fifth;
                            // plus builds a new set with BATTERY added, and assigning it as the
                            // state value replaces the old set.
                            handledState.setValue(SetsKt.plus((Set) handledState.getValue(), (Object) PermissionType.BATTERY));
                        }
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return unit;
            }
        }
    }
}
