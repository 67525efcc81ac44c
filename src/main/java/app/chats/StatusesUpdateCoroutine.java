package app.chats;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Main-thread step of the Android 11+ status listing: the statuses read through the tree URI
 * (statusItems, newest first) become the list the page shows, then the same layout step as
 * below Android 11 runs.
 */
public final class StatusesUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StatusFragment fragment;

    public StatusesUpdateCoroutine(StatusFragment statusFragment, Continuation<? super StatusesUpdateCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = statusFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new StatusesUpdateCoroutine(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        StatusFragment statusFragment = this.fragment;
        statusFragment.mediaList = new ArrayList<>(StatusFragment.statusItems);
        return new StatusesLayoutCoroutine(statusFragment, null).invokeSuspend(obj);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StatusesUpdateCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
