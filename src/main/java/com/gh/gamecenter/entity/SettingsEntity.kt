/*
 * Holds a settings payload that Gson fills from JSON, with @SerializedName mapping server keys
 * onto nested data classes whose defaults cover absent keys. Nearly every type is plain data. The
 * two show*Entrance methods are the only logic: they combine the parsed raw value with a flag kept
 * in the app's default SharedPreferences, so an entrance seen as "on" once stays on later. AD,
 * Appointment.DialogConfig and HotSearch each convert to a LinkEntity or GameEntity for use
 * outside this class.
 */
package com.gh.gamecenter.entity

import android.app.Application

import com.gh.common.exposure.ExposureEvent
import com.google.gson.annotations.SerializedName
import com.fenrovio.assistant.HaloApp

import android.preference.PreferenceManager

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * communityEntrance and articleEntrance are private: code outside reads them only through the show
 * methods below and changes them only through their setters.
 */
data class SettingsEntity(
        var download: List<Download>? = listOf(),
        var suggestion: Suggestion? = null,
        var search: Search? = null,
        var community: CommunityEntity? = null,
        var image: Image? = null,
        var support: Support? = null,
        @SerializedName("community_entrance")
        private var communityEntrance: String? = "",
        @SerializedName("game_comment_blacklist")
        var gameCommentBlackList: List<String>? = listOf(),
        @SerializedName("game_download_blacklist")
        var gameDownloadBlackList: List<String> = listOf(),
        @SerializedName("game_package_match")
        var gamePackageMatch: List<GameWithPackages>? = listOf(),
        @SerializedName("ad")
        var adList: List<AD>? = listOf(),
        @SerializedName("appointment_success")
        var appointment: Appointment? = Appointment(),
        @SerializedName("article_entrance")
        private var articleEntrance: String = "",
        @SerializedName("video_advertisement")
        var videoAdvertisement: VideoAds? = null,
        @SerializedName("game_dome_switch")
        var gameDomeSwitch: String = "",
        @SerializedName("permission_popup_switch") var permissionPopupSwitch: String = "off",
        @SerializedName("permission_popup_applied_versions") var permissionPopupAppliedVersions: PermissionPopupAppliedVersions = PermissionPopupAppliedVersions()
) {

    /**
     * Changes only the raw value. The stored isFixArticle flag is not cleared, so once it is true,
     * setting "off" here does not hide the entrance.
     */
    fun setArticleEntrance(articleEntrance: String) {
        this.articleEntrance = articleEntrance
    }

    /**
     * Changes only the raw value. The stored isFixCommunity flag is never reset here.
     */
    fun setCommunityEntrance(communityEntrance: String) {
        this.communityEntrance = communityEntrance
    }

    // 入口一旦开启即记录到本地，之后始终显示
    fun showArticleEntrance(): Boolean {
        val context = HaloApp.getInstance().application
        // The preferences belong to the application from HaloApp, not to this object, so the flag
        // is shared by every SettingsEntity instance in the app.
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        if (preferences.getBoolean("isFixArticle", false)) {
            return true
        }
        // The match is exact and case-sensitive, so "On", "" or anything else returns false. For
        // example, a first call with "on" writes isFixArticle=true, and a later payload with "off"
        // still returns true at the check above.
        if ("on" == articleEntrance) {
            // apply() writes to disk in the background, but the in-memory preferences update at
            // once, so a second call in the same process already sees true.
            preferences.edit().putBoolean("isFixArticle", true).apply()
            return true
        }
        return false
    }

    // 入口一旦开启即记录到本地，之后始终显示
    fun showCommunityEntrance(): Boolean {
        val context = HaloApp.getInstance().application
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        if (preferences.getBoolean("isFixCommunity", false)) {
            return true
        }
        // communityEntrance can be null after parsing; null and any value other than "on" fall
        // through to false.
        if ("on" == communityEntrance) {
            preferences.edit().putBoolean("isFixCommunity", true).apply()
            return true
        }
        return false
    }

    /**
     * The keys default, remen and tag map to defaultData, hotSearch and hotTag.
     */
    data class Search(@SerializedName("default") var defaultData: List<String>? = listOf(),
                      @SerializedName("remen") var hotSearch: List<HotSearch>? = listOf(),
                      @SerializedName("tag") var hotTag: List<LinkEntity>? = listOf())

    data class Suggestion(
            var plugin: List<String>? = listOf(),
            var game: List<String>? = listOf(),
            var libao: List<String>? = listOf(),
            var service: List<String>? = listOf(),
            var report: List<String>? = listOf(),
            @SerializedName("online_game")
            var onlineGame: List<String>? = listOf(),
            @SerializedName("local_game")
            var localGame: List<String>? = listOf(),
            @SerializedName("welfare_game")
            var welfareGame: List<String>? = listOf(),
            @SerializedName("gjlocal_game")
            var internationalLocalGame: List<String>? = listOf(),
            @SerializedName("gjonline_game")
            var internationalOnlineGame: List<String>? = listOf(),
            var video: List<String>? = listOf()
    )

    /**
     * pluginfy defaults to false and time to null when the JSON leaves them out.
     */
    data class Download(var game: String? = "",
                        var policy: String? = "",
                        var pluginfy: Boolean = false,
                        var time: TimeEntity? = null) {
        class TimeEntity {
            /**
             * start and end stay 0 unless the JSON supplies them.
             */
            var start: Long = 0
            var end: Long = 0
        }
    }

    data class Image(@SerializedName("upload_limit_size") var uploadLimitSize: Long = 0,
                     @SerializedName("process_limit_size") var processLimitSize: Long = 0,
                     var size: Int = 0,
                     var quality: Int = 0,
                     var ratio: Int = 0,
                     var oss: Oss? = null)

    data class Oss(var jpeg: String? = "",
                   var gif: String? = "",
                   var webp: String? = "",
                   @SerializedName("gif_thumb")
                   var gitThumb: String? = "",
                   @SerializedName("gif_watermark")
                   var gifWaterMark: String? = "")

    data class Support(var qq: String? = "",
                       @SerializedName("qq-group")
                       var qQun: String? = "",
                       @SerializedName("qq-group-key")
                       var qQunKey: String? = "")

    data class AD(var location: String? = "",
                  var image: String? = "",
                  var title: String? = "",
                  var type: String? = "",
                  var text: String? = "",
                  var link: String? = "",
                  @SerializedName(value = "link_community", alternate = ["community"])
                  var community: CommunityEntity? = CommunityEntity()) {
        /**
         * Copies title, image, link, type, text and community into a new LinkEntity; location is
         * not carried over.
         */
        fun toLinkEntity(): LinkEntity {
            val entity = LinkEntity()
            entity.title = title
            entity.image = image
            entity.link = link
            entity.type = type
            entity.text = text
            entity.community = community
            return entity
        }
    }

    data class GameWithPackages(@SerializedName("game_id")
                                var gameId: String? = "",
                                var packages: List<String>? = listOf())

    data class Appointment(@SerializedName("with_mobile") var withMobile: DialogConfig = DialogConfig(),
                           @SerializedName("without_mobile") var withoutMobile: DialogConfig = DialogConfig()) {
        class DialogConfig {
            var text = ""
            var type = ""
            var link = ""

            @SerializedName("html_content")
            var htmlContent = ""

            /**
             * Only link and type come from the config. title, image and text are forced to empty
             * strings, and the config's text and htmlContent are not passed on.
             */
            fun toLinkEntity(): LinkEntity {
                val entity = LinkEntity()
                entity.title = ""
                entity.image = ""
                entity.link = link
                entity.type = type
                entity.text = ""
                return entity
            }
        }
    }

    data class VideoAds(
            var center: ArrayList<Advertisement>? = null,
            var left: ArrayList<Advertisement>? = null,
            var right: ArrayList<Advertisement>? = null
    )

    data class Advertisement(
            var duration: Int = -1,
            var frequency: Int = -1,
            var image: String = "",
            var link: String = "",
            @SerializedName("link_community") var linkCommunity: CommunityEntity? = null,
            @SerializedName("link_type") var linkType: String = "",
            var title: String = "",
            var type: String = "",
            @SerializedName("link_text") var text: String = "",
            var display: Display? = Display()
    )

    /**
     * id, name and icon have no defaults, and recommendType is "none" when absent.
     */
    data class HotSearch(@SerializedName("_id") var id: String,
                         var name: String,
                         val icon: String,
                         @SerializedName("name_suffix") var nameSuffix: String? = null,
                         @SerializedName("ori_icon") var rawIcon: String? = null,
                         @SerializedName("icon_subscript") var iconSubscript: String? = null ,
                         @SerializedName("recommend_type") var recommendType: String? = "none") {
        /**
         * Declared in the body, so it is left out of equals, hashCode, copy and toString.
         */
        var exposureEvent: ExposureEvent? = null

        /**
         * Uses only id and name. icon, nameSuffix, rawIcon, iconSubscript and recommendType are
         * dropped.
         */
        fun toGameEntity(): GameEntity {
            return GameEntity(id, name)
        }
    }

    /**
     * Two string lists under the keys install and xapk_unzip, each empty when its key is missing.
     */
    data class PermissionPopupAppliedVersions(
        val install: ArrayList<String> = arrayListOf(),
        @SerializedName("xapk_unzip")
        val xapkUnzip: ArrayList<String> = arrayListOf()
    )

}
