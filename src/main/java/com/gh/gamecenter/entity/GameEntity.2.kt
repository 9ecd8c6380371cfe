package com.gh.gamecenter.entity

import android.os.Parcelable
import com.gh.common.exposure.ExposureEvent
import com.gh.common.settings.SettingsManager
import com.gh.gamecenter.gamedetail.entity.GameInfo
import com.gh.gamecenter.gamedetail.entity.ZoneEntity
import com.gh.gamecenter.subject.data.GameSubjectData
import com.ghyx.game.R
import com.google.gson.annotations.SerializedName
import com.fenrovio.assistant.HaloApp
import com.fenvifen.download.DownloadEntity
import util.collection.KeyValueMap

// This excerpt holds one section of GameEntity: its stored fields, their accessors and
// setters, and the helpers that pick mirror data or build names, tags and version text.
// Members declared in other sections that this part uses:
//   private var mBrief: String?
//   private var mReservable: Boolean
//   private var apkNormal: ArrayList<ApkEntity>?
//   private var apkSearch: ArrayList<ApkEntity>?
//   private var apkIndex: ArrayList<ApkEntity>?
//   private var collection: ArrayList<GameCollectionEntity>
//   private var apkLink: ArrayList<ApkLink>?
//   private var isNewsExists: Boolean
//   private var isLibaoExists: Boolean
//   private var auth: Auth?
//   private var authDialog: AuthDialogEntity?
//   private var isRelated: Boolean
//   private var isRatingOpen: Boolean
//   private var isZoneOpen: Boolean
//   private var mCategory: String?
//   private var commentCount: Int
//   private var commentDescription: String
//   private var isRecentlyPlayed: Boolean
//   private var active: Boolean
//   private var briefStyle: String?
//   private fun isInternationalLocalGame(): Boolean
//   private fun isInternationalOnlineGame(): Boolean
//   private fun isLocalGame(): Boolean
//   private fun isOnlineGame(): Boolean
//   private fun isWelfareGame(): Boolean
//   fun shouldUseMirrorInfo(): Boolean
data class GameEntity(
        /**
         *曝光
         */
        var exposureEvent: ExposureEvent? = null,
        var gameLocation: GameLocation? = null,
        @SerializedName("_id")
        var id: String? = null,
        @SerializedName("name")
        private var mName: String? = null, // 游戏名
        @SerializedName("icon")
        private var mIcon: String? = null, // 游戏图标
        @SerializedName("ori_icon")
        private var mRawIcon: String? = null, // 原始游戏图标
        @SerializedName("name_suffix")
        var nameSuffix: String? = null,
        @SerializedName("appointment_button")
        var reserveStatus: String? = null,// 预约游戏状态
        private var tag: ArrayList<String>? = null,
        var apk: ArrayList<ApkEntity>? = null, // 游戏包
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
        var fixedTop: Boolean? = null,
        var fixedTopHint: Boolean? = null,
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
        val homeSetting: HomeSetting? = null, // 首页设置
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
        private val mVersionNumber: String? = null, // 版本号

        // plugin
        @SerializedName("plugin_link")
        val pluginLink: List<PluginLink>? = null,
        @SerializedName("p_button_add_word")
        var pluginDesc: String? = null,
        var pluggableCollection: GameCollectionEntity? = null,
        @SerializedName("zone_setting")
        var zone: ZoneEntity? = null,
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

        private var entryMap: KeyValueMap<String, DownloadEntity>? = null,
        var testTime: String? = null,
        var shouldShowNameSuffix: Boolean = false
) : Parcelable {

    enum class GameLocation {
        INDEX, SEARCH
    }

    // The value is the category code string; toString returns it, so string templates and
    // concatenation produce the code and not the enum name.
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

    // The mirror-aware getters read only from mirrorData while shouldUseMirrorInfo() is true. If
    // mirrorData is null they yield null and do not fall back to this entity's own field.
    val downloadAddWord: String?
        get() = if (shouldUseMirrorInfo()) mirrorData?.mDownloadAddWord else mDownloadAddWord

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

    fun getEntryMap(): KeyValueMap<String, DownloadEntity> {
        // Throws if setEntryMap has not been called yet. setEntryMap must run before any read.
        return entryMap!!
    }

    fun setEntryMap(entryMap: KeyValueMap<String, DownloadEntity>) {
        this.entryMap = entryMap
    }

    // The checks run in a fixed order and the first match wins, so a game matching several
    // categories is reported as welfare first, then online, and so on. If nothing matches, the
    // result is LOCAL_GAME.
    val gameCategory: GameCategory
        get() = if (isWelfareGame()) GameCategory.WELFARE_GAME
                else if (isOnlineGame()) GameCategory.ONLINE_GAME
                else if (isLocalGame()) GameCategory.LOCAL_GAME
                else if (isInternationalLocalGame()) GameCategory.INTERNATIONAL_LOCAL_GAME
                else if (isInternationalOnlineGame()) GameCategory.INTERNATIONAL_ONLINE_GAME
                else GameCategory.LOCAL_GAME

    val h5Link: LinkEntity?
        get() = if (shouldUseMirrorInfo()) mirrorData?.mH5Link else mH5Link

    val icon: String?
        get() = if (shouldUseMirrorInfo()) mirrorData?.mIcon else mIcon

    val iconSubscript: String?
        get() = if (shouldUseMirrorInfo()) mirrorData?.mIconSubscript else mIconSubscript

    val name: String
        get() {
            // removeSuffix drops only one trailing dot: "Abc." becomes "Abc", but "Abc.." becomes
            // "Abc.". The suffix is added only when shouldShowNameSuffix is set. In the mirror
            // branch both the name and the suffix come from mirrorData, never from this entity.
            val name = if (shouldUseMirrorInfo()) {
                "${mirrorData?.mName?.removeSuffix(".")}${if (shouldShowNameSuffix) mirrorData?.nameSuffix ?: "" else ""}"
            } else {
                "${mName?.removeSuffix(".")}${if (shouldShowNameSuffix) this.nameSuffix else ""}"
            }
            return name
        }

    val nameWithoutSuffix: String?
        get() {
            return if (shouldUseMirrorInfo()) {
                // The elvis return makes the whole getter return null as soon as the chosen name
                // is null. The nameSuffix is never appended here.
                mirrorData?.mName?.removeSuffix(".") ?: return null
            } else {
                mName?.removeSuffix(".") ?: return null
            }
        }

    // A null apk is replaced by an empty list that is stored on the entity. Callers then get the
    // live list and can add packages to it.
    val originalApk: ArrayList<ApkEntity>
        get() {
            if (apk == null) {
                apk = ArrayList()
            }

            return apk!!
        }

    val rawIcon: String?
        get() = if (shouldUseMirrorInfo()) mirrorData?.mRawIcon else mRawIcon

    // Falls back from the raw icon to the display icon and then to "". Both sources follow the
    // same mirror rule, so callers always get a non-null string.
    val rawIconInAdvanced: String
        get() = rawIcon ?: icon ?: ""

    fun getTag(): ArrayList<String> {
        if (tag == null) {
            tag = arrayListOf()
        }

        // When plugins are not allowed for this id, this returns a fresh empty list and leaves the
        // stored tags in place. Only in the allowed case does the caller get the live backing
        // list, so additions made through it are kept.
        return if (SettingsManager.isPluginAllowedFor(this.id)) tag!! else arrayListOf()
    }

    val tagStyle: ArrayList<TagStyleEntity>?
        get() {
            var list: ArrayList<TagStyleEntity>? = null
            // In the mirror branch the result is never null: a missing mirrorData or mirror tag
            // list yields an empty list. The non-mirror branch returns mTagStyle as is, which may
            // be null.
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

    val versionNumber: String?
        get() = if (shouldUseMirrorInfo()) mirrorData?.mVersionNumber else mVersionNumber

    // Only these two exact version-number literals map to tip texts; any other value, including
    // null, gives "". Keep this list in step with isShowVersionNumber.
    val versionNumberString: String
        get() = when (versionNumber) {
            "无版号无内购有弹窗" -> HaloApp.getInstance().application.getString(R.string.attempt_tips_2)
            "无版号有内购" -> HaloApp.getInstance().application.getString(R.string.attempt_tips_1)
            else -> ""
        }

    fun isReservable(): Boolean {
        return if (shouldUseMirrorInfo()) {
            // With mirror info in use but no mirrorData, the game counts as not reservable.
            mirrorData?.mReservable ?: false
        } else {
            mReservable
        }
    }

    // Must match the literals handled in versionNumberString, or a version-number badge could show
    // with empty text.
    fun isShowVersionNumber(): Boolean =
            versionNumber == "无版号无内购有弹窗" || versionNumber == "无版号有内购"

    fun isLibaoExists(): Boolean {
        return isLibaoExists
    }

    fun isNewsExists(): Boolean {
        return isNewsExists
    }

    fun isRatingOpen(): Boolean {
        return isRatingOpen
    }

    fun isRecentlyPlayed(): Boolean {
        return isRecentlyPlayed
    }

    fun isRelated(): Boolean {
        return isRelated
    }

    fun isZoneOpen(): Boolean {
        return isZoneOpen
    }

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun setApkIndex(apkIndex: ArrayList<ApkEntity>?) {
        this.apkIndex = apkIndex
    }

    fun setApkLink(apkLink: ArrayList<ApkLink>?) {
        this.apkLink = apkLink
    }

    fun setApkNormal(apkNormal: ArrayList<ApkEntity>?) {
        this.apkNormal = apkNormal
    }

    fun setApkSearch(apkSearch: ArrayList<ApkEntity>?) {
        this.apkSearch = apkSearch
    }

    fun setAuth(auth: Auth?) {
        this.auth = auth
    }

    fun setAuthDialog(authDialog: AuthDialogEntity?) {
        this.authDialog = authDialog
    }

    fun setBrief(mBrief: String?) {
        this.mBrief = mBrief
    }

    fun setBriefStyle(briefStyle: String?) {
        this.briefStyle = briefStyle
    }

    fun setCategory(mCategory: String?) {
        this.mCategory = mCategory
    }

    fun setCollection(collection: ArrayList<GameCollectionEntity>) {
        this.collection = collection
    }

    fun setCommentCount(commentCount: Int) {
        this.commentCount = commentCount
    }

    fun setCommentDescription(commentDescription: String) {
        this.commentDescription = commentDescription
    }
}
