/*
 * Coroutine block fed with a Lifecycle.State. create stores the state in a fresh instance along
 * with the captured view model, and invokeSuspend empties the view model's switchRecords only when
 * that state is RESUMED. invoke runs the check at once and returns Unit either way.
 */
package app.backup;

import androidx.lifecycle.Lifecycle;

import com.ralterix.hidden.ui.main.TabSwitchInsertAdViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Clears the view model's records once the lifecycle is at least resumed.
 */
public final class TabSwitchInsertAdClearJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the Lifecycle.State passed to create; invokeSuspend casts it, so it must be of that
     * type.
     */
    public Object state;
    public final TabSwitchInsertAdViewModel viewModel;

    public TabSwitchInsertAdClearJob(TabSwitchInsertAdViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TabSwitchInsertAdClearJob job = new TabSwitchInsertAdClearJob(this.viewModel, continuation);
        job.state = obj;
        return job;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        TabSwitchInsertAdClearJob job = (TabSwitchInsertAdClearJob) create((Lifecycle.State) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // RESUMED is the highest state, so isAtLeast holds only for RESUMED; for example, STARTED
        // leaves the records untouched.
        if (((Lifecycle.State) this.state).isAtLeast(Lifecycle.State.RESUMED)) {
            this.viewModel.switchRecords.clear();
        }
        return Unit.INSTANCE;
    }
}
