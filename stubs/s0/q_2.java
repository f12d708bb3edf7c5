package s0;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

/** Stand-in for the R8 name of SemanticsPropertiesKt: d sets contentDescription. */
public final class q_2 {
    private q_2() {}

    public static void d(SemanticsPropertyReceiver receiver, String description) { SemanticsPropertiesKt.setContentDescription(receiver, description); }
}
