package app.common;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** Stand-in for an R8 outline of Compose's Updater.set(Int, block): remember the key hash and apply it to the node. */
public final class HashUtil {
    private HashUtil() {}

    public static void ensureNodeIndex(int hash, Composer composer, int value, Function2 block) {
        composer.updateRememberedValue(hash);
        composer.apply(value, block);
    }
}
