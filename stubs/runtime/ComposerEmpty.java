package runtime;

import androidx.compose.runtime.Composer;

/** Stand-in for the decompiler's alias of Composer.Companion.Empty, the composer's empty slot marker. */
public final class ComposerEmpty {
    private ComposerEmpty() {}

    public static final Object INSTANCE = Composer.Companion.getEmpty();
}
