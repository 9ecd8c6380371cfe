/*
 * Models a game record that is parsed from JSON through Gson SerializedName keys and passed
 * between Android components as a Parcelable. Most display fields are private backing fields that
 * are read through getters, and each of those getters first calls shouldUseMirrorInfo(). When that
 * call returns true, the getter reads the same backing field from the nested mirrorData entity,
 * while the setters always write this entity's own field. The apk getter also depends on the
 * plugin permission from SettingsManager and on gameLocation, which callers set to choose the
 * index or search package list. clone() and convertSimulatorGameRecordEntity() copy the resolved
 * values into new objects, and the nested Dialog types parcel themselves by hand in a fixed field
 * order.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.collection.ArrayMap
import com.gh.common.exposure.ExposureEvent
import com.gh.common.filter.RegionFilter
import com.gh.common.settings.SettingsManager
import com.gh.gamecenter.gamedetail.entity.GameInfo
import com.gh.gamecenter.gamedetail.entity.ZoneEntity
import com.gh.gamecenter.subject.data.GameSubjectData
import com.ghyx.game.R
import com.google.gson.annotations.SerializedName
import com.fenrovio.assistant.HaloApp
import com.fenvifen.download.DownloadEntity
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A game as the API returns it. While mirror info is in use (shouldUseMirrorInfo), the
 * mirror-aware getters (name, icon, brief, category, apk...) read from mirrorData instead of this
 * entity. Properties declared in the class body (exposureEvent, gameLocation, entryMap...) are not
 * parcelled.
 */
@Parcelize
data class GameEntity(
        @SerializedName("_id")
        var id: String = "",
        @SerializedName("icon")
        private var mIcon: String? = null, // 游戏图标
        @SerializedName("ori_icon")
        private var mRawIcon: String? = null, // 原始游戏图标
        @SerializedName("name")
        private var mName: String? = null, // 游戏名
        @SerializedName("name_suffix")
        var nameSuffix: String? = null,
        @SerializedName("brief")
        private var mBrief: String? = null, // 简介
        @SerializedName("appointment")
        private var mReservable: Boolean = false, // 是否可点击预约
        @SerializedName("appointment_button")
        var reserveStatus: String? = null,// 预约游戏状态
        @SerializedName("tag")
        private var mTag: ArrayList<String>? = null,
        @SerializedName("apk")
        private var mApk: ArrayList<ApkEntity>? = null, // 游戏包
        var slide: String? = null,
        var test: TestEntity? = null, // 测试游戏
        @SerializedName("d_button_add_word")
        private var mDownloadAddWord: String? = null,
        var image: String? = null,
        var type: String? = null,
        var isPluggable: Boolean = false, // 是否运行插件
        var link: String? = null,
        var text: String? = null,
        @SerializedName(value = "link_community", alternate = ["community"])
        var community: CommunityEntity? = null,
        var display: Display? = null,
        @SerializedName("download_off_text")
        private var mDownloadOffText: String? = null, // 游戏下架提示
        @SerializedName("download_off_status")
        private var mDownloadOffStatus: String? = null, // 游戏下架状态
        @SerializedName("download_off_dialog")
        private var mDownloadOffDialog: Dialog? = null, // 游戏下架时，信息弹窗
        @SerializedName("server_remark")
        var serverRemark: String? = null, // 服务器备注
        @SerializedName("server_type")
        var serverType: String? = null,
        @SerializedName("server_label")
        var serverLabel: ColorEntity? = null, // 服务器标签
        @SerializedName("server")
        var serverEntity: ServerCalendarEntity? = null, // 服务器的开服表
        @SerializedName("server_genre")
        var serverGenre: String? = null, // 游戏区分类
        @SerializedName("remaining_server")
        var serverRemaining: List<GameEntity>? = null, // 其他游戏区服
        var kaifuTimeHint: Long? = null,
        var subjectData: GameSubjectData? = null,
        @SerializedName(value = "tag_style", alternate =  ["new_tag_style"])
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
        var fixedTop: Boolean? = false,
        var fixedTopHint: Boolean? = false,
        @SerializedName("download_notice")
        val downloadAd: LinkEntity? = null, // 下载广告
        var subjectName: String? = null,
        @SerializedName("relation_game_ids")
        var relatedGameIds: ArrayList<String>? = null,
        @SerializedName("download_dialog")
        var downloadDialog: ArrayList<Dialog>? = null, // 下载弹出的弹窗
        @SerializedName("show_comment")
        var showComment: Boolean = false,
        var download: Int = 0,
        val games: List<GameEntity>? = null, // 合集
        @SerializedName("home_setting")
        val homeSetting: HomeSetting = HomeSetting(), // 首页设置
        var linkType: String? = null,
        @SerializedName("index_plugin")
        var indexPlugin: String? = null,
        var gameVersion: String? = null,
        @SerializedName("icon_subscript")
        var mIconSubscript: String? = null, // icon角标
        @SerializedName("info")
        var info: GameInfo? = null,
        @SerializedName("permission_dialog_status")
        var permissionDialogStatus: String? = null,
        @SerializedName("mirror_status")
        var mirrorStatus: String? = null,
        @SerializedName("mirror_data")
        var mirrorData: GameEntity? = null,
        @SerializedName("new_star")
        val star: Float = 0f,//评分，
        @SerializedName("direct_comment")
        var directComment: Boolean = false,
        @SerializedName("h5_link")
        private var mH5Link: LinkEntity? = null,
        val visit: Int = 0,//浏览量，
        @SerializedName("played_time")
        val playedTime: Long = 0,//最近一次游玩的时间
        @SerializedName("played_game_id")
        val playedGameId: String? = null,
        @SerializedName("mutex_package")
        val mutexPackage: List<String>? = null,
        @SerializedName("version_number")
        private val mVersionNumber: String? = "", // 版本号

        // plugin
        @SerializedName("plugin_link")
        val pluginLink: List<PluginLink> = emptyList(),
        @SerializedName("p_button_add_word")
        var pluginDesc: String? = null,
        var pluggableCollection: GameCollectionEntity? = null,
        @SerializedName("zone_setting")
        var zone: ZoneEntity = ZoneEntity(),
        @SerializedName("ignore_comment")
        var ignoreComment: Boolean = false, // 是否忽略游戏评论
        @SerializedName("overseas_address_dialog")
        var overseasAddressDialog: OverseasAddressDialog? = null, // 海外游戏地址弹窗

        // 模拟器
        var simulator: SimulatorEntity? = null,
        @SerializedName("simulator_type")
        var simulatorType: String? = null,

        // 包信息弹窗
        @SerializedName("package_dialog")
        val packageDialog: PackageDialogEntity? = null,

        // 游戏视频
        @SerializedName("top_video")
        val topVideo: SimpleVideoEntity? = null,
        // 模拟器中该游戏配置信息
        @SerializedName("simulator_config_url")
        val simulatorGameConfig: String? = null,

        var useMirrorInfo: Boolean = false,
        var displayContent: String = "",
        var isPlatformRecommend: Boolean = false, // 是否是本平台的推荐游戏

        var welcomeDialogId: String? = null,
        var welcomeDialogTitle: String? = null,
        @SerializedName("apk_normal")
        private var mApkNormal: ArrayList<ApkEntity>? = null,
        @SerializedName("apk_search")
        var apkSearch: ArrayList<ApkEntity>? = null,
        @SerializedName("apk_index")
        var apkIndex: ArrayList<ApkEntity>? = null,
        var collection: ArrayList<GameCollectionEntity> = ArrayList(),
        @SerializedName("apk_link")
        var apkLink: ArrayList<ApkLink>? = null,
        @SerializedName("concern_article_exists")
        var isNewsExists: Boolean = false,
        @SerializedName("libao_exists")
        var isLibaoExists: Boolean = false,
        var auth: Auth? = null,
        @SerializedName("auth_dialog")
        var authDialog: AuthDialogEntity? = null,
        @SerializedName("is_related")
        var isRelated: Boolean = false,
        @SerializedName("rating_open")
        var isRatingOpen: Boolean = false,
        @SerializedName("zone_open")
        var isZoneOpen: Boolean = false,
        @SerializedName("category")
        private var mCategory: String? = null,
        @SerializedName("comment_count")
        var commentCount: Int = 0,
        @SerializedName("comment_description")
        var commentDescription: String = "",
        @SerializedName("is_recently_played")
        var isRecentlyPlayed: Boolean = false,
        var active: Boolean = false,
        @SerializedName("assign_remark")
        var assignRemark: AssignRemark = AssignRemark(),
        @SerializedName("column_recommend")
        val columnRecommend: LinkEntity? = null,
) : Parcelable {

    // The positional arguments fill id, mIcon, mRawIcon and mName, so this form leaves icon and
    // raw icon null and every later property at its default.
    constructor(id: String) : this(id, null, null, null)

    // Works like the one-argument form, but the given name is stored in mName.
    constructor(id: String, name: String?) : this(id, null, null, name)

    /**
     *曝光
     */
    @IgnoredOnParcel
    var exposureEvent: ExposureEvent? = null

    // Chooses which package list the apk getter returns: INDEX prefers apkIndex, SEARCH prefers
    // apkSearch, and null falls back to mApk. It is not parcelled, so an entity read back from a
    // parcel starts with null here.
    @IgnoredOnParcel
    var gameLocation: GameLocation? = null

    // clone() gives the copy this same map object, so entries added through either entity show up
    // in both.
    @IgnoredOnParcel
    var entryMap: ArrayMap<String, DownloadEntity> = ArrayMap()

    /**测试时间*/
    @IgnoredOnParcel
    var testTime: String? = null

    @IgnoredOnParcel
    var briefStyle: String? = null

    // Read by the name getter. When it is false, nameSuffix is left out of the returned name.
    @IgnoredOnParcel
    var shouldShowNameSuffix: Boolean = false

    enum class GameLocation {
        INDEX, SEARCH
    }

    // Each constant carries a category key and toString returns that key, so string interpolation
    // of INTERNATIONAL_ONLINE_GAME gives "gjonline_game" and not the constant's name.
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

    // Both conditions are needed. mirrorStatus must equal "on" exactly, and then either
    // useMirrorInfo is set on this entity or RegionFilter reports this id as a mirror game. For
    // example, mirrorStatus "on" with useMirrorInfo false and an id that RegionFilter does not
    // report gives false, so every mirror-aware getter reads this entity's own fields.
    fun shouldUseMirrorInfo(): Boolean {
        return mirrorStatus == "on" && (useMirrorInfo || RegionFilter.instance.isMirrorGame(id))
    }

    // These five checks go through the mirror-aware category getter, so under mirroring they test
    // mirrorData's category. A null category makes each of them return false.
    private fun isInternationalLocalGame(): Boolean {
        return category.equals("gjlocal")
    }

    private fun isInternationalOnlineGame(): Boolean {
        return category.equals("gjonline")
    }

    private fun isLocalGame(): Boolean {
        return category.equals("local")
    }

    private fun isOnlineGame(): Boolean {
        return category.equals("online")
    }

    private fun isWelfareGame(): Boolean {
        return category.equals("welfare")
    }

    val downloadAddWord: String?
        get() = if (shouldUseMirrorInfo()) mirrorData?.mDownloadAddWord else mDownloadAddWord

    // Like the other mirror-aware setters, this one writes only mDownloadOffDialog. While
    // shouldUseMirrorInfo() holds, the getter keeps returning the mirror's value whatever was set.
    var downloadOffDialog: Dialog?
        get() = if (shouldUseMirrorInfo()) mirrorData?.mDownloadOffDialog else mDownloadOffDialog
        set(value) {
            mDownloadOffDialog = value
        }

    var downloadOffStatus: String?
        get() = if (shouldUseMirrorInfo()) mirrorData?.mDownloadOffStatus else mDownloadOffStatus
        set(value) {
            mDownloadOffStatus = value
        }

    val downloadOffText: String?
        get() = if (shouldUseMirrorInfo()) mirrorData?.mDownloadOffText else mDownloadOffText

    // While the mirror flag is active, a null mirrorData yields null here rather than this
    // entity's own mBrief. category behaves the same way.
    var brief: String?
        get() = if (shouldUseMirrorInfo()) mirrorData?.mBrief else mBrief
        set(value) {
            mBrief = value
        }

    var category: String?
        get() = if (shouldUseMirrorInfo()) mirrorData?.mCategory else mCategory
        set(value) {
            mCategory = value
        }

    // The checks run in this order and the first match wins. A null or unmatched category falls
    // back to LOCAL_GAME. For example, category "gjonline" yields INTERNATIONAL_ONLINE_GAME, while
    // "local_game" matches none of the checks and also ends at LOCAL_GAME.
    val gameCategory: GameCategory
        get() = if (isWelfareGame()) GameCategory.WELFARE_GAME
                else if (isOnlineGame()) GameCategory.ONLINE_GAME
                else if (isLocalGame()) GameCategory.LOCAL_GAME
                else if (isInternationalLocalGame()) GameCategory.INTERNATIONAL_LOCAL_GAME
                else if (isInternationalOnlineGame()) GameCategory.INTERNATIONAL_ONLINE_GAME
                else GameCategory.LOCAL_GAME

    val h5Link: LinkEntity?
        get() = if (shouldUseMirrorInfo()) mirrorData?.mH5Link else mH5Link

    var icon: String?
        get() = if (shouldUseMirrorInfo()) mirrorData?.mIcon else mIcon
        set(value) {
            mIcon = value
        }

    var iconSubscript: String?
        get() = if (shouldUseMirrorInfo()) mirrorData?.mIconSubscript else mIconSubscript
        set(value) {
            mIconSubscript = value
        }

    // Removes one trailing dot from the chosen base name, then appends the matching nameSuffix
    // only when shouldShowNameSuffix is true, and treats a null suffix as empty. For example,
    // mName "Foo." with nameSuffix "Pro" gives "FooPro" when the flag is on and "Foo" when it is
    // off. "Foo.." loses only one dot.
    var name: String
        get() {
            val name = if (shouldUseMirrorInfo()) {
                "${mirrorData?.mName?.removeSuffix(".")}${if (shouldShowNameSuffix) mirrorData?.nameSuffix ?: "" else ""}"
            } else {
                "${mName?.removeSuffix(".")}${if (shouldShowNameSuffix) this.nameSuffix ?: "" else ""}"
            }
            return name
        }
        set(value) {
            mName = value
        }

    // Unlike name, this returns null when the chosen base name is null, and it never appends a
    // suffix.
    val nameWithoutSuffix: String?
        get() {
            return if (shouldUseMirrorInfo()) {
                mirrorData?.mName?.removeSuffix(".") ?: return null
            } else {
                mName?.removeSuffix(".") ?: return null
            }
        }

    // Reads this entity's own mApk regardless of mirroring, plugin permission or gameLocation. If
    // no list was parsed, it creates an empty one and stores it, so later calls return that same
    // list.
    val originalApk: ArrayList<ApkEntity>
        get() {
            if (mApk == null) {
                mApk = ArrayList()
            }

            return mApk!!
        }

    var rawIcon: String?
        get() = if (shouldUseMirrorInfo()) mirrorData?.mRawIcon else mRawIcon
        set(value) {
            mRawIcon = value
        }

    // Tries the mirror-aware rawIcon first, then the mirror-aware icon, and gives an empty string
    // when both are null.
    val rawIconInAdvanced: String
        get() = rawIcon ?: icon ?: ""

    // The tag list is not mirror-aware. The getter stores an empty list in mTag when it is null.
    // When SettingsManager does not allow plugins for this id, it returns a new empty list on each
    // call, so changes made to that returned list are not kept.
    var tag: ArrayList<String>?
        get() {
            if (mTag == null) {
                mTag = arrayListOf()
            }

            return if (SettingsManager.isPluginAllowedFor(this.id)) mTag!! else arrayListOf()
        }
        set(value) {
            mTag = value
        }

    // While mirroring, a null mirrorData or a null mirror list gives an empty list. Without
    // mirroring, this returns mTagStyle as parsed, which may be null.
    var tagStyle: ArrayList<TagStyleEntity>?
        get() {
            var list: ArrayList<TagStyleEntity>? = null
            if (shouldUseMirrorInfo()) {
                mirrorData?.let {
                    list = it.mTagStyle
                    list?.sortWith(Comparator { _, _ -> 0 })
                }
                if (list == null) {
                    list = arrayListOf()
                }
            } else {
                list = mTagStyle
            }
            return list
        }
        set(value) {
            mTagStyle = value
        }

    // The entity's own field defaults to an empty string. Under mirroring with no mirrorData, this
    // returns null. Either of these values gives an empty versionNumberString.
    val versionNumber: String?
        get() = if (shouldUseMirrorInfo()) mirrorData?.mVersionNumber else mVersionNumber

    // Maps the two recognised versionNumber values to localized tips from the application's string
    // resources. Any other value, including null, gives an empty string.
    val versionNumberString: String
        get() = when (versionNumber) {
            "无版号无内购有弹窗" -> HaloApp.getInstance().application.getString(R.string.attempt_tips_2)
            "无版号有内购" -> HaloApp.getInstance().application.getString(R.string.attempt_tips_1)
            else -> ""
        }

    // Under mirroring, a missing mirrorData reads as not reservable.
    var isReservable: Boolean
        get() = if (shouldUseMirrorInfo()) {
            mirrorData?.mReservable ?: false
        } else {
            mReservable
        }
        set(value) {
            mReservable = value
        }

    // True for exactly the two values that versionNumberString maps to a resource.
    fun isShowVersionNumber(): Boolean =
            versionNumber == "无版号无内购有弹窗" || versionNumber == "无版号有内购"

    /**
     * Fills the welcome-dialog id and title from the values cached when the welcome dialog was
     * shown; a missing or non-string cache entry gives null.
     */
    fun setWelcomeDialogInfoIfAvailable() {
        // Each value is checked with "is String", so a cache miss or an entry of another type sets
        // the field to null instead of keeping the old value.
        val cachedId = HaloApp.getCache("welcome_dialog_id", false)
        welcomeDialogId = if (cachedId is String) cachedId else null

        val cachedTitle = HaloApp.getCache("welcome_dialog_link_title", false)
        welcomeDialogTitle = if (cachedTitle is String) cachedTitle else null
    }

    // 获取 apk
    var apk: ArrayList<ApkEntity>
        get() {
            // Under mirroring, the mirror's own apk getter runs against the mirror's state, so its
            // plugin check and its gameLocation decide the result. A null mirrorData gives a new
            // empty list.
            if (shouldUseMirrorInfo()) {
                return mirrorData?.apk ?: arrayListOf()
            }
            // mApk is created before the branches below so that their fallbacks can dereference it
            // with !!.
            if (mApk == null) {
                mApk = ArrayList()
            }
            // Without plugin permission, the location-specific lists are skipped and apkNormal is
            // returned. apkNormal is created empty if it was never parsed.
            if (!SettingsManager.isPluginAllowedFor(id)) {
                return apkNormal
            }
            // For example, gameLocation SEARCH with apkSearch null returns mApk, and with
            // apkSearch set it returns apkSearch even when mApk has entries.
            return when (gameLocation) {
                GameLocation.INDEX -> apkIndex ?: mApk!!
                GameLocation.SEARCH -> apkSearch ?: mApk!!
                else -> mApk!!
            }
        }
        set(value) {
            mApk = value
        }

    // Creates and stores an empty list on the first read, so it never returns null and later reads
    // get the same list.
    var apkNormal: ArrayList<ApkEntity>
        get() {
            if (mApkNormal == null) mApkNormal = arrayListOf()
            return mApkNormal!!
        }
        set(value) {
            mApkNormal = value
        }

    /**
     * 不浅拷贝集合
     */
    fun clone(): GameEntity {
        // Only the fields assigned below are carried over. Everything else, including apkIndex,
        // apkSearch and gameLocation, keeps its constructor default on the copy.
        val gameEntity = GameEntity()
        gameEntity.id = id
        // icon, iconSubscript, rawIcon and name are read through their getters here. Mirrored
        // values are therefore stored as the copy's own backing fields, and the copied name
        // already includes the suffix if shouldShowNameSuffix was on.
        gameEntity.mIcon = icon
        gameEntity.mIconSubscript = iconSubscript
        gameEntity.mRawIcon = rawIcon
        gameEntity.mName = name
        // brief returns the mirror's brief when shouldUseMirrorInfo() holds, so the copy stores
        // that value in its own mBrief. mirrorData is shared with the copy, not duplicated.
        gameEntity.mBrief = brief
        // Because the mirror state is copied as well, the copy's getters still read from the
        // shared mirrorData whenever its own shouldUseMirrorInfo() holds.
        gameEntity.mirrorStatus = mirrorStatus
        gameEntity.useMirrorInfo = useMirrorInfo
        gameEntity.mirrorData = mirrorData

        // The tag, apk and apkNormal lists become new lists holding the same element objects.
        // Adding or removing items on the copy leaves the original's lists unchanged, but changes
        // to an element are seen by both. A list that is null on the original stays null on the
        // copy.
        if (mTag != null) {
            val tags = ArrayList<String>()
            tags.addAll(mTag!!)
            gameEntity.mTag = tags
        }
        if (mApk != null) {
            val apks = ArrayList<ApkEntity>()
            apks.addAll(mApk!!)
            gameEntity.mApk = apks
        }
        if (mApkNormal != null) {
            val apkNormals = ArrayList<ApkEntity>()
            apkNormals.addAll(mApkNormal!!)
            gameEntity.mApkNormal = apkNormals
        }
        // collection is never null, so the copy always gets its own new list.
        val collections = ArrayList<GameCollectionEntity>()
        collections.addAll(collection)
        gameEntity.collection = collections
        gameEntity.slide = slide
        gameEntity.test = test
        gameEntity.mDownloadAddWord = downloadAddWord
        gameEntity.entryMap = entryMap
        gameEntity.image = image
        gameEntity.type = type
        gameEntity.isPluggable = isPluggable
        gameEntity.link = link
        gameEntity.isNewsExists = isNewsExists
        gameEntity.mDownloadOffText = downloadOffText
        // Unlike the lists above, the copy gets the same list object that the tagStyle getter
        // returns. Under mirroring, that is the mirror's list or a new empty one.
        gameEntity.mTagStyle = tagStyle
        gameEntity.des = des
        gameEntity.serverLabel = serverLabel
        gameEntity.serverGenre = serverGenre
        gameEntity.sequence = sequence
        gameEntity.platform = platform
        gameEntity.downloadType = downloadType
        gameEntity.downloadCompleteType = downloadCompleteType
        gameEntity.fixedTop = fixedTop
        gameEntity.pluginDesc = pluginDesc
        gameEntity.gameVersion = gameVersion
        gameEntity.welcomeDialogId = welcomeDialogId
        gameEntity.welcomeDialogTitle = welcomeDialogTitle
        // mCategory is copied as stored. It is not read through the mirror-aware category getter
        // that brief goes through.
        gameEntity.mCategory = mCategory
        gameEntity.simulator = simulator  // 同步模拟器配置
        gameEntity.simulatorType = simulatorType
        gameEntity.displayContent = displayContent
        gameEntity.isPlatformRecommend = isPlatformRecommend
        return gameEntity
    }

    /**
     * 把 GameEntity 转成 SimulatorGameRecordEntity
     */
    fun convertSimulatorGameRecordEntity(): SimulatorGameRecordEntity {
        // The icon is taken from rawIcon, not icon. A null category is stored as an empty string.
        val gameEntity = SimulatorGameRecordEntity()
        gameEntity.id = id
        gameEntity.brief = brief
        gameEntity.des = des
        gameEntity.icon = rawIcon
        gameEntity.iconSubscript = iconSubscript
        gameEntity.name = name
        gameEntity.tagStyle = tagStyle ?: ArrayList()
        gameEntity.isLibaoExist = isLibaoExists
        // mTag is passed as stored, without the plugin check in the tag getter. It may be null,
        // and it is the same list object this entity holds.
        gameEntity.tag = mTag
        gameEntity.simulatorType = simulatorType ?: ""
        gameEntity.simulator = simulator
        gameEntity.category = category ?: ""
        gameEntity.isRecentlyPlayed = isRecentlyPlayed
        // apk goes through the full getter, so mirroring, plugin permission and gameLocation
        // choose the list. apkNormal is created empty if it is absent. Both lists are the same
        // objects this entity holds.
        gameEntity.apk = apk
        gameEntity.apkNormal = apkNormal
        return gameEntity
    }

    @Parcelize
    data class AssignRemark(
            @SerializedName("first_line") val firstLine: String = "",
            @SerializedName("second_line") val secondLine: String = "",
            @SerializedName("marked_red") val markedRed: Boolean = false,
            val recommend: Boolean = false,
            @SerializedName("start_time") val startTime: Long = 0,
            @SerializedName("end_time") val endTime: Long = 0
    ) : Parcelable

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
         * Copies the fields one to one, with linkId going into link and linkType into type.
         * content is not carried over.
         */
        fun getLinkEntity(): LinkEntity {
            val linkEntity = LinkEntity()
            linkEntity.link = linkId
            linkEntity.title = title
            linkEntity.type = linkType
            linkEntity.linkText = linkText
            linkEntity.community = community
            linkEntity.display = display
            return linkEntity
        }
    }

    @Parcelize
    data class OverseasAddressDialog(var status: String? = "", var link: String? = "") : Parcelable {
        /**
         * Only the statuses "show" and "show&download" enable the dialog. null, the default empty
         * string or any other value gives false.
         */
        fun isEnable() = status == "show" || status == "show&download"
    }
    // Implements Parcelable by hand rather than through Parcelize. writeToParcel and
    // Creator.createFromParcel must keep the same field order, or every field after the first
    // mismatch is read from the wrong position.
    data class Dialog(
        var title: String = "",
        var content: String = "",
        var sites: List<Site> = listOf(),
        @SerializedName("close_button_text")
        var closeButtonText: String = "",
        @SerializedName("confirm_button")
        var confirmButton: LinkEntity = LinkEntity(),
        var rule: Rule = Rule(),
        var alert: String = ""
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Dialog> = Creator()
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The parcel layout is title, content, the site count followed by each site,
         * closeButtonText, confirmButton, the rule's fields inline, then alert. The incoming flags
         * are passed on to confirmButton but not to the sites or the rule.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(content)
            parcel.writeInt(sites.size)
            for (site in sites) {
                site.writeToParcel(parcel, 0)
            }
            parcel.writeString(closeButtonText)
            parcel.writeParcelable(confirmButton, flags)
            rule.writeToParcel(parcel, 0)
            parcel.writeString(alert)
        }

        class Creator : Parcelable.Creator<Dialog> {
            override fun createFromParcel(parcel: Parcel): Dialog {
                // Every string read uses !!, so a null where a string is expected throws a
                // NullPointerException.
                val title = parcel.readString()!!
                val content = parcel.readString()!!
                // The count written before the sites tells how many Site records to read. For
                // example, a count of 2 reads two url/text pairs before closeButtonText.
                val sitesSize = parcel.readInt()
                val sites = ArrayList<Site>(sitesSize).apply {
                    for (i in 0 until sitesSize) {
                        add(Site.CREATOR.createFromParcel(parcel))
                    }
                }
                val closeButtonText = parcel.readString()!!
                // Dialog's class loader is used to find LinkEntity's creator, and the !! throws if
                // the parcel holds a null here.
                val confirmButton = parcel.readParcelable<LinkEntity>(Dialog::class.java.classLoader)!!
                // The rule was written inline with no marker or count, so its fields are read
                // directly from the current position.
                val rule = Rule.CREATOR.createFromParcel(parcel)
                val alert = parcel.readString()!!
                return Dialog(title, content, sites, closeButtonText, confirmButton, rule, alert)
            }

            override fun newArray(size: Int): Array<Dialog?> {
                return arrayOfNulls(size)
            }
        }

        data class Site(
            var url: String = "",
            var text: String = ""
        ) : Parcelable {

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Site> = Creator()
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes url and then text. Creator.createFromParcel reads them back in the same
             * order.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(url)
                parcel.writeString(text)
            }

            class Creator : Parcelable.Creator<Site> {
                override fun createFromParcel(parcel: Parcel): Site {
                    // Kotlin evaluates arguments left to right, so the first string read becomes
                    // url and the second becomes text, matching writeToParcel.
                    return Site(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Site?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class Rule(
            @SerializedName("package")
            var packageName: String = "",
            var models: ArrayList<String> = arrayListOf(),
            @SerializedName("system_versions")
            var systemVersions: ArrayList<String> = arrayListOf(),
            @SerializedName("notice_versions")
            var noticeVersions: ArrayList<String> = arrayListOf()
        ) : Parcelable {

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Rule> = Creator()
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes packageName, then each list as its size followed by its strings, in the order
             * models, systemVersions, noticeVersions.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(packageName)
                parcel.writeInt(models.size)
                for (model in models) {
                    parcel.writeString(model)
                }
                parcel.writeInt(systemVersions.size)
                for (systemVersion in systemVersions) {
                    parcel.writeString(systemVersion)
                }
                parcel.writeInt(noticeVersions.size)
                for (noticeVersion in noticeVersions) {
                    parcel.writeString(noticeVersion)
                }
            }

            class Creator : Parcelable.Creator<Rule> {
                override fun createFromParcel(parcel: Parcel): Rule {
                    // packageName must not be null, or the !! throws a NullPointerException.
                    val packageName = parcel.readString()!!

                    // list elements are kept exactly as read, nulls included
                    val modelSize = parcel.readInt()
                    // Each size read here controls how many strings the loop consumes. A wrong
                    // size would shift systemVersions, noticeVersions and every field the
                    // enclosing Dialog reads after the rule.
                    val models = ArrayList<String?>(modelSize).apply {
                        for (i in 0 until modelSize) {
                            add(parcel.readString())
                        }
                    }

                    val systemVersionSize = parcel.readInt()
                    val systemVersions = ArrayList<String?>(systemVersionSize).apply {
                        for (i in 0 until systemVersionSize) {
                            add(parcel.readString())
                        }
                    }

                    val noticeVersionSize = parcel.readInt()
                    val noticeVersions = ArrayList<String?>(noticeVersionSize).apply {
                        for (i in 0 until noticeVersionSize) {
                            add(parcel.readString())
                        }
                    }

                    @Suppress("UNCHECKED_CAST")
                    return Rule(
                        packageName,
                        models as ArrayList<String>,
                        systemVersions as ArrayList<String>,
                        noticeVersions as ArrayList<String>
                    )
                }

                override fun newArray(size: Int): Array<Rule?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
