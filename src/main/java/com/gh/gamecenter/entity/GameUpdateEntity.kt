/*
 * Holds one game update record read from JSON, with Gson serialized names mapping keys such as
 * game_id, package and ori_icon onto fields. isShowPlugin decides for a given location whether the
 * plugin entry appears. transformGameEntity turns the flat record into a GameEntity whose download
 * fields move into a single ApkEntity.
 */
package com.gh.gamecenter.entity

import com.gh.common.exposure.ExposureEvent
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class GameUpdateEntity(
        @SerializedName("game_id")
        var id: String = "",
        var name: String? = null,
        var icon: String? = null,
        @SerializedName("ori_icon")
        var rawIcon: String? = null,
        @SerializedName("icon_subscript")
        var iconSubscript: String? = "",
        @SerializedName("package")
        var packageName: String = "",
        var size: String? = null,
        var version: String? = null,
        @SerializedName("gh_version")
        var ghVersion: String? = null,
        var url: String? = null,
        var platform: String? = null,
        var isPluggable: Boolean = false,
        var etag: String? = null,
        var brief: String? = null,
        var tag: java.util.ArrayList<String>? = null,
        var tagStyle: ArrayList<TagStyleEntity> = ArrayList(),
        var plugin: String? = "",  // 插件设置管理
        @SerializedName("index_plugin")
        var indexPlugin: String = "open",
        var exposureEvent: ExposureEvent? = null,
        var download: Int = 0,
        @SerializedName("p_button_add_word")
        var pluginDesc: String = "",
        var pluggableCollection: GameCollectionEntity? = null,
        var format: String = ""
) {
        // 是否在对应位置显示
        fun isShowPlugin(location: PluginLocation): Boolean {
                // Shown at every location when plugin is null, empty or "open"; otherwise shown
                // only where the value equals the location's name. For example, a plugin equal to
                // one location's name returns false for every other location.
                return plugin.isNullOrEmpty() || "open" == plugin || this@GameUpdateEntity.plugin == location.name
        }

        fun transformGameEntity(): GameEntity {
                val gameEntity = GameEntity()
                gameEntity.id = id
                gameEntity.name = name ?: ""
                gameEntity.icon = icon
                gameEntity.rawIcon = rawIcon
                gameEntity.iconSubscript = iconSubscript
                gameEntity.tag = tag
                gameEntity.tagStyle = tagStyle
                gameEntity.brief = brief
                gameEntity.download = download
                // Set to true no matter what this record's own isPluggable holds.
                gameEntity.isPluggable = true
                gameEntity.indexPlugin = indexPlugin
                gameEntity.pluginDesc = pluginDesc
                gameEntity.pluggableCollection = pluggableCollection

                val apk = ApkEntity()
                apk.url = url
                apk.packageName = packageName
                apk.size = size
                apk.version = version
                apk.ghVersion = ghVersion
                // Platform must be non-null here, because the !! operator throws a
                // NullPointerException before any further fields are copied.
                apk.setPlatform(platform!!)
                apk.etag = etag
                apk.plugin = plugin
                apk.format = format

                // The resulting game always carries exactly one APK, built from this record's url,
                // package, size, version and format.
                val apkList = ArrayList<ApkEntity>()
                apkList.add(apk)
                gameEntity.apk = apkList
                return gameEntity
        }
}
