/*
 * Coroutine block that shows a fixed success toast through ContextHelpers.toast on the captured
 * MainFragment. create passes the fragment to a fresh instance and drops its scope argument.
 * invoke runs the body straight away and returns Unit.
 */
package app.backup;

import app.util.ContextHelpers;
import com.ralterix.hidden.ui.main.MainFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Shows the "added" toast on the fragment.
 */
public final class MainFragmentAddSuccessToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainFragment fragment;

    public MainFragmentAddSuccessToast(MainFragment mainFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = mainFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance is made for each run, and it shares only the fragment reference.
        return new MainFragmentAddSuccessToast(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        MainFragmentAddSuccessToast toast = (MainFragmentAddSuccessToast) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        toast.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The message is a literal rather than a resource lookup, and toast receives the fragment,
        // not a Context.
        ContextHelpers.toast(this.fragment, "添加成功");
        return Unit.INSTANCE;
    }
}
