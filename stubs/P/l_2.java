package P;

import androidx.compose.ui.Modifier;

/** Stand-in for the R8 name of Modifier.Companion: {@code a} is the empty Modifier. */
public final class l_2 {
    private l_2() {}

    public static final Modifier a = Modifier.Companion;
}
