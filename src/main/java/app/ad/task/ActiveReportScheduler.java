package app.ad.task;

import com.ralterix.android.ad.repository.localcache.AdLocalCache;

import java.util.Calendar;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Marks the active report as done and schedules the re-active report for the next day.
 */
public final class ActiveReportScheduler extends SuspendLambda implements Function2<Object, Object, Object> {

    public ActiveReportScheduler(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The response is not kept; nothing here depends on its contents.
        return new ActiveReportScheduler(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Never suspends, so both writes finish before this returns.
        ActiveReportScheduler task = (ActiveReportScheduler) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AdLocalCache adLocalCache = AdLocalCache.INSTANCE;
        adLocalCache.setActiveReported(true);
        // Adding a day keeps the time of day and rolls over month and year ends.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // one day after now
        calendar.add(Calendar.DATE, 1);
        // Stored as epoch milliseconds; 24 hours ahead unless a daylight-saving change falls in
        // between.
        adLocalCache.setReActiveReportTime(calendar.getTimeInMillis());
        return Unit.INSTANCE;
    }
}
