/*
 * Compares two MediaModel entries in descending order of the sort field stored on the given
 * MediaFragment. On each call it writes the localized descending label into the fragment's
 * sortOrder. Date and size are read from the files on disk, duration comes from
 * MediaFragment.getDuration, and name compares path strings. Every branch swaps the two operands
 * relative to the ascending comparator, which reverses the order.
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
 * (date, duration, name or size) in descending order and records the
 * descending order on the fragment.
 */
public final class DescendingMediaComparator implements Comparator {
    public final MediaFragment fragment;

    public DescendingMediaComparator(MediaFragment mediaFragment) {
        this.fragment = mediaFragment;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        MediaModel mediaModel = (MediaModel) obj;
        MediaModel mediaModel2 = (MediaModel) obj2;
        String string = this.fragment.getString(R.string.descending);
        MediaFragment mediaFragment = this.fragment;
        // This side effect runs once per pair compared, not once per sort.
        mediaFragment.sortOrder = string;
        String str = mediaFragment.sortField;
        long lastModified;
        long lastModified2;
        // Values other than Date, Duration or Name fall through to file length, so Size and
        // unknown fields sort the same way.
        if (str != "Date") {
            if (str == "Duration") {
                Log.d("click checker", "onViewCreated: reached duration 2");
                // The second entry's value is taken first, so a longer duration sorts ahead of a
                // shorter one.
                lastModified = MediaFragment.getDuration(mediaModel2.name);
                lastModified2 = MediaFragment.getDuration(mediaModel.name);
            } else if (str == "Name") {
                Log.d("sorting checker", "compare: Ascending Name 1");
                String path = new File(mediaModel2.name).getPath();
                String path2 = new File(mediaModel.name).getPath();
                // Reversed string comparison; e.g. paths "/b" and "/a" give a negative result, so
                // "/b" comes first.
                return path.compareTo(path2);
            } else if (str == "Size") {
                lastModified = new File(mediaModel2.name).length();
                lastModified2 = new File(mediaModel.name).length();
            } else {
                Log.d("sorting checker", "compare: Ascending Size 1");
                lastModified = new File(mediaModel2.name).length();
                lastModified2 = new File(mediaModel.name).length();
            }
        } else {
            Log.d("sorting checker", "compare: Ascending Date 1");
            // A missing file reports 0, so with descending order such entries end up last.
            lastModified = new File(mediaModel2.name).lastModified();
            lastModified2 = new File(mediaModel.name).lastModified();
        }
        // E.g. lengths 100 and 250 give Intrinsics.compare(250, 100) = 1, so the larger file is
        // placed first.
        return Intrinsics.compare(lastModified, lastModified2);
    }
}
