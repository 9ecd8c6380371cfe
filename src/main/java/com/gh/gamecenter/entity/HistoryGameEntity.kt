/*
 * Model of a game shown in a history list, with orderTag used to sort the items. Its conversion
 * method copies the display fields into a new GameEntity, so history items can be handled like
 * ordinary games.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class HistoryGameEntity
(var id: String = "",
 var icon: String? = null,
 var iconSubscript: String? = null,
 var name: String? = null,
 var brief: String? = null,
 var tag: ArrayList<String>? = null,
 var isLibaoExist: Boolean = false,
 @SerializedName("tag_style")
 var tagStyle: ArrayList<TagStyleEntity> = arrayListOf(),
 /**
  * orderTag用来排序数据
  */
 var orderTag: Long = 0,
 var des: String? = null
) {

    // Each call returns a new GameEntity. The icon field goes to rawIcon and isLibaoExist to
    // isLibaoExists, while orderTag is not copied.
    fun convertHistoryGameEntityToGameEntity(): GameEntity {
        return GameEntity()
                .apply {
                    this.id = this@HistoryGameEntity.id
                    this.brief = this@HistoryGameEntity.brief
                    this.des = this@HistoryGameEntity.des
                    this.rawIcon = this@HistoryGameEntity.icon
                    this.iconSubscript = this@HistoryGameEntity.iconSubscript
                    // A null name is stored as an empty string.
                    this.name = this@HistoryGameEntity.name ?: ""
                    this.tagStyle = this@HistoryGameEntity.tagStyle
                    this.isLibaoExists = this@HistoryGameEntity.isLibaoExist
                    this.tag = this@HistoryGameEntity.tag
                }


    }
}
