package com.gh.gamecenter.home;

import com.gh.gamecenter.entity.AmwayCommentEntity;
import com.gh.gamecenter.entity.HomeContent;
import com.gh.gamecenter.entity.HomeRecommend;
import com.gh.gamecenter.entity.HomeSlide;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Home list item holding one of several payloads: slides, recommends, amway, an attached game, a
 * divider, or unknown data.
 */
public final class HomeItemData extends HomeItemBase {

    private List<HomeSlide> slides;
    private List<HomeRecommend> recommends;
    private List<AmwayCommentEntity> amway;
    private HomeContent attachGame;
    private Float lineDivider;
    private Object unknownData;

    public HomeItemData(List<HomeSlide> list, List<HomeRecommend> list2, List<AmwayCommentEntity> list3, HomeContent homeContent, Float f, Object obj) {
        this.slides = list;
        this.recommends = list2;
        this.amway = list3;
        this.attachGame = homeContent;
        this.lineDivider = f;
        this.unknownData = obj;
    }

    /**
     * Compares all six payload fields, null-aware, so diffing treats items with the same content
     * as equal. Fields from HomeItemBase, such as position and exposure, are not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof HomeItemData) {
                HomeItemData homeItemData = (HomeItemData) obj;
                return Intrinsics.areEqual(this.slides, homeItemData.slides) && Intrinsics.areEqual(this.recommends, homeItemData.recommends) && Intrinsics.areEqual(this.amway, homeItemData.amway) && Intrinsics.areEqual(this.attachGame, homeItemData.attachGame) && Intrinsics.areEqual(this.lineDivider, homeItemData.lineDivider) && Intrinsics.areEqual(this.unknownData, homeItemData.unknownData);
            }
            return false;
        }
        return true;
    }

    public final List<AmwayCommentEntity> getAmway() {
        return this.amway;
    }

    public final HomeContent getAttachGame() {
        return this.attachGame;
    }

    public final Float getLineDivider() {
        return this.lineDivider;
    }

    public final List<HomeRecommend> getRecommends() {
        return this.recommends;
    }

    public final List<HomeSlide> getSlides() {
        return this.slides;
    }

    public final Object getUnknownData() {
        return this.unknownData;
    }

    /**
     * Same fields as equals, folded with multiplier 31. A null field adds 0, so an all-null item
     * hashes to 0.
     */
    @Override
    public int hashCode() {
        List<HomeSlide> list = this.slides;
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        List<HomeRecommend> list2 = this.recommends;
        int hashCode2 = (hashCode + (list2 != null ? list2.hashCode() : 0)) * 31;
        List<AmwayCommentEntity> list3 = this.amway;
        int hashCode3 = (hashCode2 + (list3 != null ? list3.hashCode() : 0)) * 31;
        HomeContent homeContent = this.attachGame;
        int hashCode4 = (hashCode3 + (homeContent != null ? homeContent.hashCode() : 0)) * 31;
        Float f = this.lineDivider;
        int hashCode5 = (hashCode4 + (f != null ? f.hashCode() : 0)) * 31;
        Object obj = this.unknownData;
        return hashCode5 + (obj != null ? obj.hashCode() : 0);
    }

    public final void setAmway(List<AmwayCommentEntity> list) {
        this.amway = list;
    }

    public final void setAttachGame(HomeContent homeContent) {
        this.attachGame = homeContent;
    }

    public final void setRecommends(List<HomeRecommend> list) {
        this.recommends = list;
    }

    public final void setSlides(List<HomeSlide> list) {
        this.slides = list;
    }

    public final void setUnknownData(Object obj) {
        this.unknownData = obj;
    }

    @Override
    public String toString() {
        return "HomeItemData(slides=" + this.slides + ", recommends=" + this.recommends + ", amway=" + this.amway + ", attachGame=" + this.attachGame + ", lineDivider=" + this.lineDivider + ", unknownData=" + this.unknownData + ")";
    }

    /**
     * Default-argument bridge. Each set bit in i (1, 2, 4, 8, 16, 32) replaces the matching
     * argument with null.
     */
    public HomeItemData(List list, List list2, List list3, HomeContent homeContent, Float f, Object obj, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : list, (i & 2) != 0 ? null : list2, (i & 4) != 0 ? null : list3, (i & 8) != 0 ? null : homeContent, (i & 16) != 0 ? null : f, (i & 32) != 0 ? null : obj);
    }

    public HomeItemData() {
        // 63 sets all six bits, so every field starts null.
        this(null, null, null, null, null, null, 63, null);
    }
}
