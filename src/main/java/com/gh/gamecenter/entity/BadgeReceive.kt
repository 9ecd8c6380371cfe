/*
 * Holds the receive type of a badge, nested inside BadgeEntity under its receive field.
 */
package com.gh.gamecenter.entity

data class BadgeReceive(
        var type: String = ""
)
