package P;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/** Stand-in for the R8 name of ComposedModifierKt: d is materializeModifier. */
public final class a_2 {
    private a_2() {}

    public static Modifier d(Composer composer, Modifier modifier) { return ComposedModifierKt.materializeModifier(composer, modifier); }
}
