/*
 * Re-invokes one of four composables from three untyped captured slots, and kind selects both the
 * callee and how content, target and state are cast. Each constructor routes its arguments into
 * those slots differently: the MainActivity one fixes kind 1, the String and Modifier one fixes
 * kind 3, and the general one takes kind from its caller, so its values must match the casts of
 * that kind. All branches pass the given Composer and the stored flags with bit 0 set through
 * updateChangedFlags.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.radio.SpeechLocale;
import app.radio.UpdateInfo;
import app.screens.ActivationContent;
import com.evtetro.fronteravoz.ui.MainActivity;
import app.widgets.ButtonsKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScreenContentLambda implements Function2 {

    public final int kind;

    public final Object content;
    public final Object target;
    public final Object state;
    public final int flags;

    public ScreenContentLambda(MainActivity target, UpdateInfo state, Function1 content, int flags) {
        this.kind = 1;
        this.target = target;
        this.state = state;
        this.content = content;
        this.flags = flags;
    }

    /**
     * The target parameter is stored in content and content in target; kind 0 then needs a String
     * target and a Function2 error, and kind 2 needs a SpeechLocale and a Function1.
     */
    public ScreenContentLambda(Function1 target, Object content, Function error, int flags, int kind) {
        this.kind = kind;
        this.content = target;
        this.target = content;
        this.state = error;
        this.flags = flags;
    }

    /**
     * For kind 3, label is stored in target, modifier in content and action in state, matching the
     * casts in the default branch.
     */
    public ScreenContentLambda(String label, Modifier modifier, Function0 action, int flags) {
        this.kind = 3;
        this.target = label;
        this.content = modifier;
        this.state = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                String label = (String) target;
                Function2 trailing = (Function2) state;
                int e = RecomposeScopeImplKt.updateChangedFlags((flags) | 1);
                ActivationContent.ActivationPage((Function1) content, label, trailing, composer, e);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int e2 = RecomposeScopeImplKt.updateChangedFlags((flags) | 1);
                // Only kind 1 casts target to MainActivity and state to UpdateInfo, the types the
                // first constructor stores.
                ActivationContent.UpdateScreen((MainActivity) target, (UpdateInfo) state, (Function1) content, composer2, e2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                SpeechLocale value = (SpeechLocale) target;
                Function1 onChange = (Function1) state;
                int e3 = RecomposeScopeImplKt.updateChangedFlags((flags) | 1);
                ActivationContent.BrandTitle((Function1) content, value, onChange, composer3, e3);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                String str = (String) target;
                Modifier modifier = (Modifier) content;
                Function0 onClick = (Function0) state;
                int e4 = RecomposeScopeImplKt.updateChangedFlags((flags) | 1);
                // Any kind other than 0, 1 or 2 draws a LinkButton from ButtonsKt instead of an
                // ActivationContent composable.
                ButtonsKt.LinkButton(str, modifier, onClick, composer4, e4);
                return Unit.INSTANCE;
        }
    }
}
