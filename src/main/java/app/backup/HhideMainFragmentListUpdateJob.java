/*
 * Coroutine block that pushes a prepared ArrayList into the adapter returned by getAddAppAdapter
 * of a HhideMainFragment. Both the fragment and the list are captured in the constructor and
 * carried over by create, which ignores its CoroutineScope argument. invoke then runs the body at
 * once.
 */
package app.backup;

import com.ralterix.hidden.ui.main.HhideMainFragment;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Hands the given list to the fragment's adapter.
 */
public final class HhideMainFragmentListUpdateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The same reference that was given to the constructor; this class does not copy it.
     */
    public final ArrayList list;
    public final HhideMainFragment fragment;

    public HhideMainFragmentListUpdateJob(HhideMainFragment fragment, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.list = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HhideMainFragmentListUpdateJob(this.fragment, this.list, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        HhideMainFragmentListUpdateJob job = (HhideMainFragmentListUpdateJob) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The result of getAddAppAdapter is used without a check, so the adapter must be in place
        // when this runs.
        this.fragment.getAddAppAdapter().setList(this.list);
        return Unit.INSTANCE;
    }
}
