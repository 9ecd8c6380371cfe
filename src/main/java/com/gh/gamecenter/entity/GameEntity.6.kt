/*
 * Holds one game record as it arrives from JSON, with each field filled by Gson through
 * reflection, using the key in its SerializedName or else the Kotlin field name. It is marked
 * Parcelable so that instances can travel between Android components. Defaults cover any key the
 * JSON leaves out, so most fields stay null unless the server sends them. hashCode folds nearly
 * every field into one Int in a fixed order, recursing into nested game lists and objects. It is
 * the only behaviour shown beyond the field declarations.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import com.gh.gamecenter.gamedetail.entity.GameInfo
import com.gh.gamecenter.gamedetail.entity.ZoneEntity
import com.gh.gamecenter.subject.data.GameSubjectData
import com.google.gson.annotations.SerializedName

/**
 * The explicit no-arg constructor lets Gson create the object through it, so the initializers
 * below run first and remain the values of any keys missing from the JSON.
 */
class GameEntity(): Parcelable {

    /**
     * Unlike the other strings, id starts as an empty string rather than null, so a freshly
     * constructed entity has a non-null id until deserialization overwrites it.
     */
    @SerializedName("_id")
    var id: String? = ""

    @SerializedName("name")
    var mName: String? = null

    @SerializedName("icon")
    var mIcon: String? = null

    /**
     * The raw icon is kept apart from the icon field, and both feed into hashCode, so two entities
     * that differ only in one of the icons hash differently.
     */
    @SerializedName("ori_icon")
    var mRawIcon: String? = null


    @SerializedName("name_suffix")
    var nameSuffix: String? = null


    @SerializedName("brief")
    var mBrief: String? = null

    /**
     * The JSON key "appointment" maps to this flag, while the button status that goes with it
     * comes from the separate key "appointment_button".
     */
    @SerializedName("appointment")
    var mReservable: Boolean = false

    @SerializedName("appointment_button")
    var reserveStatus: String? = null


    /**
     * With no SerializedName, Gson reads this list from the key "tag", and the list may contain
     * null entries.
     */
    var tag: ArrayList<String?>? = null

    var apk: ArrayList<ApkEntity>? = null

    /**
     * The "apk", "apk_normal", "apk_search" and "apk_index" lists are four independent JSON keys,
     * and each one is hashed on its own.
     */
    @SerializedName("apk_normal")
    var apkNormal: ArrayList<ApkEntity>? = null

    @SerializedName("apk_search")
    var apkSearch: ArrayList<ApkEntity>? = null

    @SerializedName("apk_index")
    var apkIndex: ArrayList<ApkEntity>? = null

    var collection: ArrayList<GameCollectionEntity>? = null

    var slide: String? = null

    var test: TestEntity? = null

    @SerializedName("d_button_add_word")
    var mDownloadAddWord: String? = null

    var image: String? = null
    var type: String? = null

    var isPluggable: Boolean = false

    var link: String? = null

    var text: String? = null

    /**
     * Gson accepts either "link_community" or "community" for this field, and if both keys appear,
     * the one read last wins.
     */
    @SerializedName(value = "link_community", alternate = ["community"])
    var community: CommunityEntity? = null

    var display: Display? = null

    @SerializedName("apk_link")
    var apkLink: ArrayList<ApkLink>? = null

    @SerializedName("concern_article_exists")
    var isNewsExists: Boolean = false

    @SerializedName("download_off_text")
    var mDownloadOffText: String? = null

    @SerializedName("download_off_status")
    var mDownloadOffStatus: String? = null

    @SerializedName("download_off_dialog")
    var mDownloadOffDialog: Dialog? = null

    @SerializedName("libao_exists")
    var isLibaoExists: Boolean = false

    @SerializedName("server_remark")
    var serverRemark: String? = null

    @SerializedName("server_type")
    var serverType: String? = null

    @SerializedName("server_label")
    var serverLabel: ColorEntity? = null

    @SerializedName("server")
    var serverEntity: ServerCalendarEntity? =null

    @SerializedName("server_genre")
    var serverGenre: String? = null

    /**
     * Nested GameEntity objects make hashCode recursive, so hashing this list calls hashCode on
     * every remaining-server entry.
     */
    @SerializedName("remaining_server")
    var serverRemaining: List<GameEntity>? = null

    /**
     * This value is a boxed Long read from the key "kaifuTimeHint", and when it is null it adds 0
     * to the hash.
     */
    var kaifuTimeHint: Long? = null

    var subjectData: GameSubjectData? = null

    /**
     * Both "tag_style" and "new_tag_style" map here, so either server key fills the same list.
     */
    @SerializedName(value = "tag_style", alternate = ["new_tag_style"])
    var mTagStyle: ArrayList<TagStyleEntity>? = null

    var des: String? = null

    var sequence: Int? = null

    var outerSequence: Int? = null

    var platform: String? = null

    @SerializedName("download_type")
    var downloadType: String? = null

    @SerializedName("download_complete_type")
    var downloadCompleteType: String? = null

    @SerializedName("is_fixed_top")
    var fixedTop: Boolean? = null

    var fixedTopHint: Boolean? = null

    /**
     * Because this is a private val, Kotlin code cannot reassign it and only Gson's reflection can
     * give it a value, and within this class it is only read by hashCode.
     */
    @SerializedName("download_notice")
    private val downloadAd: LinkEntity? = null

    var subjectName: String? = null

    @SerializedName("relation_game_ids")
    var relatedGameIds: ArrayList<String?>? = null

    @SerializedName("download_dialog")
    var downloadDialog: ArrayList<Dialog>? = null

    var auth: Auth? = null

    @SerializedName("auth_dialog")
    var authDialog: AuthDialogEntity? = null

    @SerializedName("is_related")
    var isRelated: Boolean = false

    @SerializedName("rating_open")
    var isRatingOpen: Boolean = false

    @SerializedName("zone_open")
    var isZoneOpen: Boolean = false

    /**
     * This is the only Boolean here that defaults to true, so a response without "show_comment"
     * leaves comments shown.
     */
    @SerializedName("show_comment")
    var showComment: Boolean = true

    @SerializedName("category")
    var mCategory: String? = null

    /**
     * This plain Int is added to the hash unchanged, so download = 3 adds exactly 3 after the
     * multiply.
     */
    var download: Int = 0

    /**
     * This private list of nested games is read only by hashCode within the class, and it makes
     * the hash recurse into each element.
     */
    private val games: List<GameEntity>? = null

    @SerializedName("home_setting")
    val homeSetting: HomeSetting? = null

    var linkType: String? = null

    @SerializedName("index_plugin")
    var indexPlugin: String? = null

    var gameVersion: String? = null

    @SerializedName("icon_subscript")
    var mIconSubscript: String? = null

    @SerializedName("info")
    var info: GameInfo? = null

    @SerializedName("permission_dialog_status")
    var permissionDialogStatus: String? = null

    @SerializedName("mirror_status")
    var mirrorStatus: String? = null

    /**
     * The mirror data is another whole GameEntity, so hashing this entity also hashes the mirror's
     * full field set.
     */
    @SerializedName("mirror_data")
    var mirrorData: GameEntity? = null

    /**
     * This value is hashed with Float.hashCode, which works on the bit pattern, so 0f and -0f give
     * different hashes.
     */
    @SerializedName("new_star")
    val star: Float = 0f

    @SerializedName("comment_count")
    var commentCount: Int = 0

    @SerializedName("direct_comment")
    var directComment: Boolean = false

    @SerializedName("h5_link")
    var mH5Link: LinkEntity? = null

    /**
     * Like download, visit is added to the hash as its raw Int value.
     */
    val visit: Int = 0

    /**
     * This Long is hashed as (value xor (value ushr 32)).toInt(), so 5L adds 5, while a value
     * above 2^32 mixes its high and low halves.
     */
    @SerializedName("played_time")
    val playedTime: Long = 0

    @SerializedName("played_game_id")
    val playedGameId: String? = null

    @SerializedName("mutex_package")
    val mutexPackage: List<String>? = null

    @SerializedName("version_number")
    val mVersionNumber: String? = null

    @SerializedName("plugin_link")
    val pluginLink: List<PluginLink>? = null

    @SerializedName("p_button_add_word")
    var pluginDesc:String? = null

    var pluggableCollection: GameCollectionEntity? = null

    @SerializedName("assign_remark")
    val assignRemark: AssignRemark? = null

    @SerializedName("zone_setting")
    var zone: ZoneEntity? = null

    @SerializedName("comment_description")
    var commentDescription: String? = null

    @SerializedName("ignore_comment")
    var ignoreComment: Boolean = false

    @SerializedName("overseas_address_dialog")
    var overseasAddressDialog: OverseasAddressDialog? = null

    var active: Boolean = false

    // Boolean fields contribute 1 or 0 to the hash
    override fun hashCode(): Int {
        var result = (id?.hashCode() ?: 0)
        result = 31 * result + (mIcon?.hashCode() ?: 0)
        result = 31 * result + (mRawIcon?.hashCode() ?: 0)
        result = 31 * result + (mName?.hashCode() ?: 0)
        result = 31 * result + (nameSuffix?.hashCode() ?: 0)
        result = 31 * result + (mBrief?.hashCode() ?: 0)
        result = 31 * result + (if (mReservable) 1 else 0)
        result = 31 * result + (reserveStatus?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + (apk?.hashCode() ?: 0)
        result = 31 * result + (apkNormal?.hashCode() ?: 0)
        result = 31 * result + (apkSearch?.hashCode() ?: 0)
        result = 31 * result + (apkIndex?.hashCode() ?: 0)
        result = 31 * result + (collection?.hashCode() ?: 0)
        result = 31 * result + (slide?.hashCode() ?: 0)
        result = 31 * result + (test?.hashCode() ?: 0)
        result = 31 * result + (mDownloadAddWord?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (if (isPluggable) 1 else 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (community?.hashCode() ?: 0)
        result = 31 * result + (display?.hashCode() ?: 0)
        result = 31 * result + (apkLink?.hashCode() ?: 0)
        result = 31 * result + (if (isNewsExists) 1 else 0)
        result = 31 * result + (mDownloadOffText?.hashCode() ?: 0)
        result = 31 * result + (mDownloadOffStatus?.hashCode() ?: 0)
        result = 31 * result + (mDownloadOffDialog?.hashCode() ?: 0)
        result = 31 * result + (if (isLibaoExists) 1 else 0)
        result = 31 * result + (serverRemark?.hashCode() ?: 0)
        result = 31 * result + (serverType?.hashCode() ?: 0)
        result = 31 * result + (serverLabel?.hashCode() ?: 0)
        result = 31 * result + (serverEntity?.hashCode() ?: 0)
        result = 31 * result + (serverGenre?.hashCode() ?: 0)
        // This line hashes each GameEntity in serverRemaining through this same method, so the
        // cost grows with how deeply the entries are nested.
        result = 31 * result + (serverRemaining?.hashCode() ?: 0)
        result = 31 * result + (kaifuTimeHint?.hashCode() ?: 0)
        result = 31 * result + (subjectData?.hashCode() ?: 0)
        result = 31 * result + (mTagStyle?.hashCode() ?: 0)
        result = 31 * result + (des?.hashCode() ?: 0)
        // For a boxed Int, hashCode equals the value itself, so a sequence of 7 adds 7 and a null
        // sequence adds 0.
        result = 31 * result + (sequence?.hashCode() ?: 0)
        result = 31 * result + (outerSequence?.hashCode() ?: 0)
        result = 31 * result + (platform?.hashCode() ?: 0)
        result = 31 * result + (downloadType?.hashCode() ?: 0)
        result = 31 * result + (downloadCompleteType?.hashCode() ?: 0)
        result = 31 * result + (fixedTop?.hashCode() ?: 0)
        result = 31 * result + (fixedTopHint?.hashCode() ?: 0)
        result = 31 * result + (downloadAd?.hashCode() ?: 0)
        result = 31 * result + (subjectName?.hashCode() ?: 0)
        result = 31 * result + (relatedGameIds?.hashCode() ?: 0)
        result = 31 * result + (downloadDialog?.hashCode() ?: 0)
        result = 31 * result + (auth?.hashCode() ?: 0)
        result = 31 * result + (authDialog?.hashCode() ?: 0)
        result = 31 * result + (if (isRelated) 1 else 0)
        result = 31 * result + (if (isRatingOpen) 1 else 0)
        result = 31 * result + (if (isZoneOpen) 1 else 0)
        result = 31 * result + (if (showComment) 1 else 0)
        result = 31 * result + (mCategory?.hashCode() ?: 0)
        // Non-null Int fields such as download, commentCount and visit skip the null check and are
        // added directly.
        result = 31 * result + download
        result = 31 * result + (games?.hashCode() ?: 0)
        result = 31 * result + (homeSetting?.hashCode() ?: 0)
        result = 31 * result + (linkType?.hashCode() ?: 0)
        result = 31 * result + (indexPlugin?.hashCode() ?: 0)
        result = 31 * result + (gameVersion?.hashCode() ?: 0)
        result = 31 * result + (mIconSubscript?.hashCode() ?: 0)
        result = 31 * result + (info?.hashCode() ?: 0)
        result = 31 * result + (permissionDialogStatus?.hashCode() ?: 0)
        result = 31 * result + (mirrorStatus?.hashCode() ?: 0)
        result = 31 * result + (mirrorData?.hashCode() ?: 0)
        // The star rating enters the hash through its float bit pattern, so close but unequal
        // ratings give unrelated contributions.
        result = 31 * result + star.hashCode()
        result = 31 * result + commentCount
        result = 31 * result + (if (directComment) 1 else 0)
        result = 31 * result + (mH5Link?.hashCode() ?: 0)
        result = 31 * result + visit
        // playedTime is folded from 64 bits into 32 by Long.hashCode before it is added.
        result = 31 * result + playedTime.hashCode()
        result = 31 * result + (playedGameId?.hashCode() ?: 0)
        result = 31 * result + (mutexPackage?.hashCode() ?: 0)
        result = 31 * result + (mVersionNumber?.hashCode() ?: 0)
        result = 31 * result + (pluginLink?.hashCode() ?: 0)
        result = 31 * result + (pluginDesc?.hashCode() ?: 0)
        result = 31 * result + (pluggableCollection?.hashCode() ?: 0)
        result = 31 * result + (assignRemark?.hashCode() ?: 0)
        result = 31 * result + (zone?.hashCode() ?: 0)
        result = 31 * result + (commentDescription?.hashCode() ?: 0)
        // ignoreComment defaults to false, so when the key is absent it contributes 0 at this
        // position.
        result = 31 * result + (if (ignoreComment) 1 else 0)
        result = 31 * result + (overseasAddressDialog?.hashCode() ?: 0)
        result = 31 * result + (simulator?.hashCode() ?: 0)
        result = 31 * result + (simulatorType?.hashCode() ?: 0)
        result = 31 * result + (if (isRecentlyPlayed) 1 else 0)
        result = 31 * result + (if (active) 1 else 0)
        result = 31 * result + (packageDialog?.hashCode() ?: 0)
        result = 31 * result + (topVideo?.hashCode() ?: 0)
        result = 31 * result + (columnRecommend?.hashCode() ?: 0)
        result = 31 * result + (simulatorGameConfig?.hashCode() ?: 0)
        result = 31 * result + (if (useMirrorInfo) 1 else 0)
        result = 31 * result + (displayContent?.hashCode() ?: 0)
        result = 31 * result + (if (isPlatformRecommend) 1 else 0)
        result = 31 * result + (welcomeDialogId?.hashCode() ?: 0)
        result = 31 * result + (welcomeDialogTitle?.hashCode() ?: 0)
        // The result is whatever value remains after the last field has been folded in, and it can
        // be negative once overflow has wrapped it.
        return result
    }
}
