/*
 * Holds one simulator game record read from JSON and turns it into a GameEntity, so the record can
 * be handled as an ordinary game.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson fills the annotated fields from snake_case keys; the rest use their property names.
 */
data class SimulatorGameRecordEntity(
  var id: String = "",
  var icon: String? = null,
  var iconSubscript: String? = null,
  var name: String? = null,
  var brief: String? = null,
  var tag: ArrayList<String>? = null,
  var isLibaoExist: Boolean = false,
  @SerializedName("tag_style")
  var tagStyle: ArrayList<TagStyleEntity> = ArrayList(),
  var orderTag: Long = 0,
  var des: String? = null,
  var apk: ArrayList<ApkEntity>? = null,
  @SerializedName("apk_normal")
  var apkNormal: ArrayList<ApkEntity>? = null,
  @SerializedName("simulator_type")
  var simulatorType: String = "",
  var simulator: SimulatorEntity? = null,
  var category: String = "",
  @SerializedName("is_recently_played")
  var isRecentlyPlayed: Boolean = false,
  var isDeleted: Boolean = false
) {

  /**
   * Copies fields one by one into a new GameEntity; orderTag and isDeleted are not carried over.
   */
  fun convertSimulatorGameRecordEntityToGameEntity(): GameEntity {
    val gameEntity = GameEntity()
    gameEntity.id = id
    gameEntity.brief = brief
    gameEntity.des = des
    gameEntity.rawIcon = icon
    gameEntity.iconSubscript = iconSubscript
    gameEntity.name = name ?: ""
    gameEntity.tagStyle = tagStyle
    gameEntity.isLibaoExists = isLibaoExist
    gameEntity.tag = tag
    gameEntity.simulatorType = simulatorType
    gameEntity.simulator = simulator
    gameEntity.category = category
    gameEntity.isRecentlyPlayed = isRecentlyPlayed
    // Null apk lists become empty lists, just as a null name becomes an empty string above.
    gameEntity.apk = apk ?: ArrayList()
    gameEntity.apkNormal = apkNormal ?: ArrayList()
    return gameEntity
  }

}
