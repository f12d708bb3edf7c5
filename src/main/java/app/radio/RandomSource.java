/*
 * Exposes Math.random as a no-argument Kotlin function: the shared RANDOM instance returns a fresh
 * boxed Double in [0, 1) on each invoke.
 */
package app.radio;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class RandomSource extends FunctionReferenceImpl implements Function0 {

    public static final RandomSource RANDOM;

    public RandomSource(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        return Math.random();
    }

    static {
        RANDOM = new RandomSource(0, Math.class, "random", "random()D", 0);
    }
}
