package modifierlocal;

import kotlin.jvm.functions.Function0;

/**
 * Lookups compare keys with ==, so every use must share one instance.
 */
public final class LocalKey {
    public final Function0 key;

    public LocalKey(Function0 owner) {
        this.key = (Function0) owner;
    }
}
