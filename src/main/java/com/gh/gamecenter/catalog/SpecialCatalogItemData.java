/*
 * Value holder for one row of a special catalog list; which slot is set tells what kind of row it
 * is. SpecialCatalogViewModel fills one slot per row and stores the source entity's index in
 * position. It follows data-class conventions: equality, hash and text form cover all seven
 * fields, and a bitmask constructor lets callers take defaults for any argument. Only position and
 * exposureEventList can be changed after construction.
 */
package com.gh.gamecenter.catalog;

import com.gh.common.exposure.ExposureEvent;
import com.gh.gamecenter.entity.SpecialCatalogEntity;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SpecialCatalogItemData {
    private final SpecialCatalogEntity banner;
    private final SpecialCatalogEntity header;
    private final SpecialCatalogEntity bigImage;
    private final SpecialCatalogEntity subject;
    private final SpecialCatalogEntity subjectCollection;
    /**
     * Index of the source entity in the loaded list; several rows built from one entity share the
     * same value.
     */
    private int position;
    /**
     * Exposure events for this row; the bitmask constructor defaults it to null.
     */
    private ArrayList<ExposureEvent> exposureEventList;

    public SpecialCatalogItemData(SpecialCatalogEntity banner, SpecialCatalogEntity header,
                                  SpecialCatalogEntity bigImage, SpecialCatalogEntity subject,
                                  SpecialCatalogEntity subjectCollection, int position,
                                  ArrayList<ExposureEvent> exposureEventList) {
        this.banner = banner;
        this.header = header;
        this.bigImage = bigImage;
        this.subject = subject;
        this.subjectCollection = subjectCollection;
        this.position = position;
        this.exposureEventList = exposureEventList;
    }

    public SpecialCatalogEntity getBanner() {
        return this.banner;
    }

    public SpecialCatalogEntity getBigImage() {
        return this.bigImage;
    }

    public ArrayList<ExposureEvent> getExposureEventList() {
        return this.exposureEventList;
    }

    public SpecialCatalogEntity getHeader() {
        return this.header;
    }

    public int getPosition() {
        return this.position;
    }

    public SpecialCatalogEntity getSubject() {
        return this.subject;
    }

    public SpecialCatalogEntity getSubjectCollection() {
        return this.subjectCollection;
    }

    public void setExposureEventList(ArrayList<ExposureEvent> exposureEventList) {
        this.exposureEventList = exposureEventList;
    }

    /**
     * The view model calls this right after construction, because the constructors it uses default
     * position to 0.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    // 按 defaultMask 中置位的参数使用默认值
    public SpecialCatalogItemData(SpecialCatalogEntity banner, SpecialCatalogEntity header, SpecialCatalogEntity bigImage, SpecialCatalogEntity subject, SpecialCatalogEntity subjectCollection, int position, ArrayList exposureEventList, int defaultMask, DefaultConstructorMarker marker) {
        // Bit n of defaultMask replaces argument n with its default: null for the objects and 0
        // for position. For example, 125 is 127 with bit 2 cleared, so only header is kept and
        // every other argument, position included, is defaulted.
        this((defaultMask & 1) != 0 ? null : banner, (defaultMask & 2) != 0 ? null : header, (defaultMask & 4) != 0 ? null : bigImage,
                (defaultMask & 8) != 0 ? null : subject, (defaultMask & 16) != 0 ? null : subjectCollection, (defaultMask & 32) != 0 ? 0 : position,
                (defaultMask & 64) != 0 ? null : exposureEventList);
    }

    public SpecialCatalogItemData() {
        // Mask 127 sets all seven bits, so every field takes its default.
        this((SpecialCatalogEntity)null, (SpecialCatalogEntity)null, (SpecialCatalogEntity)null, (SpecialCatalogEntity)null, (SpecialCatalogEntity)null, 0, (ArrayList)null, 127, (DefaultConstructorMarker)null);
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once. Otherwise another instance is equal only when all
        // seven fields match, with null matching null, so two rows that differ only in position or
        // exposure events are not equal.
        if (this != other) {
            if (other instanceof SpecialCatalogItemData) {
                SpecialCatalogItemData data = (SpecialCatalogItemData)other;
                if (Intrinsics.areEqual(this.banner, data.banner) && Intrinsics.areEqual(this.header, data.header) && Intrinsics.areEqual(this.bigImage, data.bigImage) && Intrinsics.areEqual(this.subject, data.subject) && Intrinsics.areEqual(this.subjectCollection, data.subjectCollection) && this.position == data.position && Intrinsics.areEqual(this.exposureEventList, data.exposureEventList)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int exposureHash = 0;
        int bannerHash;
        if (this.banner != null) {
            bannerHash = this.banner.hashCode();
        } else {
            bannerHash = 0;
        }

        int headerHash;
        if (this.header != null) {
            headerHash = this.header.hashCode();
        } else {
            headerHash = 0;
        }

        int bigImageHash;
        if (this.bigImage != null) {
            bigImageHash = this.bigImage.hashCode();
        } else {
            bigImageHash = 0;
        }

        int subjectHash;
        if (this.subject != null) {
            subjectHash = this.subject.hashCode();
        } else {
            subjectHash = 0;
        }

        int collectionHash;
        if (this.subjectCollection != null) {
            collectionHash = this.subjectCollection.hashCode();
        } else {
            collectionHash = 0;
        }

        int positionHash = this.position;
        if (this.exposureEventList != null) {
            exposureHash = this.exposureEventList.hashCode();
        }

        // Multiply-by-31 fold over the fields in declaration order, with null counting as 0. For
        // example, all objects null and position 2 gives 2 * 31 + 0 = 62.
        return (((((((bannerHash * 31 + headerHash) * 31 + bigImageHash) * 31 + subjectHash) * 31 + collectionHash) * 31 + positionHash) * 31) + exposureHash);
    }

    @Override
    public String toString() {
        return "SpecialCatalogItemData(banner=" + this.banner + ", header=" + this.header + ", bigImage=" + this.bigImage + ", subject=" + this.subject + ", subjectCollection=" + this.subjectCollection + ", position=" + this.position + ", exposureEventList=" + this.exposureEventList + ")";
    }
}
