package app.foundation;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

/** Stand-in for an R8-specialised call: spacerModifier() is Modifier.weight(1f) in a Row. */
public final class SpacerKt {
    private SpacerKt() {}

    public static Modifier spacerModifier() { return RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true); }
}
