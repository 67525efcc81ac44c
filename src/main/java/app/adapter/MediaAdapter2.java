/*
 * Shows one media file per item, choosing between an image preview, a video thumbnail with a play
 * button, and a not-found placeholder. Binding first checks that the path exists and can be read.
 * Encoded content URIs on Android 11+ are checked through DocumentFile, and other paths through
 * java.io.File. Paths ending in .jpg, .jpeg or .png load as images; all others are treated as
 * video, previewed with a MediaMetadataRetriever frame, and played in the item's VideoView by
 * VideoPlayClickListener. Each bind writes the media kind into the static MediaActivity.mediaType,
 * and any exception falls back to the placeholder and is logged to Firebase Analytics.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.ArrayList;

import app.listeners2.ToggleVisibilityListener;
import kotlin.text.StringsKt;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.MediaActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.MediaModel;

public final class MediaAdapter2 extends RecyclerView.Adapter {
    /**
     * Serves as the Context for inflation, URI access, frame extraction and analytics; binding
     * also checks whether it is a MediaActivity.
     */
    public final Activity activity;
    /**
     * Each MediaModel's name is used as the file path or URI string.
     */
    public final ArrayList<MediaModel> mediaList;

    public static final class MediaViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        /**
         * The inflated item root, kept alongside the child views looked up from it.
         */
        public final View binding;
        /**
         * May be null; every use here and in VideoPlayClickListener checks for that.
         */
        public final ImageView playButton;
        public final VideoView videoView;

        public MediaViewHolder(View view) {
            super(view);
            this.binding = view;
            View imageMainView = view.findViewById(R.id.imageViewMain);
            this.imageView = (ImageView) imageMainView;
            this.playButton = (ImageView) view.findViewById(R.id.btn_play);
            View videoContainer = view.findViewById(R.id.video);
            this.videoView = (VideoView) videoContainer;
        }
    }

    public MediaAdapter2(Activity context, ArrayList<MediaModel> imageUrlList) {
        this.activity = context;
        this.mediaList = imageUrlList;
    }

    @Override
    public final int getItemCount() {
        return this.mediaList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        boolean exists;
        boolean canRead;
        MediaViewHolder holder = (MediaViewHolder) viewHolder;
        Activity activity = this.activity;
        ImageView playButton = holder.playButton;
        View videoView = holder.videoView;
        ImageView imageView = holder.imageView;
        String path = this.mediaList.get(position).name;
        try {
            // Encoded document URIs on Android 11+ are checked through the document file
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && StringsKt.contains(path, "%2f", true)) {
                DocumentFile documentFile = DocumentFile.fromSingleUri(activity, Uri.parse(path));
                exists = documentFile.exists();
                canRead = documentFile.canRead();
            } else {
                // Otherwise the string is treated as a file-system path.
                exists = new File(path).exists();
                canRead = new File(path).canRead();
            }
            // Both checks must pass; a missing or unreadable file gets the not_found placeholder.
            if (exists && canRead) {
                // The suffix test is case-sensitive, and anything not ending in one of these three
                // is handled as video, for example a .gif or a .JPG path.
                if (!path.endsWith(".jpg") && !path.endsWith(".jpeg") && !path.endsWith(".png")) {
                    // The thumbnail goes in the ImageView; the VideoView is only shown once the
                    // play button is tapped.
                    imageView.setVisibility(0);
                    if (playButton != null) {
                        playButton.setVisibility(0);
                    }
                    // A static field, so after binding it holds the kind of whichever item was
                    // bound last.
                    MediaActivity.mediaType = "video";
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    try {
                        mediaMetadataRetriever.setDataSource(activity, Uri.parse(path));
                        // With no arguments getFrameAtTime picks a representative frame; release
                        // runs in finally, and an exception from setDataSource still reaches the
                        // outer catch.
                        imageView.setImageBitmap(mediaMetadataRetriever.getFrameAtTime());
                    } finally {
                        mediaMetadataRetriever.release();
                    }
                } else {
                    imageView.setImageURI(Uri.parse(path));
                    imageView.setVisibility(0);
                    // The video view and play button are hidden because the holder may be recycled
                    // from a video item.
                    videoView.setVisibility(8);
                    if (playButton != null) {
                        playButton.setVisibility(8);
                    }
                    MediaActivity.mediaType = "image";
                }
            } else {
                imageView.setVisibility(0);
                imageView.setImageResource(R.drawable.not_found);
                videoView.setVisibility(8);
                if (playButton != null) {
                    playButton.setVisibility(8);
                }
            }
        } catch (Exception e) {
            imageView.setVisibility(0);
            imageView.setImageResource(R.drawable.not_found);
            videoView.setVisibility(8);
            if (playButton != null) {
                playButton.setVisibility(8);
            }
            // Reported as an analytics event named exception_viewpager, with the exception message
            // in a parameter of the same name.
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            Bundle bundle = new Bundle();
            bundle.putString("exception_viewpager", "exception_viewpager : " + e.getMessage());
            firebaseAnalytics.logEvent("exception_viewpager", bundle);
        }
        if (playButton != null) {
            // Receives the holder, the path and the adapter, so a tap plays this item's file in
            // this holder's VideoView.
            playButton.setOnClickListener(new VideoPlayClickListener(holder, path, this));
        }
        if (activity instanceof MediaActivity) {
            // Attached only when the host is a MediaActivity, because the listener needs that
            // activity.
            imageView.setOnClickListener(new ToggleVisibilityListener((MediaActivity) activity));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's activity rather than the parent's context, and does not
        // attach to the parent so RecyclerView can attach it.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item, parent, false);
        return new MediaViewHolder(view);
    }
}
