/*
 * Pairs a plan string with a times count, defaulting to empty and zero.
 */
package com.gh.gamecenter.entity

data class RecommendNotice(
    val plan: String = "",
    val times: Int = 0
)
