/*
 * Coroutine body that runs the cancel callback only when no owner is held; with a non-null owner
 * it completes without any action.
 */
package app.onboarding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CancelLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object owner;
    public final Function0 onCancel;

    public CancelLambda(Object owner, Function0 clickAction, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.onCancel = clickAction;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the body immediately on a copy that carries the same owner and callback; the fields
        // are final, so this instance is never changed.
        CancelLambda coroutineContexts = (CancelLambda) create((CoroutineScope) scope, (Continuation<?>) completion);
        Unit unit = Unit.INSTANCE;
        coroutineContexts.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CancelLambda(this.owner, this.onCancel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // owner is only tested for null here; its value is not read anywhere else.
        if (this.owner == null) {
            this.onCancel.invoke();
        }
        return Unit.INSTANCE;
    }
}
