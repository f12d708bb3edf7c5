/*
 * Exposes System.currentTimeMillis as a no-argument Kotlin function: the shared CLOCK instance
 * returns the current wall-clock milliseconds, boxed as a Long, on each invoke.
 */
package app.radio;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CurrentTimeSource extends FunctionReferenceImpl implements Function0 {

    public static final CurrentTimeSource CLOCK;

    public CurrentTimeSource(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        return System.currentTimeMillis();
    }

    static {
        CLOCK = new CurrentTimeSource(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);
    }
}
