/*
 * Coroutine block that ignores its argument and only returns Unit, for callers that need a handler
 * but want no effect.
 */
package app.ad.task;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Response handler that does nothing.
 */
public final class NoOpTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public NoOpTask(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance, and obj is dropped.
        return new NoOpTask(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        NoOpTask task = (NoOpTask) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the incoming result is a failure; invoke passes Unit, so here it falls
        // through.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
