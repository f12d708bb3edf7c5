package modifierlocal;

import action.ClickAction;

import runtime.Owner;

/**
 * Lookups compare keys with ==, so every use must share one instance.
 */
public final class LocalKey {
    public final Owner key;

    public LocalKey(ClickAction owner) {
        this.key = (Owner) owner;
    }
}
