/*
 * Holds one message row of a single chat with value equality over all ten fields. That includes
 * the mutable isChecked and isLongPressed, and those two flags are the only state that changes
 * after construction. equals, hashCode and toString walk the fields in the same order.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model;

import com.google.android.gms.internal.ads.x;

import kotlin.jvm.internal.Intrinsics;

public final class SingleChatModel {
    public final String individualDate;
    public final String individualGroupInfo;

    public final String id;
    /**
     * Mutable selection state that takes part in equals and hashCode, so flipping it changes both.
     */
    public boolean isChecked;
    public boolean isLongPressed;
    public final String mainid;
    public final String name;
    public final String story;
    public final String time;
    public final String type;

    /**
     * Parameter names do not match field names. individualGroupName goes to name,
     * individualGroupMessage to story, individualMessageTime to time, the individualGroupInfo
     * parameter to type and individualMsgStoryType to the individualGroupInfo field. Both flags
     * always start false.
     */
    public SingleChatModel(String individualId, String individualMainId, String individualGroupName, String individualGroupMessage, String individualMessageTime, String individualGroupInfo, String individualMsgStoryType, String individualDate) {
        this.id = individualId;
        this.mainid = individualMainId;
        this.name = individualGroupName;
        this.story = individualGroupMessage;
        this.time = individualMessageTime;
        this.type = individualGroupInfo;
        this.individualGroupInfo = individualMsgStoryType;
        this.individualDate = individualDate;
        this.isChecked = false;
        this.isLongPressed = false;
    }

    /**
     * Compares the eight strings with null-tolerant areEqual, then both flags. The first mismatch
     * returns false.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SingleChatModel)) {
            return false;
        }
        SingleChatModel other = (SingleChatModel) obj;
        if (!Intrinsics.areEqual(this.id, other.id) || !Intrinsics.areEqual(this.mainid, other.mainid) || !Intrinsics.areEqual(this.name, other.name) || !Intrinsics.areEqual(this.story, other.story) || !Intrinsics.areEqual(this.time, other.time) || !Intrinsics.areEqual(this.type, other.type) || !Intrinsics.areEqual(this.individualGroupInfo, other.individualGroupInfo) || !Intrinsics.areEqual(this.individualDate, other.individualDate) || this.isChecked != other.isChecked || this.isLongPressed != other.isLongPressed) {
            return false;
        }
        return true;
    }

    /**
     * Nests the fold innermost-first: id (called directly, so it must be non-null), then mainid,
     * name, story, time, type, individualGroupInfo and individualDate, each a step of 31. Each
     * flag then adds 1 or 0, with a multiply by 31 between them.
     */
    @Override
    public final int hashCode() {
        int typeHash = x.c(this.type, x.c(this.time, x.c(this.story, x.c(this.name, x.c(this.mainid, this.id.hashCode() * 31, 31), 31), 31), 31), 31);
        int dateHash = x.c(this.individualDate, x.c(this.individualGroupInfo, typeHash, 31), 31);
        int checkedHash = this.isChecked ? 1 : 0;
        int result = (dateHash + checkedHash) * 31;
        int longPressedHash = this.isLongPressed ? 1 : 0;
        return result + longPressedHash;
    }

    /**
     * Labels follow the parameter names, not the fields: type prints as individualStatus, story as
     * individualMessage and name as individualName.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SingleChatModel(individualId=");
        sb.append(this.id);
        sb.append(", mainIndividualId=");
        sb.append(this.mainid);
        sb.append(", individualName=");
        sb.append(this.name);
        sb.append(", individualMessage=");
        sb.append(this.story);
        sb.append(", individualTime=");
        sb.append(this.time);
        sb.append(", individualStatus=");
        sb.append(this.type);
        sb.append(", individualGroupInfo=");
        sb.append(this.individualGroupInfo);
        sb.append(", individualDate=");
        sb.append(this.individualDate);
        sb.append(", isChecked=");
        sb.append(this.isChecked);
        sb.append(", isLongPressed=");
        sb.append(this.isLongPressed);
        sb.append(")");
        return sb.toString();
    }
}
