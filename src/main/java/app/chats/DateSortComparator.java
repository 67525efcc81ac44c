/*
 * Orders MediaModel entries by the modification time of the file at each name path, newest first,
 * and sets the fragment's sort state to Date/Descending on every call.
 */
package app.chats;

import java.io.File;
import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.MediaModel;

/** Sorts MediaModels by file modification time, newest first. */
public final class DateSortComparator implements Comparator {
    public final MediaFragment fragment;

    public DateSortComparator(MediaFragment mediaFragment) {
        this.fragment = mediaFragment;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        MediaModel mediaModel = (MediaModel) obj;
        MediaModel mediaModel2 = (MediaModel) obj2;
        MediaFragment mediaFragment = this.fragment;
        mediaFragment.sortField = "Date";
        mediaFragment.sortOrder = "Descending";
        // The arguments are swapped so that a later time sorts earlier; e.g. times 2000 and 1000
        // give -1, placing the newer file first.
        return Intrinsics.compare(new File(mediaModel2.name).lastModified(), new File(mediaModel.name).lastModified());
    }
}
