/*
 * Pairs an optional top video with an optional recommended video; either may be null.
 */
package com.gh.gamecenter.entity

data class VideoDescItemEntity(
        var topVideoInfo: ForumVideoEntity? = null,
        var recommendVideo: ForumVideoEntity? = null
)
