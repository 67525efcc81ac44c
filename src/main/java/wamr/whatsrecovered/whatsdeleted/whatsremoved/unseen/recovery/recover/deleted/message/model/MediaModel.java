/*
 * Holds an immutable media entry (name, date and an image flag) compared on all three fields. The
 * constructor rejects null strings, so every instance can be hashed.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model;

import com.google.android.gms.internal.ads.x;

import kotlin.jvm.internal.Intrinsics;

public final class MediaModel {

    public final String name;
    public final String date;

    public final boolean isImage;

    /**
     * checkNotNullParameter throws when name or date is null, which is what lets hashCode call
     * name.hashCode() directly.
     */
    public MediaModel(String name, String date, boolean isImage) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(date, "date");
        this.name = name;
        this.date = date;
        this.isImage = isImage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaModel)) {
            return false;
        }
        MediaModel other = (MediaModel) obj;
        if (!Intrinsics.areEqual(this.name, other.name) || !Intrinsics.areEqual(this.date, other.date) || this.isImage != other.isImage) {
            return false;
        }
        return true;
    }

    /**
     * The name hash is multiplied by 31 and combined with date, then isImage adds 1 or 0. Two
     * entries differing only in the flag therefore hash one apart.
     */
    @Override
    public final int hashCode() {
        int nameHash = this.name.hashCode() * 31;
        int dateHash = x.c(this.date, nameHash, 31);
        int imageHash = this.isImage ? 1 : 0;
        return dateHash + imageHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MediaModel(name=");
        sb.append(this.name);
        sb.append(", date=");
        sb.append(this.date);
        sb.append(", isImage=");
        sb.append(this.isImage);
        sb.append(")");
        return sb.toString();
    }
}
