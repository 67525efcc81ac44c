/*
 * RecyclerView adapter that lists media files. For each row it formats the stored timestamp, shows
 * the file name and a trimmed path, and then picks a layout by kind. Images get a Glide thumbnail,
 * while files ending in .mp4, .avi, .mkv or .gif get a thumbnail, play button and duration read
 * with MediaMetadataRetriever. Other non-image files get a mic icon and a duration unless the
 * adapter is in status mode. Every bound row gets a MediaClickListener for its position, and every
 * duration read is appended to the static durations list.
 */
package app.adapter;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

import kotlin.text.StringsKt;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.MediaModel;

public final class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each MediaModel's name holds the file path or URI and its date holds epoch milliseconds as
     * text; the constructor keeps the caller's list by reference.
     */
    public final ArrayList<MediaModel> items;
    public final Activity activity;
    /**
     * When true, non-image files without a video extension fall through both branches, so their
     * rows only get the date and the click listener.
     */
    public final boolean isStatus;
    /**
     * Static, so it is shared by all MediaAdapter instances; it grows by one entry on each video
     * or audio bind, including rebinds of the same row after scrolling.
     */
    public static final ArrayList<Long> durations = new ArrayList<>();

    /**
     * Caches the row's views, looked up once when the row is inflated, so binding does not search
     * the layout again.
     */
    public static final class MediaViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView nameText;
        public final TextView pathText;
        public final TextView dateText;
        public final TextView durationText;
        public final ImageView playButton;
        public final ImageView micIcon;

        public MediaViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.itemimage);
            this.thumbnail = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.micImage);
            this.micIcon = (ImageView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.play);
            this.playButton = (ImageView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.file_duration);
            this.durationText = (TextView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.file_date);
            this.dateText = (TextView) findViewById5;
            View findViewById6 = itemView.findViewById(R.id.file_path);
            this.pathText = (TextView) findViewById6;
            View findViewById7 = itemView.findViewById(R.id.file_name);
            this.nameText = (TextView) findViewById7;
            View findViewById8 = itemView.findViewById(R.id.mediaCheckbox);
            CheckBox mediaCheckbox = (CheckBox) findViewById8;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // supplies its layout params.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_list, parent, false);
        return new MediaViewHolder(inflate);
    }

    /**
     * The list is raw, so each entry is cast to MediaModel when it is read during binding.
     */
    public MediaAdapter(FragmentActivity fragmentActivity, ArrayList arrayList, boolean isStatus) {
        this.items = arrayList;
        this.activity = fragmentActivity;
        this.isStatus = isStatus;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MediaViewHolder viewHolder1 = (MediaViewHolder) viewHolder;
        Activity activity2 = this.activity;
        ArrayList arrayList = this.items;

        try {
            // Returns without binding if the position is past the end of the list.
            if (i >= arrayList.size()) return;

            String str2 = ((MediaModel) arrayList.get(i)).date;

            // Long.parseLong throws NumberFormatException for non-numeric date text, and only
            // OutOfMemoryError is caught below, so such a row fails to bind.
            Date date = new Date(Long.parseLong(str2));
            // Gives the month abbreviation, day, two spaces, then 12-hour time with an AM/PM
            // marker; formatting in UTC means the time shown is UTC, not the device's local time.
            SimpleDateFormat df = new SimpleDateFormat("MMM-d  hh:mm aaa");
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            String format = df.format(date);
            viewHolder1.dateText.setText(format);

            boolean isImage = ((MediaModel) arrayList.get(i)).isImage;

            if (!isImage) {
                // Matching is case-sensitive, so a name ending in .MP4 is handled by the audio
                // branch instead.
                if (((MediaModel) arrayList.get(i)).name.endsWith(".mp4") ||
                        ((MediaModel) arrayList.get(i)).name.endsWith(".avi") ||
                        ((MediaModel) arrayList.get(i)).name.endsWith(".mkv") ||
                        ((MediaModel) arrayList.get(i)).name.endsWith(".gif")) {

                    // lastIndexOf gives -1 when there is no slash, so +1 starts at 0 and keeps the
                    // whole name; "/a/b/clip.mp4" gives "clip.mp4".
                    String substring = ((MediaModel) arrayList.get(i)).name.substring(((MediaModel) arrayList.get(i)).name.lastIndexOf("/") + 1);
                    // Starts just after the slash of the last "/WARM", so "/x/WARM/v.mp4" gives
                    // "WARM/v.mp4"; without that marker the whole name is shown.
                    String substring2 = ((MediaModel) arrayList.get(i)).name.substring(((MediaModel) arrayList.get(i)).name.lastIndexOf("/WARM") + 1);
                    viewHolder1.nameText.setText(substring);
                    viewHolder1.pathText.setText(substring2);
                    Log.d("path checker", "onBindViewHolder: " + substring2);
                    // A null activity fails the bind here, before Glide is called; the catch below
                    // does not handle this exception.
                    if (activity2 == null) {
                        throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                    }
                    Glide.with(activity2).asDrawable().load(((MediaModel) arrayList.get(i)).name).into(viewHolder1.thumbnail);
                    // requireNonNull turns a null Uri path into a NullPointerException; for a
                    // plain file path, the whole string becomes the path.
                    File file = new File(Objects.requireNonNull(Uri.parse(((MediaModel) arrayList.get(i)).name).getPath()));
                    Uri parse = Uri.parse(((MediaModel) arrayList.get(i)).name);
                    // The duration is in milliseconds, and 0 means the file is missing or could
                    // not be read.
                    long duration = getMediaDuration(file, parse);
                    durations.add(duration);
                    // Example: 125000 ms is 125 seconds, which is shown as "Duration: 2:05".
                    viewHolder1.durationText.setText("Duration: ".concat(formatDuration(duration / 1000)));
                    viewHolder1.playButton.setVisibility(View.VISIBLE);
                    // A recycled audio or image row may have hidden these or shown the mic.
                    viewHolder1.thumbnail.setVisibility(View.VISIBLE);
                    viewHolder1.durationText.setVisibility(View.VISIBLE);
                    viewHolder1.micIcon.setVisibility(View.GONE);
                } else if (!this.isStatus) {
                    String substring = ((MediaModel) arrayList.get(i)).name.substring(((MediaModel) arrayList.get(i)).name.lastIndexOf("/") + 1);
                    // Starts just after the dot of ".Statuses", so "/x/.Statuses/a.opus" gives
                    // "Statuses/a.opus".
                    String substring2 = ((MediaModel) arrayList.get(i)).name.substring(((MediaModel) arrayList.get(i)).name.lastIndexOf(".Statuses") + 1);
                    viewHolder1.nameText.setText(substring);
                    viewHolder1.pathText.setText(substring2);
                    Log.d("path checker", "onBindViewHolder: " + ((MediaModel) arrayList.get(i)).name);
                    viewHolder1.micIcon.setVisibility(View.VISIBLE);
                    viewHolder1.playButton.setVisibility(View.GONE);
                    viewHolder1.thumbnail.setVisibility(View.GONE);
                    File file = new File(Objects.requireNonNull(Uri.parse(((MediaModel) arrayList.get(i)).name).getPath()));
                    Uri parse = Uri.parse(((MediaModel) arrayList.get(i)).name);
                    long duration = getMediaDuration(file, parse);
                    durations.add(duration);
                    viewHolder1.durationText.setText("Duration: ".concat(formatDuration(duration / 1000)));
                    viewHolder1.durationText.setVisibility(View.VISIBLE);
                    viewHolder1.thumbnail.setImageResource(R.drawable.ic_audio);
                }
            } else {
                String substring = ((MediaModel) arrayList.get(i)).name.substring(((MediaModel) arrayList.get(i)).name.lastIndexOf("/") + 1);
                String substring2 = ((MediaModel) arrayList.get(i)).name.substring(((MediaModel) arrayList.get(i)).name.lastIndexOf("/WARM") + 1);
                viewHolder1.nameText.setText(substring);
                viewHolder1.pathText.setText(substring2);
                Log.d("path checker", "onBindViewHolder: " + substring2);
                if (activity2 == null) {
                    throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                }
                // centerCrop scales the image to fill the view and trims the overflow; the video
                // branch loads its thumbnail without it.
                Glide.with(activity2).asDrawable().load(((MediaModel) arrayList.get(i)).name).centerCrop().into(viewHolder1.thumbnail);
                // Resets views that a recycled video or audio row may have hidden or shown.
                viewHolder1.playButton.setVisibility(View.GONE);
                viewHolder1.durationText.setVisibility(View.GONE);
                viewHolder1.thumbnail.setVisibility(View.VISIBLE);
                viewHolder1.micIcon.setVisibility(View.GONE);
            }
            // The listener captures this bind's position and holder, and a new one replaces it on
            // every bind.
            viewHolder1.itemView.setOnClickListener(new MediaClickListener(i, this, viewHolder1));
        } catch (OutOfMemoryError e) {
            Toast.makeText(activity2, "Not Enough Memory", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the duration in milliseconds, or 0 when the file does not exist, the source cannot
     * be opened, or the value is missing or not numeric. The File is used only for the existence
     * check, and the retriever reads through the Uri with the activity as its context.
     */
    public final long getMediaDuration(File file, Uri uri) {
        long duration = 0L;
        if (!file.exists()) return 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(activity, uri);
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (time != null) {
                // toLongOrNull returns null for non-numeric text instead of throwing.
                Long parsed = StringsKt.toLongOrNull(time);
                if (parsed != null) {
                    duration = parsed;
                }
            }
        } catch (Exception e) {
            // unreadable media keeps a duration of 0
        } finally {
            try {
                // Release runs in finally so the retriever is freed even after a failed read.
                retriever.release();
            } catch (Exception e) {
                // a failed release changes nothing for the duration read
            }
        }
        return duration;
    }

    /**
     * Formats whole seconds as minutes and two-digit seconds, with hours folded back into minutes.
     * Example: 3725 s gives minutes 62, hours 1, remainingMinutes 2 and remainingSeconds 5. Adding
     * 60 makes 62 minutes, so the result is "62:05".
     */
    public static String formatDuration(long seconds) {
        long minutes = seconds / 60;
        long hours = minutes / 60;
        long remainingMinutes = minutes % 60;
        long remainingSeconds = seconds % 60;
        remainingMinutes += (hours % 24) * 60;
        return String.format("%d:%02d", remainingMinutes, remainingSeconds);
    }
}
