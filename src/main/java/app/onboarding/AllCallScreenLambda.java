/*
 * Coroutine body that stops talking with the source tag "screen-allcall" and does nothing else.
 */
package app.onboarding;

import app.audio.TalkControl;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AllCallScreenLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke builds a fresh instance bound to the given continuation and runs its body at
        // once with Unit; the body has no suspension point, so it finishes before invoke returns.
        AllCallScreenLambda coroutineContexts = (AllCallScreenLambda) create((CoroutineScope) scope, (Continuation<?>) completion);
        Unit unit = Unit.INSTANCE;
        coroutineContexts.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AllCallScreenLambda(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before any talk is stopped.
        ResultKt.throwOnFailure(result);
        TalkControl.stopTalk("screen-allcall");
        return Unit.INSTANCE;
    }

    public AllCallScreenLambda(int i, Continuation continuation) {
        super(i, continuation);
    }
}
