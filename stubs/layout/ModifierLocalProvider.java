package layout;

import androidx.compose.ui.Modifier;

/** Stand-in for the ModifierLocalProvider element compose-ui reads (R8 merged a copy of it into the app, see modifierlocal); declares only the members those files use; nothing in the app runs it. */
public abstract class ModifierLocalProvider implements Modifier.Element {
    public kotlin.Lazy<?> lazyValue;
}
