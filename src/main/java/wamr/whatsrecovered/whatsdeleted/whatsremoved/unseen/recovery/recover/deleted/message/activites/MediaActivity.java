/*
 * Full-screen pager over one of two static lists that the chats fragments fill, picked by the
 * "isStatus" extra. onCreate binds the adapter and registers a page callback. Each selected page
 * then runs showPage, which sets the static mediaType, stores "mediaPath" in the "wamr"
 * preferences and rebinds save and delete to that page's path. saveCopy is the shared copy step
 * behind the two status-saving blocks, which differ only in how they open the source: a content
 * URI, or a plain file path.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.adapter.MediaAdapter2;
import app.chats.MediaFragment;
import app.chats.StatusFragment;
import app.consent.MediaScanListener;
import app.databinding.ActivityMediaBinding;
import app.listeners2.ChatDetailClickListener;
import app.listeners2.DeleteMediaListener;
import app.listeners2.SaveMediaListener;
import app.listeners2.ToggleVisibilityListener;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.MediaModel;

/**
 * Media viewer. Opened from a media or status row with the extras "postion" (the tapped row) and
 * "isStatus"; pages through the same list (statuses or recovered media) with share, save, delete
 * and a tap that shows or hides the bars.
 */
public final class MediaActivity extends AppCompatActivity {
    /** "image", "video" or "voice": the kind of the page on screen. */
    public static String mediaType = "image";
    public ActivityMediaBinding binding;
    public SharedPreferences sharedPreferences;
    /**
     * This is the same list object the fragment holds, not a copy, so every position the pager and
     * showPage use indexes into that shared list.
     */
    public ArrayList<MediaModel> mediaList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMediaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sharedPreferences = getSharedPreferences("wamr", Context.MODE_PRIVATE);
        boolean isStatus = getIntent().getBooleanExtra("isStatus", false);
        // apply() writes in the background; the flag lands in the same "wamr" file that showPage
        // later writes "mediaPath" into.
        sharedPreferences.edit().putBoolean("isStatus", isStatus).apply();
        mediaList = isStatus ? StatusFragment.statusItems : MediaFragment.mediaItems;

        binding.viewPager.setAdapter(new MediaAdapter2(this, mediaList));
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // The extra key is "postion" as spelled. A missing extra opens the first page.
        int position = getIntent().getIntExtra("postion", 0);
        binding.viewPager.setCurrentItem(position, false);
        // showPage is also called directly, so the buttons are bound even when the pager reports
        // no page change for the starting item. For other positions it may run twice, which only
        // rewrites the same values.
        showPage(position);

        binding.backButton.setOnClickListener(v -> finish());
        binding.shareButton.setOnClickListener(new ChatDetailClickListener(1, this));
        // Statuses are saved, recovered media can be deleted
        binding.deleteButton.setVisibility(isStatus ? View.GONE : View.VISIBLE);
    }

    /** Points share, save and delete at the file of the page on screen. */
    public void showPage(int position) {
        // An empty list or an out-of-range position returns before any button is bound. Save and
        // delete then keep whatever listeners they had, or none.
        if (position < 0 || position >= mediaList.size()) {
            return;
        }
        String path = mediaList.get(position).name;
        // Matching is by suffix and is case-sensitive. For example, "a.png" is image, "a.opus" is
        // voice, and "a.mp4" or any other name counts as video.
        if (path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png")) {
            mediaType = "image";
        } else if (path.endsWith(".mp3") || path.endsWith(".opus")) {
            mediaType = "voice";
        } else {
            mediaType = "video";
        }
        sharedPreferences.edit().putString("mediaPath", path).apply();
        // Fresh listeners are created per page, each capturing that page's path, so a click always
        // acts on the file that was on screen when it was bound.
        binding.saveButton.setOnClickListener(new SaveMediaListener(path, this));
        binding.deleteButton.setOnClickListener(new DeleteMediaListener(path, this));
    }

    /** Copies the stream into dir under the file's own name, lets the gallery know and tells the user. */
    static void saveCopy(MediaActivity activity, InputStream in, File dir, String name) throws Exception {
        // FileOutputStream replaces an existing file of the same name. If dir does not exist it
        // throws, and the caller's catch prints the error, so no toast appears.
        File target = new File(dir, name);
        // Binding in to input makes try-with-resources close the caller's stream as well, even
        // when the copy fails partway.
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop. It never returns 0 here
            // because the buffer is non-empty.
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        // Scanning happens only after both streams are closed, so the scanner sees the complete
        // file.
        MediaScannerConnection.scanFile(activity, new String[]{target.getAbsolutePath()}, null, new MediaScanListener());
        // Callers may run off the main thread, so the toast is posted to the UI thread.
        activity.runOnUiThread(() -> Toast.makeText(activity, activity.getString(R.string.saved_in_gallery), Toast.LENGTH_SHORT).show());
    }

    /** Android 11 and later: the status is a document URI, read through the content resolver. */
    public static final class SaveStatusScoped extends SuspendLambda implements Function2<Object, Object, Object> {
        public final File dir;
        public final String path;
        public final MediaActivity activity;

        public SaveStatusScoped(File dir, String path, Continuation<? super SaveStatusScoped> continuation, MediaActivity activity) {
            super(2, (Continuation) continuation);
            this.dir = dir;
            this.path = path;
            this.activity = activity;
        }

        /**
         * Builds a new block carrying the same dir, path and activity. invoke relies on this copy,
         * not on this instance.
         */
        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new SaveStatusScoped(this.dir, this.path, (Continuation) continuation, this.activity);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            try {
                // path holds a URI string here, not a file path.
                Uri uri = Uri.parse(this.path);
                String name = uri.getLastPathSegment();
                // Keeps only the text after the last '/', so a decoded segment such as
                // "x/y/abc.jpg" gives "abc.jpg". A segment with no '/' gives lastIndexOf -1 and is
                // kept whole.
                name = name.substring(name.lastIndexOf('/') + 1);
                saveCopy(this.activity, this.activity.getContentResolver().openInputStream(uri), this.dir, name);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Unit.INSTANCE;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            // There is no suspension point, so the copy runs to completion inside this call, on
            // whichever thread calls invoke.
            return ((SaveStatusScoped) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /** Below Android 11: the status is a file in the messenger's .Statuses folder. */
    public static final class SaveStatusLegacy extends SuspendLambda implements Function2<Object, Object, Object> {
        public final File dir;
        public final String path;
        public final MediaActivity activity;

        public SaveStatusLegacy(File dir, String path, Continuation<? super SaveStatusLegacy> continuation, MediaActivity activity) {
            super(2, (Continuation) continuation);
            this.dir = dir;
            this.path = path;
            this.activity = activity;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new SaveStatusLegacy(this.dir, this.path, (Continuation) continuation, this.activity);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            try {
                File source = new File(this.path);
                // The saved copy keeps the source file's own name.
                saveCopy(this.activity, new FileInputStream(source), this.dir, source.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Unit.INSTANCE;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((SaveStatusLegacy) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }
}
