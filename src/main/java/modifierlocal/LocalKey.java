/*
 * Key for a local value; defaultFactory yields the value when no ancestor provides one.
 */
package modifierlocal;

import kotlin.jvm.functions.Function0;

public final class LocalKey {
    public final Function0 defaultFactory;

    public LocalKey(Function0 defaultFactory) {
        this.defaultFactory = defaultFactory;
    }
}
