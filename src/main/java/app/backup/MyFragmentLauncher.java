/*
 * Coroutine block that, given a CoroutineScope, starts a MyFragmentEventsJob for the captured
 * MyFragment in that scope. create stores the scope and invoke runs the body at once. The body
 * returns right after the launch and does not wait for the launched job.
 */
package app.backup;

import com.ralterix.hidden.ui.main.MyFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Launches the fragment's job in the receiving scope.
 */
public final class MyFragmentLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the first argument. invokeSuspend casts it to CoroutineScope, so it must
     * be one.
     */
    public Object scope;
    public final MyFragment fragment;

    public MyFragmentLauncher(MyFragment myFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = myFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MyFragmentLauncher launcher = new MyFragmentLauncher(this.fragment, continuation);
        launcher.scope = obj;
        return launcher;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        MyFragmentLauncher launcher = (MyFragmentLauncher) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        launcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The empty context adds nothing, so the new coroutine uses the scope's own context.
        // DEFAULT schedules it immediately, and the returned Job is discarded.
        BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MyFragmentEventsJob(this.fragment, null));
        return Unit.INSTANCE;
    }
}
