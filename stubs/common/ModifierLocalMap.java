package common;

import modifierlocal.LocalKey;

/** Stand-in for compose-ui's sealed ModifierLocalMap (R8 merged a copy of it into the app, see modifierlocal); declares only the members those files use; nothing in the app runs it. */
public abstract class ModifierLocalMap {
    /** The int stands for Kotlin's synthetic constructor marker; it carries nothing. */
    protected ModifierLocalMap(int unused) {
    }

    public abstract boolean canProvide(LocalKey key);

    public abstract Object provideValue(LocalKey key);
}
