/*
 * Accessibility semantics block that sets a content description looked up through the labels
 * function, with mode choosing the text. Mode 0 uses Strings.allcallHold, mode 1 uses
 * Strings.groups, and any other mode joins Strings.storingIndicator and Strings.storingDetail.
 * Mode 0 also attaches a click action that accessibility services can trigger.
 */
package app.onboarding;

import app.audio.TalkControl;
import app.radio.Strings;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SemanticsLabelLambda implements Function1 {

    public final int mode;

    public final Function1 labels;

    public SemanticsLabelLambda(int mode, Function1 labels) {
        this.mode = mode;
        this.labels = labels;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
                // The lookup result is cast to String, so labels must return a String for this
                // key, as it must for Strings.groups in mode 1.
                SemanticsPropertiesKt.setContentDescription(semantics, (String) labels.invoke(Strings.allcallHold));
                // Only mode 0 registers an extra action, and it does so under SemanticsActions.OnClick with a null
                // label.
                kotlin.jvm.functions.Function0<Boolean> action = () -> { TalkControl.toggleTalk("screen-allcall", true); return true; };
                // The action calls TalkControl.toggleTalk with "screen-allcall" and true, then
                // returns true to report the click as handled.
                semantics.set(SemanticsActions.INSTANCE.getOnClick(), new AccessibilityAction<>(null, action));
                return Unit.INSTANCE;
            case 1:
                SemanticsPropertyReceiver semantics2 = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter(semantics2, "$this$semantics");
                SemanticsPropertiesKt.setContentDescription(semantics2, (String) labels.invoke(Strings.groups));
                return Unit.INSTANCE;
            default:
                SemanticsPropertyReceiver semantics3 = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter(semantics3, "$this$semantics");
                Object step = labels.invoke(Strings.storingIndicator);
                Object content = labels.invoke(Strings.storingDetail);
                // Here the results are joined by string concatenation without a cast: values A and
                // B give the description "A. B".
                SemanticsPropertiesKt.setContentDescription(semantics3, step + ". " + content);
                return Unit.INSTANCE;
        }
    }
}
