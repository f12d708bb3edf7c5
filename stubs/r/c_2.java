package r;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Stand-in for the R8 name of SpacerKt: a is Spacer(modifier). */
public final class c_2 {
    private c_2() {}

    public static void a(Composer composer, Modifier modifier) { SpacerKt.Spacer(modifier, composer, 0); }
}
