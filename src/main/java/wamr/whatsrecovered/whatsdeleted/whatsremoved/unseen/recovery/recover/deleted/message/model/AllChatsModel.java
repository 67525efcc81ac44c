/*
 * Holds one row of a chat list with value equality over all nine fields, including the two mutable
 * flags check and isLongPressed. Only those two flags can change after construction. equals,
 * hashCode and toString cover the same fields in the same order.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model;

import com.google.android.gms.internal.ads.x;

import kotlin.jvm.internal.Intrinsics;

public final class AllChatsModel {
    public final String mainDate;

    public final String id;
    public boolean isLongPressed;
    public final String mainMessage;
    public final String name;
    public final String status;
    public final String time;
    /**
     * Mutable, and part of equals and hashCode, so toggling it changes both.
     */
    public boolean check = false;
    public final int counter;

    /**
     * Parameter names do not match field names. lastMessage goes to mainMessage, lastMessageTime
     * to time, currentTimeStamp to status, unreadMessageCount to counter and time to mainDate.
     * isLongPressed always starts false.
     */
    public AllChatsModel(String id, String name, String lastMessage, String lastMessageTime, String currentTimeStamp, int unreadMessageCount, String time) {
        this.id = id;
        this.name = name;
        this.mainMessage = lastMessage;
        this.time = lastMessageTime;
        this.status = currentTimeStamp;
        this.counter = unreadMessageCount;
        this.mainDate = time;
        this.isLongPressed = false;
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal, so null strings compare without throwing.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AllChatsModel)) {
            return false;
        }
        AllChatsModel other = (AllChatsModel) obj;
        if (!Intrinsics.areEqual(this.id, other.id) || !Intrinsics.areEqual(this.name, other.name) || !Intrinsics.areEqual(this.mainMessage, other.mainMessage) || !Intrinsics.areEqual(this.time, other.time) || !Intrinsics.areEqual(this.status, other.status) || this.counter != other.counter || !Intrinsics.areEqual(this.mainDate, other.mainDate) || this.check != other.check || this.isLongPressed != other.isLongPressed) {
            return false;
        }
        return true;
    }

    /**
     * id must be non-null because its hashCode is called directly. Every field compared in equals
     * feeds the hash, with 31 as the step between fields, so equal objects hash equally. The two
     * flags add 1 when true and 0 when false. Changing a flag while the instance sits in a
     * hash-based collection would leave it under its old hash.
     */
    @Override
    public final int hashCode() {
        int idHash = this.id.hashCode() * 31;
        int nameHash = x.c(this.name, idHash, 31);
        int messageHash = x.c(this.mainMessage, nameHash, 31);
        int timeHash = x.c(this.time, messageHash, 31);
        int statusHash = x.c(this.status, timeHash, 31);
        int counterValue = this.counter;
        int dateHash = x.c(this.mainDate, (statusHash + counterValue) * 31, 31);
        int checkHash = this.check ? 1 : 0;
        int result = (dateHash + checkHash) * 31;
        int longPressedHash = this.isLongPressed ? 1 : 0;
        return result + longPressedHash;
    }

    /**
     * Labels follow the constructor's naming, not the fields: id prints as mainId, time as
     * mainTime, status as mainStatus, counter as mainCounter and name as mainName.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AllChatsModel(mainId=");
        sb.append(this.id);
        sb.append(", mainName=");
        sb.append(this.name);
        sb.append(", mainMessage=");
        sb.append(this.mainMessage);
        sb.append(", mainTime=");
        sb.append(this.time);
        sb.append(", mainStatus=");
        sb.append(this.status);
        sb.append(", mainCounter=");
        sb.append(this.counter);
        sb.append(", mainDate=");
        sb.append(this.mainDate);
        sb.append(", check=");
        sb.append(this.check);
        sb.append(", isLongPressed=");
        sb.append(this.isLongPressed);
        sb.append(")");
        return sb.toString();
    }
}
