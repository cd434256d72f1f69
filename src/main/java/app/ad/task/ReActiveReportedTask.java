/*
 * When run, sets the re-active reported flag in the AdLocalCache singleton to true and returns
 * Unit. The body never suspends, so invoke finishes the write before it returns.
 */
package app.ad.task;

import com.ralterix.android.ad.repository.localcache.AdLocalCache;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Marks the re-active report as done.
 */
public final class ReActiveReportedTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public ReActiveReportedTask(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The argument plays no part, and each run gets its own instance tied to the given
        // continuation.
        return new ReActiveReportedTask(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ReActiveReportedTask task = (ReActiveReportedTask) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Unlike ActiveReportScheduler, this block writes no next report time.
        AdLocalCache.INSTANCE.setReActiveReported(true);
        return Unit.INSTANCE;
    }
}
