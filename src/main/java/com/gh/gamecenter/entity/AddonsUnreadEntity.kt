package com.gh.gamecenter.entity

/**
 * Unread counts of the personal page's function entries; favorite counts new items in the
 * user's favorites.
 */
data class AddonsUnreadEntity(
        var favorite: Int = 0
)
