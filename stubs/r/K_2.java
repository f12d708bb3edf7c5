package r;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

/** Stand-in for the R8 name of RowScopeInstance: a() is Modifier.weight(1f) inside a Row. */
public final class K_2 {
    private K_2() {}

    public static Modifier a() { return RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true); }
}
