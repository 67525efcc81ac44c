/*
 * Holds one language option. Equality covers all five fields, including the mutable isSelected, so
 * the same language selected and unselected are two unequal values.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model;

import com.google.android.gms.internal.ads.x;

import kotlin.jvm.internal.Intrinsics;

public final class LangauageModel {
    public final int flag;
    /**
     * The only field that can change after construction; toggling it changes equals and hashCode.
     */
    public boolean isSelected;
    public final String language;
    public final int id;
    public final String languageDes;

    public LangauageModel(int id, String language, int flag, boolean isSelected, String languageDes) {
        this.id = id;
        this.language = language;
        this.flag = flag;
        this.isSelected = isSelected;
        this.languageDes = languageDes;
    }

    /**
     * Compares id, language, flag, isSelected and languageDes; areEqual accepts null strings on
     * both sides.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LangauageModel) {
            LangauageModel langauge = (LangauageModel) obj;
            if (this.id == langauge.id && Intrinsics.areEqual(this.language, langauge.language) && this.flag == langauge.flag && this.isSelected == langauge.isSelected && Intrinsics.areEqual(this.languageDes, langauge.languageDes)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Folds id, language, flag and isSelected with 31 between each step. languageDes is then added
     * last without another multiply, and it must be non-null since its hashCode is called
     * directly.
     */
    @Override
    public final int hashCode() {
        int languageHash = x.c(this.language, this.id * 31, 31);
        int flagValue = this.flag;
        int flagHash = (languageHash + flagValue) * 31;
        int selectedHash = this.isSelected ? 1 : 0;
        int result = (flagHash + selectedHash) * 31;
        return this.languageDes.hashCode() + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LangauageModel(id=");
        sb.append(this.id);
        sb.append(", language=");
        sb.append(this.language);
        sb.append(", flag=");
        sb.append(this.flag);
        sb.append(", isSelected=");
        sb.append(this.isSelected);
        sb.append(", languageDes=");
        sb.append(this.languageDes);
        sb.append(")");
        return sb.toString();
    }
}
