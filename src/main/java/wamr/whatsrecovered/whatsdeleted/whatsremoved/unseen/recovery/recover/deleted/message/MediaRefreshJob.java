package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message;

import android.app.Activity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Background step of the media refresh: the voice notes cached in filesDir/Voices are copied into
 * the recovered-media folder (<first external media dir>/<app_name>/Media), where the audio tab
 * lists them. A file already there is not copied again.
 */
public final class MediaRefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;

    public MediaRefreshJob(Activity activity, Continuation<? super MediaRefreshJob> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MediaRefreshJob(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Activity activity = this.activity;
        File[] voices = new File(activity.getFilesDir(), "Voices").listFiles();
        File[] mediaDirs = activity.getExternalMediaDirs();
        if (voices == null || mediaDirs.length == 0 || mediaDirs[0] == null) {
            return Unit.INSTANCE;
        }
        File outDir = new File(new File(mediaDirs[0], activity.getString(R.string.app_name)), "Media");
        outDir.mkdirs();
        for (File voice : voices) {
            File target = new File(outDir, voice.getName());
            if (voice.isFile() && !target.exists()) {
                try (InputStream in = new FileInputStream(voice); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MediaRefreshJob) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
