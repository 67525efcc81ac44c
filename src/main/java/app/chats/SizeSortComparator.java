/*
 * Orders MediaModel entries by the length of the file at each name path, largest first, and sets
 * the fragment's sort state to Size/Descending on every call.
 */
package app.chats;

import java.io.File;
import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.MediaModel;

/** Sorts MediaModels by file size, largest first. */
public final class SizeSortComparator implements Comparator {
    public final MediaFragment fragment;

    public SizeSortComparator(MediaFragment mediaFragment) {
        this.fragment = mediaFragment;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        MediaModel mediaModel = (MediaModel) obj;
        MediaModel mediaModel2 = (MediaModel) obj2;
        MediaFragment mediaFragment = this.fragment;
        mediaFragment.sortField = "Size";
        mediaFragment.sortOrder = "Descending";
        // Swapped arguments reverse the order; a missing file has length 0, so e.g. lengths 500
        // and 0 return -1 and the existing file comes first.
        return Intrinsics.compare(new File(mediaModel2.name).length(), new File(mediaModel.name).length());
    }
}
