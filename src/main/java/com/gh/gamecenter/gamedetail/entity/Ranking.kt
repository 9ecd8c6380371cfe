/*
 * Gson maps the snake_case JSON keys to these fields, and no has no annotation so its key is "no".
 * A key missing from the JSON keeps its empty-string default.
 */
package com.gh.gamecenter.gamedetail.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Ranking(@SerializedName("collection_id")
                  var collectionId: String = "",

                   @SerializedName("collection_name")
                  var collectionName: String = "",

                   @SerializedName("column_id")
                  var columnId: String = "",

                   @SerializedName("column_name")
                  var columnName: String = "",

                  var no: String = "")
