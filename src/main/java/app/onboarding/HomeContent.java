/*
 * Draws the update area of the home section from two shared states. statusState holds the update
 * found by a check, or null. onboardingState is read as a Boolean that marks a finished check. The
 * update button's action is a Task built from the coroutine scope and both states. Replaceable
 * groups with distinct keys wrap the parts that can appear or disappear, so Compose can match them
 * between passes.
 */
package app.onboarding;

import app.radio.Strings;
import app.radio.Task;
import app.radio.UpdateInfo;
import app.screens.ActivationContent;
import app.widgets.ButtonKt;
import kotlin.Unit;
import com.evtetro.fronteravoz.ui.MainActivity;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.font.FontWeight;
import kotlinx.coroutines.CoroutineScope;
import app.compose.Material;
import app.compose.Modifiers;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;

/**
 * Section body for the home area. It shows the version line and a spacer, then either the pending
 * update screen or an update button, then a confirmation once a check finds no update.
 */
public final class HomeContent implements Function3 {
    public final Function1 aboutText;
    public final MutableState statusState;   // UpdateInfo? — available update, if any
    /**
     * Read as a Boolean further down: true together with a null update shows the green version
     * line.
     */
    public final MutableState onboardingState;
    public final CoroutineScope scope;
    public final MainActivity activity;

    public HomeContent(Function1 aboutText, CoroutineScope scope, MutableState statusState, MainActivity activity, MutableState onboardingState) {
        this.aboutText = aboutText;
        this.scope = scope;
        this.statusState = statusState;
        this.activity = activity;
        this.onboardingState = onboardingState;
    }

    @Override
    public Object invoke(Object var1, Object var2, Object var3) {
        ColumnScope section = (ColumnScope) var1;
        Composer composer = (Composer) var2;
        int changed = ((Number) var3).intValue();
        Intrinsics.checkNotNullParameter(section, "$this$Section");
        Unit unit = Unit.INSTANCE;
        // Draws unless the masked flags equal 16 while the composer can skip. For example, changed
        // 0x10 may skip, while 0x01 redraws.
        if ((changed & 0x11) != 16 || !composer.getSkipping()) {
            FontWeight r = FontWeight.Companion.getMedium();
            long color = AppTheme.cream;
            TextStyle textStyle = AppTheme.textStyle(17, r, color);
            // Fixed version label in 17 sp medium cream. The same weight r is reused later for the
            // confirmation line.
            Material.Text("1.0.0 (1)", null, 0L, 0L,
                    null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0,
                    null, textStyle, composer, 0, 0, 65534);

            Modifier default_modifier = Modifier.Companion;
            SpacerKt.Spacer(Modifiers.height(default_modifier, 10), composer, 0);

            MutableState updateState = this.statusState;
            // Read once for the update screen decision; the confirmation check further down reads
            // the state again.
            UpdateInfo update = (UpdateInfo) updateState.getValue();

            /* Show the pending update if there is one; otherwise an
             * update button is shown below. */
            composer.startReplaceableGroup(1743357565);
            Function1 strings = this.aboutText;
            Unit shownResult;

            // shownResult records whether the update screen was drawn. Null means there is no
            // update, which makes the next group show the button instead.
            if (update == null) {
                shownResult = null;
            } else {
                ActivationContent.UpdateScreen(activity, update, strings, composer, 0);
                shownResult = unit;
            }

            composer.endReplaceableGroup();

            composer.startReplaceableGroup(1743357473);
            MutableState checkedState = this.onboardingState;
            if (shownResult == null) {
                String btnText = (String) strings.invoke(Strings.update);
                long buttonColor = AppTheme.surfaceDark;

                /* Remember the update action, keyed on the scope. */
                composer.startReplaceableGroup(1743360728);
                CoroutineScope scope = this.scope;
                boolean scopeChanged = composer.changed(scope);
                Object value1 = composer.rememberedValue();

                // The Task is built only on first composition, when the slot is empty, or when the
                // scope has changed. Otherwise the remembered one is reused, so the button keeps
                // the same click action across passes.
                if (scopeChanged || value1 == Composer.Companion.getEmpty()) {
                    value1 = new Task(scope, updateState, checkedState, 4);
                    composer.updateRememberedValue(value1);
                }

                Function0 updateClickAction = (Function0) value1;
                composer.endReplaceableGroup();
                ButtonKt.ActionButton(btnText, buttonColor, color,
                        null, updateClickAction, composer, 0, 8);
            }

            composer.endReplaceableGroup();

            /* Confirm the current version once the check found no update. */
            if ((Boolean) checkedState.getValue() && (UpdateInfo) updateState.getValue() == null) {
                long green = AppTheme.green;
                TextStyle textStyle2 = AppTheme.textStyle(15, r, green);
                Material.Text("\u2713 1.0.0", Modifiers.padding(default_modifier, 0.0F, 8, 0.0F, 0.0F, 13), 0L, 0L,
                        null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, textStyle2, composer, 48, 0, 65532);
            }

        } else {
            composer.skipToGroupEnd();
        }
        return unit;
    }
}
