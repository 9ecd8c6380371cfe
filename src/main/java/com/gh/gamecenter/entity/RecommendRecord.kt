/*
 * Mutable popup id, show time and count, all defaulting to empty or zero.
 */
package com.gh.gamecenter.entity

data class RecommendRecord(var popupId: String = "",
                           var showTime: Long = 0L,
                           var count: Int = 0)
