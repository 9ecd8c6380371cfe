/*
 * Holds one game record from the server. Gson fills each property from the JSON key in its
 * @SerializedName annotation, or from the property name where there is none. @Parcelize generates
 * the Parcelable code, so a whole record can travel inside an Intent or Bundle and be rebuilt. The
 * type refers to itself: serverRemaining, games and mirrorData hold further GameEntity values, so
 * parceling one record also writes every nested record it reaches. Every constructor parameter has
 * a default, so Kotlin emits a no-argument constructor, and a key missing from the JSON leaves its
 * default in place.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import com.gh.gamecenter.gamedetail.entity.GameInfo
import com.gh.gamecenter.gamedetail.entity.ZoneEntity
import com.gh.gamecenter.subject.data.GameSubjectData
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GameEntity(

    @SerializedName("_id")
    var id: String = "",

    @SerializedName("icon")
    private var mIcon: String = "",

    @SerializedName("ori_icon")
    private var mRawIcon: String? = null,

    @SerializedName("name")
    private var mName: String = "",

    @SerializedName("name_suffix")
    var nameSuffix: String? = null,

    @SerializedName("brief")
    private var mBrief: String? = null,

    @SerializedName("appointment")
    private var mReservable: Boolean = false,

    @SerializedName("appointment_button")
    var reserveStatus: String = """{"time":"NULL","text":"预约","link":"","style":""}""",

    private var tag: ArrayList<String>? = null,

    private var apk: ArrayList<ApkEntity>? = null,

    @SerializedName("apk_normal")
    private var apkNormal: ArrayList<ApkEntity>? = null,

    @SerializedName("apk_search")
    var apkSearch: ArrayList<ApkEntity>? = null,

    @SerializedName("apk_index")
    var apkIndex: ArrayList<ApkEntity>? = null,

    var collection: ArrayList<GameCollectionEntity>? = null,

    var slide: String? = null,

    var test: TestEntity? = null,

    @SerializedName("d_button_add_word")
    private var mDownloadAddWord: String? = null,

    var image: String? = null,

    var type: String? = null,

    var isPluggable: Boolean = false,

    var link: String? = null,

    var text: String? = null,

    @SerializedName(alternate = ["community"], value = "link_community")
    var community: CommunityEntity? = null,

    var display: Display? = null,

    @SerializedName("apk_link")
    var apkLink: ArrayList<ApkLink>? = null,

    @SerializedName("concern_article_exists")
    var isNewsExists: Boolean = false,

    @SerializedName("download_off_text")
    private var mDownloadOffText: String? = null,

    @SerializedName("download_off_status")
    private var mDownloadOffStatus: String? = null,

    @SerializedName("download_off_dialog")
    private var mDownloadOffDialog: Dialog? = null,

    @SerializedName("libao_exists")
    var isLibaoExists: Boolean = false,

    // 游戏的开服时间和开服类型以及开服备注
    @SerializedName("server_remark")
    var serverRemark: String? = null,

    @SerializedName("server_type")
    var serverType: String? = null,

    @SerializedName("server_label")
    var serverLabel: ColorEntity? = null,

    @SerializedName("server")
    var serverEntity: ServerCalendarEntity? = null,

    @SerializedName("server_genre")
    var serverGenre: String? = null,

    @SerializedName("remaining_server")
    var serverRemaining: List<GameEntity>? = null,

    var kaifuTimeHint: Long? = null,

    var subjectData: GameSubjectData? = null,

    @SerializedName(alternate = ["new_tag_style"], value = "tag_style")
    private var mTagStyle: ArrayList<TagStyleEntity>? = null,

    var des: String? = null,

    var sequence: Int? = null,

    var outerSequence: Int? = null,

    var platform: String? = null,

    @SerializedName("download_type")
    var downloadType: String? = null,

    @SerializedName("download_complete_type")
    var downloadCompleteType: String? = null,

    @SerializedName("is_fixed_top")
    var fixedTop: Boolean? = null,

    var fixedTopHint: Boolean? = null,

    @SerializedName("download_notice")
    val downloadAd: LinkEntity? = null,

    var subjectName: String? = null,

    @SerializedName("relation_game_ids")
    var relatedGameIds: ArrayList<String>? = null,

    @SerializedName("download_dialog")
    var downloadDialog: ArrayList<Dialog>? = null,

    var auth: Auth? = null,

    @SerializedName("auth_dialog")
    var authDialog: AuthDialogEntity? = null,

    @SerializedName("is_related")
    var isRelated: Boolean = false,

    @SerializedName("rating_open")
    var isRatingOpen: Boolean = true,

    @SerializedName("zone_open")
    var isZoneOpen: Boolean = true,

    @SerializedName("show_comment")
    var showComment: Boolean = true,

    // 游戏分类
    @SerializedName("category")
    private var mCategory: String? = null,

    var download: Int = 4,

    val games: List<GameEntity>? = null,

    @SerializedName("home_setting")
    val homeSetting: HomeSetting? = null,

    var linkType: String? = null,

    @SerializedName("index_plugin")
    var indexPlugin: String? = null,

    // 游戏版本号
    var gameVersion: String? = null,

    @SerializedName("icon_subscript")
    var mIconSubscript: String? = null,

    @SerializedName("info")
    var info: GameInfo? = null,

    @SerializedName("permission_dialog_status")
    var permissionDialogStatus: String? = null,

    @SerializedName("mirror_status")
    var mirrorStatus: String? = null,

    @SerializedName("mirror_data")
    var mirrorData: GameEntity? = null,

    @SerializedName("new_star")
    val star: Float = 0F,

    @SerializedName("comment_count")
    var commentCount: Int = 0,

    @SerializedName("direct_comment")
    var directComment: Boolean = false,

    @SerializedName("h5_link")
    private var mH5Link: LinkEntity? = null,

    val visit: Int = 0,

    @SerializedName("played_time")
    val playedTime: Long = 0L,

    @SerializedName("played_game_id")
    val playedGameId: String? = null,

    @SerializedName("mutex_package")
    val mutexPackage: List<String>? = null,

    @SerializedName("version_number")
    private val mVersionNumber: String? = null,

    @SerializedName("plugin_link")
    val pluginLink: List<PluginLink>? = null,

    @SerializedName("p_button_add_word")
    var pluginDesc: String? = null,

    var pluggableCollection: GameCollectionEntity? = null,

    @SerializedName("assign_remark")
    val assignRemark: AssignRemark? = null,

    @SerializedName("zone_setting")
    var zone: ZoneEntity? = null,

    @SerializedName("comment_description")
    var commentDescription: String? = null,

    @SerializedName("ignore_comment")
    var ignoreComment: Boolean = false,

    @SerializedName("overseas_address_dialog")
    var overseasAddressDialog: OverseasAddressDialog? = null,

    var simulator: SimulatorEntity? = null,

    var simulatorType: String? = null,

    var isRecentlyPlayed: Boolean = false,

    var active: Boolean = false,

    val packageDialog: PackageDialogEntity? = null,

    val topVideo: SimpleVideoEntity? = null,

    val columnRecommend: LinkEntity? = null,

    val simulatorGameConfig: String? = null,

    var useMirrorInfo: Boolean = false,

    var displayContent: String? = null,

    var isPlatformRecommend: Boolean = false,

    var welcomeDialogId: String? = null,

    var welcomeDialogTitle: String? = null

) : Parcelable
