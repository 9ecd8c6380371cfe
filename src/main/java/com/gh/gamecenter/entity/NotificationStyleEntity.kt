/*
 * Plain holder of notification style text fields, all defaulting to empty strings.
 */
package com.gh.gamecenter.entity

data class NotificationStyleEntity(
        var title: String = "",
        var content: String = "",
        var image: String = "",
        var styleNo: String = "",
        var scenes: String = ""
)
