package app.runtime;

import androidx.compose.runtime.Composer;

/** Stand-in for the decompiler's alias of Composer.Companion: Empty is the composer's empty slot marker. */
public final class ComposerDefaults {
    private ComposerDefaults() {}

    public static final Object Empty = Composer.Companion.getEmpty();
}
