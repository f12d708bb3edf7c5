package layout;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Stand-in for the decompiler's (misnamed) alias of Compose's Spacer: Divider(composer, modifier) is Spacer(modifier). */
public final class DividerKt {
    private DividerKt() {}

    public static void Divider(Composer composer, Modifier modifier) { SpacerKt.Spacer(modifier, composer, 0); }
}
