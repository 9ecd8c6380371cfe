/*
 * Pairs a column's id, read from the JSON key column_id, with its games.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class SubjectRefreshEntity(@SerializedName("column_id") val columnId: String = "",
                                val games: List<GameEntity>)
