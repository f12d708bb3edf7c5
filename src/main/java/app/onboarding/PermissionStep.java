/*
 * Renders one permission step: a notice shown only while `denied` is true, then an allow button
 * and a not-now link. `denied` is read during composition, so changing it recomposes the step. The
 * button's `UiTask` and the link's `Task` are remembered and rebuilt only when the inputs they are
 * keyed on change. Both receive the shared `state`, and the `Task` also receives `denied`.
 */
package app.onboarding;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

import app.radio.Strings;
import app.radio.Task;
import app.radio.UiTask;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import app.compose.Material;
import app.compose.Modifiers;
import app.widgets.ButtonsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Step content lambda taking a `ColumnScope` receiver, a `Composer` and changed flags.
 */
public final class PermissionStep implements Function3 {
    public final Function1 resolver;
    public final PermissionType permissionType;
    public final ActivityResultLauncher permissionLauncher;
    public final ActivityResultLauncher extraLauncher;
    public final Context context;
    /**
     * Boolean state that shows the denied notice when true; it is also handed to the not-now
     * `Task`.
     */
    public final MutableState denied;
    /**
     * Given to both actions but never read in this class.
     */
    public final MutableState state;

    public PermissionStep(Function1 resolver, PermissionType permissionType, ActivityResultLauncher permissionLauncher, ActivityResultLauncher extraLauncher, Context context, MutableState denied, MutableState state) {
        this.resolver = resolver;
        this.permissionType = permissionType;
        this.permissionLauncher = permissionLauncher;
        this.extraLauncher = extraLauncher;
        this.context = context;
        this.denied = denied;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ColumnScope step = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(step, "$this$Step");
        // Skipped when bits 17 of the flags equal 16 and the composer can skip, leaving the
        // previous output in place.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The conditional notice gets its own replace group, so its appearing or disappearing
            // does not shift the remembered slots of the actions below.
            composer.startReplaceGroup(214127631);
            boolean isDenied = (Boolean) this.denied.getValue();
            if (isDenied) {
                Material.Text((String) this.resolver.invoke(Strings.permDenied), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.textStyle(15, FontWeight.Companion.getNormal(), AppTheme.accent), composer, 0, 0, 65534);
                SpacerKt.Spacer(Modifiers.height(Modifier.Companion, 10), composer, 0);
            }
            composer.endReplaceGroup();
            String allowText = (String) this.resolver.invoke(Strings.allow);
            composer.startReplaceGroup(214133245);
            // Uses `|` instead of `||` so that every `changed` call runs and records its value on
            // each composition. `permissionType` is compared by equality; the launchers and the
            // context are compared by instance.
            boolean allowChanged = composer.changed(this.permissionType) | composer.changedInstance(this.permissionLauncher) | composer.changedInstance(this.extraLauncher) | composer.changedInstance(this.context);
            Object any = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Builds the allow action on first composition or when any of the four compared inputs
            // changes; otherwise the remembered instance is reused.
            if (allowChanged || any == empty) {
                Object allowAction = new UiTask(this.permissionType, this.permissionLauncher, this.extraLauncher, this.context, this.state, 3);
                composer.updateRememberedValue(allowAction);
                any = allowAction;
            }
            composer.endReplaceGroup();
            ButtonsKt.Button(allowText, 0L, 0L, null, (Function0) any, composer, 0, 14);
            String notNowText = (String) this.resolver.invoke(Strings.notNow);
            composer.startReplaceGroup(214148829);
            // The not-now action is rebuilt only when `permissionType` changes or on first
            // composition.
            boolean typeChanged = composer.changed(this.permissionType);
            Object any3 = composer.rememberedValue();
            if (typeChanged || any3 == empty) {
                Object notNowAction = new Task(this.permissionType, this.denied, this.state, 3);
                composer.updateRememberedValue(notNowAction);
                any3 = notNowAction;
            }
            composer.endReplaceGroup();
            ButtonsKt.LinkButton(notNowText, null, (Function0) any3, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
