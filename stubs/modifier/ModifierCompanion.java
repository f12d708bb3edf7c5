package modifier;

import androidx.compose.ui.Modifier;

/** Stand-in for the decompiler's alias of Modifier.Companion, the empty Modifier. */
public final class ModifierCompanion {
    private ModifierCompanion() {}

    public static final Modifier INSTANCE = Modifier.Companion;
}
