package com.gh.gamecenter.entity

import androidx.annotation.DrawableRes

/**
 * One entry of a detail page's "more" menu: its label, its icon, a count shown on it and whether
 * it can be tapped. Menu handlers match entries by text.
 */
data class MenuItemEntity(
        var text: String = "",
        @DrawableRes var icon: Int = 0,
        var count: Int = 0,
        var isEnabled: Boolean = true
)
