/*
 * Holds a share link, title and summary, each defaulting to empty.
 */
package com.gh.gamecenter.entity

data class ShareEntity(
        var shareUrl: String = "", // 申请分享链接
        var shareTitle: String = "", // 分享标题
        var summary: String = "" // 分享简述
)
