/*
 * Saves the media shown in MediaActivity when its save button is tapped. Each tap increments aj.B,
 * calls MainActivity.Companion.showAdThenStart and shows a "saving" toast. The activity's
 * sharedPreferences then choose the path. A status is passed to a coroutine job on the IO
 * dispatcher for a Statuses folder, with one job type for API 30 and later and another for older
 * releases. Other media is handed to the media scanner, and a "saved" toast follows.
 */
package app.listeners2;

import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import app.consent.MediaScanListener;
import com.google.android.gms.internal.ads.aj;

import java.io.File;

import kotlin.collections.ArraysKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.MediaActivity;

public final class SaveMediaListener implements View.OnClickListener {
    public final MediaActivity activity;
    public final String path;

    public SaveMediaListener(String str, MediaActivity mediaActivity) {
        this.activity = mediaActivity;
        this.path = str;
    }

    @Override
    public final void onClick(View view) {
        String str = MediaActivity.mediaType;
        MediaActivity mediaActivity = this.activity;
        Intrinsics.checkNotNullParameter(mediaActivity, "this$0");
        int i = aj.B + 1;
        aj.B = i;
        MainActivity.Companion.showAdThenStart(mediaActivity, null);
        Toast.makeText(mediaActivity, mediaActivity.getString(R.string.saving_in_gallery), Toast.LENGTH_SHORT).show();
        // sharedPreferences must be set before a tap; a null value throws
        // UninitializedPropertyAccessException at the end of the method.
        SharedPreferences sharedPreferences = mediaActivity.sharedPreferences;
        if (sharedPreferences != null) {
            // i_2.f runs only when the "purchase" flag is false or missing.
            if (!sharedPreferences.getBoolean("purchase", false)) {
                com.google.android.gms.internal.ads.i_2.f(mediaActivity);
            }
            SharedPreferences sharedPreferences2 = mediaActivity.sharedPreferences;
            if (sharedPreferences2 != null) {
                if (sharedPreferences2.getBoolean("isStatus", false)) {
                    // The target folder is the first external media dir, then a folder named after
                    // app_name, then Statuses. With no external media dir, file2 stays null and
                    // new File(null, "Statuses") gives the relative path "Statuses".
                    File file2 = null;
                    File[] externalMediaDirs = mediaActivity.getExternalMediaDirs();
                    File file3 = ArraysKt.firstOrNull(externalMediaDirs);
                    if (file3 != null) {
                        file2 = new File(file3, mediaActivity.getResources().getString(R.string.app_name));
                        file2.mkdirs();
                    }
                    File file4 = new File(file2, "Statuses");
                    file4.mkdirs();
                    // Both branches return right after launching, so the "saved" toast below is
                    // never shown for a status.
                    if (Build.VERSION.SDK_INT >= 30) {
                        // launch returns at once; the job runs in a new scope on the IO dispatcher
                        // that is not tied to the activity.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MediaActivity.SaveStatusScoped(file4, this.path, null, mediaActivity));
                        return;
                    } else {
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MediaActivity.SaveStatusLegacy(file4, this.path, null, mediaActivity));
                        return;
                    }
                }
                // Only "image" and "video" are scanned. "voice" skips the scan but still gets the
                // "saved" toast, and any other type returns with no further toast.
                if (!Intrinsics.areEqual(MediaActivity.mediaType, "image") && !Intrinsics.areEqual(MediaActivity.mediaType, "video")) {
                    if (!Intrinsics.areEqual(MediaActivity.mediaType, "voice")) {
                        return;
                    }
                } else {
                    // path is read as a URI, so a plain path or a file URI yields a file path; one
                    // with no path part makes checkNotNull throw NullPointerException.
                    String filePath = Uri.parse(this.path).getPath();
                    Intrinsics.checkNotNull(filePath);
                    String absolutePath = new File(filePath).getAbsolutePath();
                    MediaScannerConnection.scanFile(mediaActivity, new String[]{absolutePath}, null, new MediaScanListener());
                }
                Toast.makeText(mediaActivity, mediaActivity.getString(R.string.saved_in_gallery), Toast.LENGTH_SHORT).show();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
        throw null;
    }

}
