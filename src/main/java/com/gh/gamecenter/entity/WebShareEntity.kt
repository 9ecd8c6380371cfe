/*
 * Plain holder of four strings, each defaulting to empty; only title can be reassigned.
 */
package com.gh.gamecenter.entity

data class WebShareEntity(
    var title: String = "",
    val description: String = "",
    val icon: String = "",
    val url: String = ""
)
