/*
 * Re-invokes one of two ActivationContent composables from four untyped captured slots, casting
 * them according to mode. Mode 0 calls showKickedContent with a StopReason, a Function1 and two
 * Function0 values, and any other mode calls showLabeledContent with two Strings, a Function2 and
 * a Function3. A slot holding the wrong type for its mode throws ClassCastException when invoke
 * runs.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;
import app.radio.StopReason;
import app.screens.ActivationContent;
import kotlin.jvm.functions.Function3;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ParamsLambda implements Function2 {

    public final int mode;
    public final Object session;
    public final Object label;
    public final Function onSave;
    public final Function onCancel;
    public final int flags;

    /**
     * Each argument is stored in the field one position along from its name: callback goes to
     * session, onSave to label, onCancel to onSave and message to onCancel.
     */
    public ParamsLambda(Object callback, Object onSave, Function onCancel, Function message, int flags, int mode) {
        this.mode = mode;
        this.session = callback;
        this.label = onSave;
        this.onSave = onCancel;
        this.onCancel = message;
        this.flags = flags;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (mode) {
            case 0:
                // In mode 0, session must be a RadioMessageParser, label a Function1, and onSave and
                // onCancel must both be Function0.
                StopReason parsed = (StopReason) session;

                ((Integer) obj2).intValue();
                // session was cast to StopReason just above, so a mode-0 instance must be built
                // with a StopReason as its first argument.
                Function1 labels = (Function1) label;
                Function0 onImport = (Function0) onSave;
                Function0 onDismiss = (Function0) onCancel;
                int i = RecomposeScopeImplKt.updateChangedFlags((flags) | 1);
                ActivationContent.showKickedContent(parsed, labels, onImport, onDismiss, composer, i);
                return Unit.INSTANCE;
            default:
                // In any other mode, session and label must be Strings, onSave a Function2 and
                // onCancel a Function3.
                String message = (String) session;

                ((Integer) obj2).getClass();
                String title = (String) label;
                Function3 content = (Function3) onCancel;
                int q = RecomposeScopeImplKt.updateChangedFlags((flags) | 1);
                // onSave is cast to Function2 inline and passed third, ahead of the Function3 held
                // in onCancel.
                ActivationContent.showLabeledContent(message, title, (Function2) onSave, content, composer, q);
                return Unit.INSTANCE;
        }

    }
}
