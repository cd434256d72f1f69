/*
 * Coroutine block that takes an ApiResponse as its first argument and keeps it in response via
 * create. When run, it casts the response data to ReportBehaviorBean and calls save. invoke runs
 * create and the body at once and returns Unit.
 */
package app.ad.task;

import com.ralterix.android.ad.network.ApiResponse;
import com.ralterix.android.ad.repository.model.ReportBehaviorBean;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Saves the {@link ReportBehaviorBean} carried by a response.
 */
public final class ReportBehaviorSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Assigned only in create. invokeSuspend throws if this is not an ApiResponse, or if its data
     * is null or of another type.
     */
    public Object response;

    public ReportBehaviorSaver(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ReportBehaviorSaver saver = new ReportBehaviorSaver(2, continuation);
        saver.response = obj;
        return saver;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ReportBehaviorSaver saver = (ReportBehaviorSaver) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        saver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Passes unless obj is a failed Result; invoke hands in Unit.
        ResultKt.throwOnFailure(obj);
        ((ReportBehaviorBean) ((ApiResponse) this.response).getData()).save();
        return Unit.INSTANCE;
    }
}
