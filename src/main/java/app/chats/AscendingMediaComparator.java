/*
 * Compares two MediaModel entries, whose name field holds a file path, in ascending order of the
 * sort field currently stored on the given MediaFragment. Each compare call first writes the
 * localized ascending label into the fragment's sortOrder, so sorting with this comparator also
 * records the order as a side effect. Date and size are read from the file on disk, duration comes
 * from MediaFragment.getDuration, and name compares path strings lexicographically.
 */
package app.chats;

import android.util.Log;

import java.io.File;
import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.MediaModel;

/**
 * Sorts {@link MediaModel}s by the fragment's current sort field
 * (date, duration, name or size) in ascending order and records the
 * ascending order on the fragment.
 */
public final class AscendingMediaComparator implements Comparator {
    /**
     * Its sortField selects the key, and its sortOrder is overwritten on every comparison.
     */
    public final MediaFragment fragment;

    public AscendingMediaComparator(MediaFragment mediaFragment) {
        this.fragment = mediaFragment;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        MediaModel mediaModel = (MediaModel) obj;
        MediaModel mediaModel2 = (MediaModel) obj2;
        // The label is looked up again on every comparison, so one sort writes it once per pair
        // compared.
        String string = this.fragment.getString(R.string.ascending);
        MediaFragment mediaFragment = this.fragment;
        mediaFragment.sortOrder = string;
        Log.d("sorting checker", "list size" + MediaFragment.mediaItems.size());
        String str = mediaFragment.sortField;
        long lastModified;
        long lastModified2;
        // Any field value other than Date, Duration or Name falls through to a size comparison, so
        // Size and unknown values behave the same.
        if (str != "Date") {
            if (str == "Duration") {
                Log.d("click checker", "onViewCreated: reached duration 1");
                lastModified = MediaFragment.getDuration(mediaModel.name);
                lastModified2 = MediaFragment.getDuration(mediaModel2.name);
            } else if (str == "Name") {
                Log.d("sorting checker", "compare: Ascending Name 1");
                String path = new File(mediaModel.name).getPath();
                String path2 = new File(mediaModel2.name).getPath();
                return path.compareTo(path2);
            } else if (str == "Size") {
                lastModified = new File(mediaModel.name).length();
                lastModified2 = new File(mediaModel2.name).length();
            } else {
                // Unknown sort field: orders by file length, exactly like the Size branch.
                Log.d("sorting checker", "compare: Ascending Size 1");
                lastModified = new File(mediaModel.name).length();
                lastModified2 = new File(mediaModel2.name).length();
            }
        } else {
            Log.d("sorting checker", "compare: Ascending Date 1");
            // File.lastModified returns 0 for a missing file, so entries whose file is gone sort
            // first here.
            lastModified = new File(mediaModel.name).lastModified();
            lastModified2 = new File(mediaModel2.name).lastModified();
        }
        // Intrinsics.compare returns -1, 0 or 1; e.g. lengths 100 and 250 give -1, so the smaller
        // file comes first.
        return Intrinsics.compare(lastModified, lastModified2);
    }
}
