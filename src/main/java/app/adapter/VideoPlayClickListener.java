/*
 * Starts inline playback of a video item when its play button is tapped. It hides the play button,
 * shows the holder's VideoView, points it at the stored path, attaches a MediaController anchored
 * to that view, and then calls start.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;

public final class VideoPlayClickListener implements View.OnClickListener {
    public final MediaAdapter2.MediaViewHolder holder;
    /**
     * The same string the adapter checked at bind time; VideoView opens it as a path.
     */
    public final String path;
    public final MediaAdapter2 owner;

    public VideoPlayClickListener(MediaAdapter2.MediaViewHolder mediaViewHolder, String str, MediaAdapter2 mediaAdapter2) {
        this.holder = mediaViewHolder;
        this.path = str;
        this.owner = mediaAdapter2;
    }
    
    @Override 
    public final void onClick(View view) {
        MediaAdapter2.MediaViewHolder holder = this.holder;
        String path = this.path;
        MediaAdapter2 adapter = this.owner;
        ImageView imageView = holder.playButton;
        if (imageView != null) {
            imageView.setVisibility(8);
        }
        holder.videoView.setVisibility(0);
        holder.videoView.setVideoPath(path);
        // A new controller on each tap, built with the adapter's activity because MediaController
        // needs a Context; the anchor view sets where its playback controls appear.
        MediaController mediaController = new MediaController(adapter.activity);
        mediaController.setAnchorView(holder.videoView);
        holder.videoView.setMediaController(mediaController);
        holder.videoView.start();
    }
}
