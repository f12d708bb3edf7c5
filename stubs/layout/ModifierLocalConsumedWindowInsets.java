package layout;

import kotlin.jvm.functions.Function0;
import modifierlocal.LocalKey;

/** Stand-in for compose-foundation's ModifierLocalConsumedWindowInsets key (default: none) (R8 merged a copy of it into the app, see modifierlocal); declares only the members those files use; nothing in the app runs it. */
public final class ModifierLocalConsumedWindowInsets {
    private ModifierLocalConsumedWindowInsets() {}

    public static final LocalKey KEY = new LocalKey((Function0<Object>) () -> null);
}
