/*
 * Extends the home row with slides, recommend entries, amway comments, an attached HomeContent, a
 * line divider height and an untyped extra value. equals, hashCode and toString cover only these
 * six fields, so two items that differ only in inherited slots such as position or game compare
 * equal. The no-argument constructor passes mask 63, turning all six into null, while the
 * inherited slots take their defaults from HomeItemBase's no-argument constructor, which both
 * constructors here call implicitly.
 */
package com.gh.gamecenter.home;

import com.gh.gamecenter.entity.AmwayCommentEntity;
import com.gh.gamecenter.entity.HomeContent;
import com.gh.gamecenter.entity.HomeRecommend;
import com.gh.gamecenter.entity.HomeSlide;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HomeItemData extends HomeItemBase {

    private List<HomeSlide> slides;
    private List<HomeRecommend> recommends;
    private List<AmwayCommentEntity> amway;
    private HomeContent attachGame;
    /**
     * Boxed Float, null when there is no divider; it is separate from the inherited dividerHeight
     * and has no setter, so only a constructor can set it.
     */
    private Float lineDivider;
    private Object unknownData;

    public HomeItemData(List<HomeSlide> slides, List<HomeRecommend> recommends, List<AmwayCommentEntity> amway, HomeContent attachGame, Float lineDivider, Object unknownData) {
        this.slides = slides;
        this.recommends = recommends;
        this.amway = amway;
        this.attachGame = attachGame;
        this.lineDivider = lineDivider;
        this.unknownData = unknownData;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity returns true at once; otherwise obj must be a HomeItemData and all six fields
        // must match by Intrinsics.areEqual, which treats two nulls as equal and otherwise calls
        // equals.
        if (this != obj) {
            // instanceof rejects null, so equals(null) is false.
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

    @Override
    public int hashCode() {
        // Folds the six fields in declaration order by multiplying by 31, with a null field adding
        // 0: with recommends hashing to 5 and every other field null, the steps give 0, 155, 4805,
        // 148955, 4617605 and return 4617605, that is 5 times 31 to the fourth; overflow wraps
        // silently, and fields equal under equals give equal hashes.
        List<HomeSlide> slides = this.slides;
        int hashCode = (slides != null ? slides.hashCode() : 0) * 31;
        List<HomeRecommend> recommends = this.recommends;
        int hashCode2 = (hashCode + (recommends != null ? recommends.hashCode() : 0)) * 31;
        List<AmwayCommentEntity> amway = this.amway;
        int hashCode3 = (hashCode2 + (amway != null ? amway.hashCode() : 0)) * 31;
        HomeContent homeContent = this.attachGame;
        int hashCode4 = (hashCode3 + (homeContent != null ? homeContent.hashCode() : 0)) * 31;
        Float lineDivider = this.lineDivider;
        int hashCode5 = (hashCode4 + (lineDivider != null ? lineDivider.hashCode() : 0)) * 31;
        Object unknownData = this.unknownData;
        return hashCode5 + (unknownData != null ? unknownData.hashCode() : 0);
    }

    public final void setAmway(List<AmwayCommentEntity> amway) {
        this.amway = amway;
    }

    public final void setAttachGame(HomeContent homeContent) {
        this.attachGame = homeContent;
    }

    public final void setRecommends(List<HomeRecommend> recommends) {
        this.recommends = recommends;
    }

    public final void setSlides(List<HomeSlide> slides) {
        this.slides = slides;
    }

    public final void setUnknownData(Object unknownData) {
        this.unknownData = unknownData;
    }

    @Override
    public String toString() {
        return "HomeItemData(slides=" + this.slides + ", recommends=" + this.recommends + ", amway=" + this.amway + ", attachGame=" + this.attachGame + ", lineDivider=" + this.lineDivider + ", unknownData=" + this.unknownData + ")";
    }

    /**
     * Default-argument bridge. Each set bit in defaultMask (1, 2, 4, 8, 16, 32) replaces the
     * matching argument with null.
     */
    public HomeItemData(List slides, List recommends, List amway, HomeContent attachGame, Float lineDivider, Object unknownData, int defaultMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Unlike HomeItemBase's mask constructor, every default here is null, so a default-built
        // item has null lists, not empty ones.
        this((defaultMask & 1) != 0 ? null : slides, (defaultMask & 2) != 0 ? null : recommends, (defaultMask & 4) != 0 ? null : amway, (defaultMask & 8) != 0 ? null : attachGame, (defaultMask & 16) != 0 ? null : lineDivider, (defaultMask & 32) != 0 ? null : unknownData);
    }

    public HomeItemData() {
        // 63 is binary 111111, one bit per parameter, so all six arguments become null.
        this(null, null, null, null, null, null, 63, null);
    }
}
