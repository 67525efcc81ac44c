/*
 * Holds a sort option name with its mutable checked state; equality and hash cover both fields.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model;

import kotlin.jvm.internal.Intrinsics;

public final class SortModel {
    public boolean isChecked;
    public final String sortName;

    public SortModel(String sortName, boolean isChecked) {
        this.sortName = sortName;
        this.isChecked = isChecked;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SortModel) {
            SortModel other = (SortModel) obj;
            if (Intrinsics.areEqual(this.sortName, other.sortName) && this.isChecked == other.isChecked) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * For a sortName of "A", whose hashCode is 65, the result is 65 * 31 = 2015 when unchecked and
     * 2016 when checked. sortName must be non-null.
     */
    @Override
    public final int hashCode() {
        int nameHash = this.sortName.hashCode() * 31;
        int checkedHash = this.isChecked ? 1 : 0;
        return nameHash + checkedHash;
    }

    @Override
    public final String toString() {
        return "SortModel(sortName=" + this.sortName + ", isChecked=" + this.isChecked + ")";
    }
}
