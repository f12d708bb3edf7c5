/*
 * Switch callback for one permission row. It receives the current checked value, stores its
 * opposite, and adds the row's PermissionType to the shared selected set when the switch turns on.
 * Turning the switch off leaves the set as it is, and the counter rises on every call.
 */
package app.onboarding;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.util.Set;

public final class ToggleHandler implements Function1 {
    public final PermissionType onToggle;
    public final MutableState checked;
    public final MutableState selected;
    public final MutableIntState counter;

    public ToggleHandler(PermissionType onToggle, MutableState checked,
                         MutableState selected, MutableIntState counter) {
        this.onToggle = onToggle;
        this.checked = checked;
        this.selected = selected;
        this.counter = counter;
    }

    @Override
    public Object invoke(Object var1) {
        boolean current = (Boolean) var1;
        Boolean accepted = !current;
        this.checked.setValue(accepted);
        // For example, current false stores true, adds the type and raises the counter from 4 to
        // 5. A null onToggle skips only the set update.
        if (!current) {
            PermissionType type = this.onToggle;
            if (type != null) {
                this.selected.setValue(SetsKt.plus(
                        (Set) this.selected.getValue(), type));
            }
        }
        MutableIntState counter = this.counter;
        counter.setIntValue(counter.getIntValue() + 1);
        return Unit.INSTANCE;
    }
}
