/*
 * Coroutine body that resolves the output folder in three levels. It takes the first external
 * media directory of the activity, then a folder named by the app_name string, then Media inside
 * it, creating any missing level. invoke builds a fresh task through create and runs invokeSuspend
 * directly; with no suspension points, the body finishes within that call.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message;

import kotlin.ResultKt;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import kotlin.collections.ArraysKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the media output folder under the app name and publishes its Media subfolder as
 * MainActivity.outputDir.
 */
@DebugMetadata(
        c = "wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity$Companion$initOutputDirectory$1",
        f = "MainActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class OutputDirectoryTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object $result) {
        File file = null;
        ResultKt.throwOnFailure($result);
        Activity ac = this.activity;

            File[] externalMediaDirs = ac.getExternalMediaDirs();
            Intrinsics.checkNotNullExpressionValue(externalMediaDirs, "ac.externalMediaDirs");
            // firstOrNull gives null for an empty array, and then the app_name level is skipped.
            file = ArraysKt.firstOrNull(externalMediaDirs);

        if (file != null) {
            file = new File(file, ac.getResources().getString(R.string.app_name));
            // A failed mkdirs does not stop the task; outputDir is assigned either way.
            if (!file.exists()) {
                file.mkdirs();
            }
        }

        // With file null, new File(null, "Media") is just the relative path Media.
        File there = new File(file, "Media");
        if (!there.exists()) {
            there.mkdirs();
        }

        MainActivity.outputDir = there;
            return Unit.INSTANCE;

    }

    @Nullable
    @Override
    public final Object invoke(Object value, Object completion) {
       OutputDirectoryTask task = (OutputDirectoryTask) (Object) this.create(value, (Continuation) completion);
       Unit unit = Unit.INSTANCE;
       task.invokeSuspend(unit);
        return unit;
    }

    @NonNull
    @Override
    public final Continuation<Unit> create(@Nullable Object value, @NonNull Continuation<?> completion) {
        // Each new instance keeps the same activity, so every run resolves the same folder.
        return (Continuation<Unit>) (Continuation) new OutputDirectoryTask(this.activity, (Continuation) completion);
    }

    public OutputDirectoryTask(Activity activity, Continuation<? super OutputDirectoryTask> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }
}
