/*
 * Coroutine block that empties Glide's disk cache for the captured MainActivity. create copies the
 * activity into a new instance and ignores the scope, and invoke runs the body at once. The body
 * checks the thread before clearing, so the caller must start it on a background dispatcher.
 */
package app.backup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.ralterix.hidden.ui.main.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Clears Glide's disk cache; has to run off the main thread.
 */
public final class MainActivityGlideCacheClearJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public MainActivityGlideCacheClearJob(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainActivityGlideCacheClearJob(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        MainActivityGlideCacheClearJob job = (MainActivityGlideCacheClearJob) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Glide glide = Glide.get(this.activity);
        // Forces a NullPointerException here if get returned null, before the thread check.
        glide.getClass();
        // Fails early with this message when run on the main thread, so clearDiskCache is reached
        // only from a worker thread.
        if (!Util.isOnBackgroundThread()) {
            throw new IllegalArgumentException("You must call this method on a background thread");
        }
        // Runs synchronously, so the block returns Unit only once the cache has been cleared.
        glide.clearDiskCache();
        return Unit.INSTANCE;
    }
}
