/*
 * Provider that supplies nothing: canProvide always answers false, and provideValue throws
 * IllegalStateException if called anyway.
 */
package modifierlocal;

import common.ModifierLocalMap;

public final class NoProvider extends ModifierLocalMap {
    /**
     * Shared instance that LocalReader.getProvider returns by default.
     */
    public static final NoProvider INSTANCE = new NoProvider();

    @Override
    public final boolean canProvide(LocalKey key) {
        return false;
    }

    @Override
    public final Object provideValue(LocalKey key) {
        throw new IllegalStateException("");
    }

    public NoProvider() {
        super(0);
    }
}
