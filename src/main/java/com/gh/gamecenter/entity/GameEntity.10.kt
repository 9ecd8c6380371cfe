/*
 * Holds one game as the server describes it: Gson fills the primary-constructor values from
 * snake_case JSON keys, and @Parcelize lets the object travel between Android components. The vals
 * carry server data, while the vars such as link, plugins, entrance, table and pos can be
 * reassigned after parsing. The body fields location and raw are set and read only through their
 * accessor pairs. Parcelize writes only primary-constructor properties, so they do not survive a
 * trip through a Parcel.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable
import com.gh.gamecenter.subject.data.GameSubjectData
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GameEntity(
        @SerializedName("game_id") val id: String,
        @SerializedName("icon_url") val icon: String,
        val cover: String?,
        @SerializedName("game_name") val name: String,
        @SerializedName("game_name_simple") val nameSimple: String,
        @SerializedName("publish_at") val releaseTime: String,
        @SerializedName("download_count") val downloadCount: String?,
        @SerializedName("batch_game_ids") val batchGameIds: String?,
        @SerializedName("update_length") val updateLength: Int,
        @SerializedName("platform_length") val platformLength: Int,
        val type: String?,
        @SerializedName("is_gh_game") val isGhGame: Boolean,
        @SerializedName("official_category") val newOfficialCategory: List<CategoryEntity>?,
        @SerializedName("last_version") val lastVersion: String?,
        @SerializedName("taste_count") val tasteCount: Int,
        @SerializedName("subscribe_count") val subscribeCount: Int,
        @SerializedName("subscribe_text") val subscribeText: String?,
        @SerializedName("assign_remark") val assignRemark: AssignRemark?,
        @SerializedName("achievement_count") val achievementCount: Int,
        @SerializedName("site_status") val siteStatus: String?,
        @SerializedName("hot_order") val hotOrder: String?,
        @SerializedName("link_text") val linkText: String?,
        @SerializedName("link_community", alternate = ["community"]) val community: CommunityEntity?,
        val display: Display?,
        @SerializedName("page_link") val pageLink: String?,

        var showUpdateTime: String?,
        var link: String?,
        var plugins: List<PluginLink>?,
        var showDeveloperDialog: Boolean = false,
        var entrance: EntranceEntity?,
        var overseasAddresDialod: OverseasAddressDialog?,
        var table: String? = null,
        var pos: Int = -1,
        var platforms: List<String>?,
        var auth: Auth?
) : Parcelable {

    private var linkType: String? = null

    private var location: GameLocation? = null

    private var raw: GameSubjectData? = null

    // Builds a game from list-item data alone: releaseTime becomes "", pos becomes -1,
    // showDeveloperDialog becomes false, counts become 0, and every other optional value becomes
    // null. simpleName fills nameSimple, while showUpdateTime, link and entrance go to the
    // matching var slots.
    constructor(id: String,
                icon: String,
                cover: String?,
                name: String,
                simpleName: String,
                showUpdateTime: String?,
                downloadCount: String?,
                updateLength: Int,
                platformLength: Int,
                link: String?,
                entrance: EntranceEntity?) : this(id, icon, cover, name, simpleName, "", downloadCount, null,
            updateLength, platformLength, null, false, null,
            null, 0, 0, null, null, 0, null, null, null, null, null, null, showUpdateTime, link, null, false, entrance, null,
            null, -1, null, null)

    // Returns the same value as the link property, through a plain function name.
    fun link(): String? {
        return link
    }

    fun location(): GameLocation? {
        return location
    }

    // Only this setter writes location, and location() reads it back; a parceled copy always
    // starts with null here.
    fun setLocation(location: GameLocation?) {
        this.location = location
    }

    fun raw(): GameSubjectData? {
        return raw
    }

    // Stored outside the constructor, so raw is not copied by data-class copy() or compared by
    // equals().
    fun setRaw(raw: GameSubjectData?) {
        this.raw = raw
    }


    enum class GameLocation {
        INDEX, SEARCH
    }

    // toString returns the wire string, so string templates use it; for example,
    // INTERNATIONAL_LOCAL_GAME prints as gjlocal_game.
    enum class GameCategory(val value: String) {
        ONLINE_GAME("online_game"),
        LOCAL_GAME("local_game"),
        WELFARE_GAME("welfare_game"),
        INTERNATIONAL_LOCAL_GAME("gjlocal_game"),
        INTERNATIONAL_ONLINE_GAME("gjonline_game");

        override fun toString(): String {
            return value
        }
    }

    // Every parameter has a default, so Kotlin generates a no-argument constructor, and fields
    // missing from the JSON keep these values, such as 0 for both times.
    @Parcelize
    data class AssignRemark(
            @SerializedName("first_line") val firstLine: String = "",
            @SerializedName("second_line") val secondLine: String = "",
            @SerializedName("marked_red") val markedRed: Boolean = false,
            val recommend: Boolean = false,
            @SerializedName("start_time") val startTime: Long = 0,
            @SerializedName("end_time") val endTime: Long = 0
    ) : Parcelable

    // Gives a null switch and empty start and end strings when those keys are absent.
    @Parcelize
    data class Auth(val switch: String? = null, @SerializedName("time_start") val timeStart: String = "", @SerializedName("time_end") val timeEnd: String = "") : Parcelable

    @Parcelize
    data class PluginLink(
            @SerializedName("link_id") var linkId: String = "",
            var title: String = "",
            @SerializedName("link_type") var linkType: String = "",
            @SerializedName("link_text") var linkText: String = "",
            var content: String = "",
            @SerializedName("link_community") var community: CommunityEntity? = CommunityEntity(),
            var display: Display? = null
    ) : Parcelable {

        /**
         * Copies six of the fields into a LinkEntity by name; content is not passed on.
         */
        fun getLinkEntity(): LinkEntity {
            return LinkEntity(linkId = linkId, title = title, linkType = linkType, linkText = linkText, community = community, display = display)
        }
    }

    @Parcelize
    data class OverseasAddressDialog(var status: String? = "", var link: String? = "") : Parcelable {
        /**
         * Enabled only for an exact, case-sensitive match of one of the two strings; a null or
         * empty status gives false.
         */
        fun isEnable() = status == "show" || status == "show&download"
    }

    // An empty companion still provides GameEntity.Companion as a receiver that extension
    // functions can target.
    companion object
}
