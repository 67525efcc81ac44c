package app.chats;

import java.io.File;
import java.util.Comparator;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.MediaModel;

/**
 * Sorts MediaModels by the path stored in {@code name} in descending
 * order and sets the sort state to {@code sortField="Name"},
 * {@code sortOrder="Descending"} each time it is invoked.
 */
public final class NameSortComparator implements Comparator {
    public final MediaFragment fragment;

    public NameSortComparator(MediaFragment mediaFragment) {
        this.fragment = mediaFragment;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        MediaModel mediaModel = (MediaModel) obj;
        MediaModel mediaModel2 = (MediaModel) obj2;
        MediaFragment mediaFragment = this.fragment;
        // State is set inside compare, so sorting fewer than two items leaves sortField and
        // sortOrder unchanged.
        mediaFragment.sortField = "Name";
        mediaFragment.sortOrder = "Descending";
        // The operands are swapped for descending order, so "/a/b.jpg" comes before "/a/Z.jpg".
        String path = new File(mediaModel2.name).getPath();
        String path2 = new File(mediaModel.name).getPath();
        return path.compareTo(path2);
    }
}
