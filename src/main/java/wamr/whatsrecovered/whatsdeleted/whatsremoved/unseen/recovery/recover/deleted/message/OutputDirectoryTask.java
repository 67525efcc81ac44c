package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message;

import aa.g1_2;
import aa.z;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import k9.b_2;

import n9.g_2;

import s9.p_2;

import t9.f_2;

/**
 * Builds the media output folder under the app name and publishes its Media subfolder as
 * MainActivity.outputDirectory.
 */
@n9.e_2(
        c = "wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity$Companion$initOutputDirectory$1",
        f = "MainActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class OutputDirectoryTask extends g_2 implements p_2 {
    public final Activity activity;

    @Nullable
    @Override
    public final Object f(@NonNull Object $result) {
        File file = null;
        g1_2.j($result);
        Activity ac = this.activity;

            File[] externalMediaDirs = ac.getExternalMediaDirs();
            f_2.d(externalMediaDirs, "ac.externalMediaDirs");
            file = b_2.q(externalMediaDirs);

        // file may be null; then File(null, "Media") below gives a relative path, per the File
        // constructor.
        if (file != null) {
            file = new File(file, ac.getResources().getString(R.string.app_name));
            if (!file.exists()) {
                file.mkdirs();
            }
        }

        File there = new File(file, "Media");
        if (!there.exists()) {
            there.mkdirs();
        }

        MainActivity.outputDirectory = there;
            return j9.g_2.a;

    }

    @Nullable
    @Override
    public final Object c(Object value, Object completion) {
       // Runs the body directly on a fresh task built by a.
       OutputDirectoryTask task = (OutputDirectoryTask) (Object) this.a((z) value, (l9.d_2) completion);
       j9.g_2 unit = j9.g_2.a;
       task.f(unit);
        return unit;
    }

    @NonNull
    @Override
    public final l9.d_2<j9.g_2> a(@Nullable Object value, @NonNull l9.d_2<?> completion) {
        // Carries the activity into the new task, which is what c runs.
        return (l9.d_2<j9.g_2>) (l9.d_2) new OutputDirectoryTask(this.activity, (l9.d_2) completion);
    }

    public OutputDirectoryTask(Activity activity, l9.d_2<? super OutputDirectoryTask> continuation) {
        super(continuation);
        this.activity = activity;
    }
}
