/*
 * Holds one row of the community selection list: a category name plus up to two entities shown
 * side by side. A row with both entities null serves as a category header. A row with only
 * leftData stays half full until setRightData fills it. equals and hashCode cover all three
 * fields, and the masked constructor lets callers default any of them.
 */
package com.gh.gamecenter.qa.select;

import com.gh.gamecenter.qa.entity.CommunitySelectEntity;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CommunitySelectItem {
    /**
     * Gson reads this field from the cate_name key.
     */
    @SerializedName("cate_name")
    private final String categoryName;
    private CommunitySelectEntity leftData;
    private CommunitySelectEntity rightData;

    public CommunitySelectItem(String categoryName, CommunitySelectEntity leftData, CommunitySelectEntity rightData) {
        this.categoryName = categoryName;
        this.leftData = leftData;
        this.rightData = rightData;
    }

    /**
     * Two items are equal when the category name and both entities are equal, with null matching
     * only null.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CommunitySelectItem) {
                CommunitySelectItem communitySelectItem = (CommunitySelectItem) obj;
                if (Objects.equals(this.categoryName, communitySelectItem.categoryName) && Objects.equals(this.leftData, communitySelectItem.leftData) && Objects.equals(this.rightData, communitySelectItem.rightData)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final CommunitySelectEntity getLeftData() {
        return this.leftData;
    }

    public final CommunitySelectEntity getRightData() {
        return this.rightData;
    }

    /**
     * Computes 31 * (31 * h(categoryName) + h(leftData)) + h(rightData), counting a null field as
     * 0. Because rightData can be replaced, the hash changes with it.
     */
    public int hashCode() {
        String categoryName = this.categoryName;
        int rightHash = 0;
        int hashCode = (categoryName != null ? categoryName.hashCode() : 0) * 31;
        CommunitySelectEntity leftData = this.leftData;
        int hashCode2 = (hashCode + (leftData != null ? leftData.hashCode() : 0)) * 31;
        CommunitySelectEntity rightData = this.rightData;
        if (rightData != null) {
            rightHash = rightData.hashCode();
        }
        return hashCode2 + rightHash;
    }

    /**
     * Lets the row builder put a second entity into an existing row instead of creating a new one.
     */
    public final void setRightData(CommunitySelectEntity rightData) {
        this.rightData = rightData;
    }

    public String toString() {
        return "CommunitySelectOpenItem(categoryName=" + this.categoryName + ", leftData=" + this.leftData + ", rightData=" + this.rightData + ")";
    }

    /**
     * Each set bit in mask replaces one argument with its default: bit 1 makes categoryName empty,
     * bit 2 nulls leftData and bit 4 nulls rightData. For example, mask 6 keeps only the category
     * name, giving a header row, and mask 4 keeps the name and leftData. marker is ignored.
     */
    public CommunitySelectItem(String categoryName, CommunitySelectEntity leftData, CommunitySelectEntity rightData, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : categoryName, (mask & 2) != 0 ? null : leftData, (mask & 4) != 0 ? null : rightData);
    }

    public CommunitySelectItem() {
        // Mask 7 defaults all three fields, giving an empty category name and no entities.
        this(null, null, null, 7, null);
    }
}
