package modifierlocal;

import androidx.compose.ui.internal.InlineClassHelperKt;

import common.ModifierLocalMap;

import layout.ModifierLocalConsumedWindowInsets;
import layout.ModifierLocalProvider;
import layout.WindowInsets;

/**
 * Supplies a value for exactly one key, ModifierLocalConsumedWindowInsets.KEY, taken from the attached source.
 */
public final class BackwardsCompatLocalMap extends ModifierLocalMap {
    public ModifierLocalProvider source;

    @Override
    public final boolean canProvide(LocalKey local) {
        return ModifierLocalConsumedWindowInsets.KEY == local;
    }

    @Override
    public final Object provideValue(LocalKey local) {
        ModifierLocalProvider provider = this.source;
        // Any key other than ModifierLocalConsumedWindowInsets.KEY fails the check, which matches canProvide.
        if (local != ModifierLocalConsumedWindowInsets.KEY) {
            InlineClassHelperKt.throwIllegalStateException("Check failed.");
            throw null;
        }
        // The lazy value is read on every call, so source must be set first, and it must be a
        // WindowInsets or the cast throws.
        return (WindowInsets) provider.lazyValue.getValue();
    }

    public BackwardsCompatLocalMap() {
        super(0);
    }
}
