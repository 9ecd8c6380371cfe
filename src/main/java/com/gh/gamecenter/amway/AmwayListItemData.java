/*
 * Wraps one AmwayCommentEntity, which may be null, as a home list item. Equality, hashing and the
 * text form depend only on that comment, so items holding the same or equal comments compare equal
 * whatever their base-class state.
 */
package com.gh.gamecenter.amway;

import com.gh.gamecenter.entity.AmwayCommentEntity;
import com.gh.gamecenter.home.HomeItemBase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AmwayListItemData extends HomeItemBase {
    private AmwayCommentEntity amwayCommentItem;

    public final AmwayCommentEntity getAmwayCommentItem() {
        return this.amwayCommentItem;
    }

    public AmwayListItemData(AmwayCommentEntity amwayCommentEntity) {
        // The base class gets zero and nulls, with mask 65535 (all 16 low bits set) following the
        // same mask convention as the constructor below.
        super(0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 65535, null);
        this.amwayCommentItem = amwayCommentEntity;
    }

    public AmwayListItemData(AmwayCommentEntity amwayCommentEntity, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask discards the passed comment, so (x, 1, null) yields an item with a null
        // comment.
        this((mask & 1) != 0 ? null : amwayCommentEntity);
    }

    public AmwayListItemData() {
        this(null, 1, null);
    }

    public static AmwayListItemData copy$default(AmwayListItemData data, AmwayCommentEntity amwayCommentEntity, int mask, Object obj) {
        // Bit 1 keeps this item's comment; otherwise the given one, even null, is used.
        return data.copy((mask & 1) != 0 ? data.amwayCommentItem : amwayCommentEntity);
    }

    public final AmwayListItemData copy(AmwayCommentEntity amwayCommentEntity) {
        // A new item built from the comment alone, so base-class state set on this one, such as a
        // position, is not carried over.
        return new AmwayListItemData(amwayCommentEntity);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AmwayListItemData) {
                AmwayListItemData data = (AmwayListItemData) other;
                if (Intrinsics.areEqual(this.amwayCommentItem, data.amwayCommentItem)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        AmwayCommentEntity amwayCommentEntity = this.amwayCommentItem;
        // A null comment hashes to 0, consistent with equals, where two items with null comments
        // are equal.
        return amwayCommentEntity != null ? amwayCommentEntity.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "AmwayListItemData(amwayCommentItem=" + this.amwayCommentItem + ")";
    }

}
