/*
 * Coroutine body that runs the stored dismiss callback once each time it is invoked, on a new copy
 * bound to the caller's continuation.
 */
package app.onboarding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DismissLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 onDismiss;

    public DismissLambda(Function0 clickAction, Continuation continuation) {
        super(2, continuation);
        this.onDismiss = clickAction;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The body has no suspension point, so the callback has run by the time invoke returns
        // Unit.
        DismissLambda coroutineContexts = (DismissLambda) create((CoroutineScope) scope, (Continuation<?>) completion);
        Unit unit = Unit.INSTANCE;
        coroutineContexts.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DismissLambda(this.onDismiss, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown, and the callback is then not run.
        ResultKt.throwOnFailure(result);
        this.onDismiss.invoke();
        return Unit.INSTANCE;
    }
}
