/*
 * Holds a notification hint: a title and a list of content lines.
 */
package com.gh.gamecenter.entity

data class NotificationHint(
        var title: String = "",
        var content: List<String> = listOf()
)
