/*
 * Pairs a file name with its last-modified time as an immutable value compared on both fields.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model;

import kotlin.jvm.internal.Intrinsics;

public final class LastModifiedFile {
    public final long lastModified;
    public final String name;

    public LastModifiedFile(String name, long lastModified) {
        this.name = name;
        this.lastModified = lastModified;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LastModifiedFile) {
            LastModifiedFile other = (LastModifiedFile) obj;
            if (Intrinsics.areEqual(this.name, other.name) && this.lastModified == other.lastModified) {
                return true;
            }
        }
        return false;
    }

    /**
     * The long is folded to an int by XORing its high and low 32 bits, as Long.hashCode does. For
     * example, 0x100000001 gives 1 XOR 1 = 0, so the hash is just name.hashCode() * 31. name must
     * be non-null.
     */
    @Override
    public final int hashCode() {
        int nameHash = this.name.hashCode() * 31;
        long modified = this.lastModified;
        return nameHash + ((int) (modified ^ (modified >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LastModifiedFile(name=");
        sb.append(this.name);
        sb.append(", lastModified=");
        sb.append(this.lastModified);
        sb.append(")");
        return sb.toString();
    }
}
