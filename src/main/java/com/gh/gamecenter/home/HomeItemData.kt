/*
 * Holds the optional payloads of one home-page item (slides, recommend entries, amway comments, an
 * attached game, a divider value or any other data). It gives the item value-based equals,
 * hashCode and toString over all six fields, so two items with equal contents compare equal.
 */
package com.gh.gamecenter.home

import com.gh.gamecenter.entity.AmwayCommentEntity
import com.gh.gamecenter.entity.HomeContent
import com.gh.gamecenter.entity.HomeRecommend
import com.gh.gamecenter.entity.HomeSlide

class HomeItemData(
        var slides: List<HomeSlide>? = null,
        var recommends: List<HomeRecommend>? = null,
        var amway: List<AmwayCommentEntity>? = null,
        var attachGame: HomeContent? = null,
        val lineDivider: Float? = null,
        var unknownData: Any? = null
) : LegacyHomeItemData() {

    /**
     * After the identity and type checks, compares the fields in declaration order and returns
     * false at the first one that differs; an object that is not a HomeItemData never equals this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeItemData) return false

        if (slides != other.slides) return false
        if (recommends != other.recommends) return false
        if (amway != other.amway) return false
        if (attachGame != other.attachGame) return false
        // Boxed comparison via equals(), not IEEE float comparison
        if ((lineDivider as Any?) != other.lineDivider) return false
        if (unknownData != other.unknownData) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same six fields that equals checks, multiplying by 31 at each step and
        // counting null as 0, so an item whose fields are all null hashes to 0.
        var result = slides?.hashCode() ?: 0
        result = 31 * result + (recommends?.hashCode() ?: 0)
        result = 31 * result + (amway?.hashCode() ?: 0)
        result = 31 * result + (attachGame?.hashCode() ?: 0)
        result = 31 * result + (lineDivider?.hashCode() ?: 0)
        result = 31 * result + (unknownData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HomeItemData(slides=$slides, recommends=$recommends, amway=$amway, attachGame=$attachGame, lineDivider=$lineDivider, unknownData=$unknownData)"
    }
}
