/*
 * Holds an immutable id, number and title triple with value equality over all three.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model;

import com.google.android.gms.internal.ads.x;

import kotlin.jvm.internal.Intrinsics;

public final class NumbersModel {

    public final int id;
    public final String number;
    public final String title;

    public NumbersModel(int id, String number, String title) {
        this.id = id;
        this.number = number;
        this.title = title;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NumbersModel)) {
            return false;
        }
        NumbersModel other = (NumbersModel) obj;
        if (this.id != other.id || !Intrinsics.areEqual(this.number, other.number) || !Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        return true;
    }

    /**
     * Starts from id * 31, folds in number, then adds title's hash last. title must be non-null
     * since its hashCode is called directly.
     */
    @Override
    public final int hashCode() {
        return this.title.hashCode() + x.c(this.number, this.id * 31, 31);
    }

    @Override
    public final String toString() {
        return "NumbersModel(id=" + this.id + ", number=" + this.number + ", title=" + this.title + ")";
    }
}
