/*
 * Stores in the preferences, per popup id, the wall-clock time at which a recommendation popup was
 * last shown.
 */
package com.gh.common.util

import com.gh.gamecenter.entity.RecommendPopupEntity

/**
 * Remembers which recommendation popups of the game detail page were shown and when.
 */
object RecommendPopupHelper {

    /**
     * Lets Java callers reach the object itself as RecommendPopupHelper.instance.
     */
    @JvmField
    val instance: RecommendPopupHelper = this

    private const val KEY_PREFIX = "recommend_popup_shown_"

    fun recordShown(popup: RecommendPopupEntity) {
        // The key is prefix plus id, e.g. popup id 42 gives recommend_popup_shown_42; showing the
        // popup again overwrites the time.
        PreferenceUtils.putLong2(KEY_PREFIX + popup.id, System.currentTimeMillis())
    }

    /** When the popup was last shown (milliseconds), 0 if never. */
    fun lastShownTime(popup: RecommendPopupEntity): Long = PreferenceUtils.getLong2(KEY_PREFIX + popup.id)
}
