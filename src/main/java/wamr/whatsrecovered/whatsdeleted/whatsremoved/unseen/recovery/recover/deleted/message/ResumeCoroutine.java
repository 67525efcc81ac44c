package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message;

import kotlin.ResultKt;

import android.app.Activity;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

/**
 * The voice-note pass of MainActivity.onResume, beside recoverPhotos and recoverVideos. The
 * notification service keeps copies of voice notes in filesDir/Voices (name.opus saved as
 * name.mp3). A copy whose name.opus is gone from every WhatsApp Voice Notes subfolder is moved to
 * MainActivity.outputDir, where the media page lists it under audios. A copy whose original is
 * still there is deleted once older than delForEveryoneLimit milliseconds.
 */
public final class ResumeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object $result) {
        ResultKt.throwOnFailure($result);
        Activity ac = this.activity;
        File outPutMediaDir = MainActivity.outputDir;
        File[] files = new File(ac.getFilesDir(), "Voices").listFiles();
        File voiceNotes = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes")
                : new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Voice Notes");
        File[] folders = voiceNotes.listFiles();
        // Nothing is decided while the cache, the output folder or the voice notes folder cannot
        // be listed, so an unreadable WhatsApp folder never counts as a deletion.
        if (files == null || outPutMediaDir == null || folders == null) {
            return Unit.INSTANCE;
        }
        long now = System.currentTimeMillis();
        long limit = Long.parseLong(ac.getString(R.string.delForEveryoneLimit));
        for (File file : files) {
            if (!file.getName().endsWith(".mp3")) {
                continue;
            }
            String original = file.getName().substring(0, file.getName().length() - 4) + ".opus";
            boolean check = false;
            for (File folder : folders) {
                if (new File(folder, original).exists()) {
                    check = true;
                    break;
                }
            }
            if (!check) {
                // Gone from WhatsApp's voice notes: move the cached copy out. A failed copy keeps
                // the cached file for the next pass.
                outPutMediaDir.mkdirs();
                File destination = new File(outPutMediaDir, file.getName());
                try (FileInputStream inputStream = new FileInputStream(file);
                     FileOutputStream fileOutputStream = new FileOutputStream(destination)) {
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, read);
                    }
                } catch (Exception e) {
                    continue;
                }
                Log.i("--12121212", "added in media folder " + file.getName());
                file.delete();
            } else if (now - file.lastModified() > limit) {
                file.delete();
            }
        }
        return Unit.INSTANCE;
    }

    @Nullable
    @Override
    public final Object invoke(Object value, Object completion) {
        ResumeCoroutine task = (ResumeCoroutine) (Object) this.create(value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @NonNull
    @Override
    public final Continuation<Unit> create(@Nullable Object value, @NonNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ResumeCoroutine(this.activity, (Continuation) completion);
    }

    public ResumeCoroutine(Activity activity, Continuation<? super ResumeCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }
}
