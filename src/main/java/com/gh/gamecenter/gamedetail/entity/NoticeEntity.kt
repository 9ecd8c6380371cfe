/*
 * Gson-mapped notice record, with the JSON key "_id" bound to id.
 */
package com.gh.gamecenter.gamedetail.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string, so absent keys still give non-null values.
 */
@Keep
data class NoticeEntity(
        @SerializedName("_id")
        var id: String = "",
        var title: String = "",
        var type: String = "", // 公告类型
        var time: String = "", // 发布时间
        var overtime: String = ""// 到期时间
)
