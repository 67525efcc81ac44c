package tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.Splash;

/**
 * The block that Splash launches on the IO dispatcher when it is created. The splash's own start
 * work (billing, language, consent, ad flow) runs on the main thread in Splash.onCreate, so this
 * block has nothing left to do and completes at once.
 */
public final class SplashStartupTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Splash splash;

    public SplashStartupTask(Splash splash, @Nullable Continuation<Object> completion) {
        super(2, completion);
        this.splash = splash;
    }

    @NonNull
    @Override
    public final Continuation<Unit> create(@Nullable Object value, @NonNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SplashStartupTask(this.splash, (Continuation<Object>) completion);
    }

    @Nullable
    @Override
    public final Object invoke(Object value, Object completion) {
        SplashStartupTask task = (SplashStartupTask) (Object) create(value, (Continuation<?>) completion);
        task.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
