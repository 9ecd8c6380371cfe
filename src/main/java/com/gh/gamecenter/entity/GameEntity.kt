/*
 * Holds one game as the server sends it: Gson reads it through the @SerializedName keys, and it
 * passes between Android components as a Parcelable. Many getters first check
 * shouldUseMirrorInfo(). When that holds, they read from the nested mirrorData entry instead of
 * this object's own field, so the brief, category and apk list can come from the mirror. getApk()
 * also chooses among the plain, index and search apk lists using gameLocation, which callers set
 * on the instance before reading, and SettingsManager.isPluginAllowedFor. clone() builds a partial
 * copy, and convertSimulatorGameRecordEntity() moves the same data onto a
 * SimulatorGameRecordEntity.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import androidx.collection.ArrayMap
import com.gh.common.exposure.ExposureEvent
import com.gh.common.settings.SettingsManager
import com.gh.gamecenter.gamedetail.entity.GameInfo
import com.gh.gamecenter.gamedetail.entity.ZoneEntity
import com.gh.gamecenter.subject.data.GameSubjectData
import com.google.gson.annotations.SerializedName
import com.fenvifen.download.DownloadEntity
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GameEntity @JvmOverloads constructor(

        @SerializedName("_id") private var id: String = "",

        @SerializedName("icon") private var mIcon: String? = null,

        @SerializedName("ori_icon") private var mRawIcon: String? = null,

        @SerializedName("name") private var mName: String? = null,

        @SerializedName("name_suffix") private var nameSuffix: String = "",

        @SerializedName("brief") private var mBrief: String? = null,

        @SerializedName("appointment") private var mReservable: Boolean = false,

        @SerializedName("appointment_button") private var reserveStatus: String = "",

        @Deprecated("use `package` in ApkLink")
        private var tag: ArrayList<String>? = null,

        @Deprecated("use `package` in ApkLink")
        private var apk: ArrayList<ApkEntity>? = null,

        @SerializedName("apk_normal") private var apkNormal: ArrayList<ApkEntity>? = null,

        @SerializedName("apk_search") private var apkSearch: ArrayList<ApkEntity>? = null,

        @SerializedName("apk_index") private var apkIndex: ArrayList<ApkEntity>? = null,

        private var collection: ArrayList<GameCollectionEntity> = ArrayList(),

        private var slide: String? = null,

        private var test: TestEntity? = null,

        @SerializedName("d_button_add_word") private var mDownloadAddWord: String? = null,

        private var image: String? = null,

        private var type: String? = null,

        private var isPluggable: Boolean = false,

        private var link: String? = null,

        private var text: String? = null,

        @SerializedName(value = "link_community", alternate = ["community"])
        private var community: CommunityEntity? = null,

        private var display: Display? = null,

        @SerializedName("apk_link") private var apkLink: ArrayList<ApkLink>? = null,

        @SerializedName("concern_article_exists") var isNewsExists: Boolean = false,

        @SerializedName("download_off_text") private var mDownloadOffText: String? = null,

        @SerializedName("download_off_status") private var mDownloadOffStatus: String? = null,

        @SerializedName("download_off_dialog") private var mDownloadOffDialog: Dialog? = null,

        @SerializedName("libao_exists") var isLibaoExists: Boolean = false,

        @SerializedName("server_remark") private var serverRemark: String? = null,

        @SerializedName("server_type") private var serverType: String? = null,

        @SerializedName("server_label") private var serverLabel: ColorEntity? = null,
        @SerializedName("server")
        private var serverEntity: ServerCalendarEntity? = null,
        @SerializedName("server_genre") private var serverGenre: String? = null,

        @SerializedName("remaining_server") private var serverRemaining: List<GameEntity>? = null,

        private var kaifuTimeHint: Long? = null,
        private var subjectData: GameSubjectData? = null,

        @SerializedName(value = "tag_style", alternate = ["new_tag_style"])
        private var mTagStyle: ArrayList<TagStyleEntity> = ArrayList(),

        private var des: String? = null,

        private var sequence: Int? = null,

        private var outerSequence: Int? = null,

        private var platform: String? = null,

        @SerializedName("download_type") private var downloadType: String? = null,

        @SerializedName("download_complete_type") private var downloadCompleteType: String? = null,

        @SerializedName("is_fixed_top") private var fixedTop: Boolean? = null,

        private var fixedTopHint: Boolean? = null,

        @SerializedName("download_notice")
        private val downloadAd: LinkEntity? = null,

        private var subjectName: String? = null,

        @SerializedName("relation_game_ids") private var relatedGameIds: ArrayList<String>? = null,

        @SerializedName("download_dialog") private var downloadDialog: ArrayList<Dialog>? = null,

        private var auth: Auth? = null,
        @SerializedName("auth_dialog") private var authDialog: AuthDialogEntity? = null,

        @SerializedName("is_related") private var isRelated: Boolean = false,
        @SerializedName("rating_open") private var isRatingOpen: Boolean = false,
        @SerializedName("zone_open") private var isZoneOpen: Boolean = false,
        @SerializedName("show_comment") private var showComment: Boolean = false,

        @SerializedName("category") private var mCategory: String? = null,

        private var download: Int = 0,

        private val games: List<GameEntity>? = null,

        @SerializedName("home_setting") private val homeSetting: HomeSetting = HomeSetting(),

        private var linkType: String = "",

        @SerializedName("index_plugin") private var indexPlugin: String = "",

        // 手游版本号
        private var gameVersion: String = "",

        @SerializedName("icon_subscript") private var mIconSubscript: String? = null,
        @SerializedName("info") private var info: GameInfo? = null,

        @SerializedName("permission_dialog_status") private var permissionDialogStatus: String? = null,

        @SerializedName(value = "mirror_status") private var mirrorStatus: String? = null,
        @SerializedName(value = "mirror_data") private var mirrorData: GameEntity? = null,

        @SerializedName("new_star") private val star: Float = 0F,

        @SerializedName("comment_count") private var commentCount: Int = 0,

        @SerializedName("direct_comment") private var directComment: Boolean = false,

        @SerializedName("h5_link") private var mH5Link: LinkEntity? = null,

        private val visit: Int = 0,
        @SerializedName("played_time") private val playedTime: Long = 0,
        @SerializedName("played_game_id") private val playedGameId: String = "",
        @SerializedName("mutex_package") private val mutexPackage: List<String>? = null,

        @SerializedName("version_number") private val mVersionNumber: String = "",

        @SerializedName("plugin_link") private val pluginLink: List<PluginLink> = emptyList(),
        @SerializedName("p_button_add_word") private var pluginDesc: String = "",

        private var pluggableCollection: GameCollectionEntity? = null,

        @SerializedName("assign_remark") private val assignRemark: AssignRemark = AssignRemark(),

        @SerializedName("zone_setting") private var zone: ZoneEntity = ZoneEntity(),

        @SerializedName("comment_description") private var commentDescription: String = "",
        @SerializedName("ignore_comment") private var ignoreComment: Boolean = false,

        @SerializedName("overseas_address_dialog") private var overseasAddressDialog: OverseasAddressDialog? = null,
        private var simulator: SimulatorEntity? = null,
        @SerializedName("simulator_type") private var simulatorType: String = "",

        @SerializedName("is_recently_played") private var isRecentlyPlayed: Boolean = false,
        private var active: Boolean = false,
        @SerializedName("package_dialog") private val packageDialog: PackageDialogEntity? = null,
        @SerializedName("top_video") private val topVideo: SimpleVideoEntity? = null,
        @SerializedName("column_recommend") private val columnRecommend: LinkEntity? = null,
        @SerializedName("simulator_config_url") private val simulatorGameConfig: String? = null,

        // 是否使用 mirrorData 作为当前的游戏信息
        private var useMirrorInfo: Boolean = false,
        private var displayContent: String = "",
        private var isPlatformRecommend: Boolean = false,
        // 欢迎弹窗
        private var welcomeDialogId: String? = null,
        private var welcomeDialogTitle: String? = null

) : Parcelable {

    // clone() does not assign this, so a copy starts with no exposure event.
    var exposureEvent: ExposureEvent? = null

    // Callers set this before calling getApk(). INDEX prefers apkIndex, SEARCH prefers apkSearch,
    // and null returns apk. clone() does not carry it over, so a copy starts at null.
    var gameLocation: GameLocation? = null

    // clone() hands this same ArrayMap instance to the copy, so entries added through either
    // object are seen by both.
    var entryMap: ArrayMap<String, DownloadEntity> = ArrayMap()

    /**测试时间*/
    var testTime = ""

    // clone() sets neither this, testTime nor shouldShowNameSuffix, so a copy starts with empty
    // strings and shouldShowNameSuffix true.
    var briefStyle = ""

    var shouldShowNameSuffix = true


    // These predicates compare getCategory(), so they follow the mirror entry when
    // shouldUseMirrorInfo() holds. A null category makes each of them false, because Kotlin's
    // nullable String equals returns false against a non-null string.
    private fun isInternationalLocalGame(): Boolean {
        return getCategory().equals("gjlocal")
    }

    private fun isInternationalOnlineGame(): Boolean {
        return getCategory().equals("gjonline")
    }

    private fun isLocalGame(): Boolean {
        return getCategory().equals("local")
    }

    private fun isOnlineGame(): Boolean {
        return getCategory().equals("online")
    }

    private fun isWelfareGame(): Boolean {
        return getCategory().equals("welfare")
    }

    /**
     * 不浅拷贝集合
     */
    fun clone(): GameEntity {
        // Only the fields assigned below are carried over. Everything else, including apkIndex,
        // apkSearch and gameLocation, keeps its constructor default on the copy.
        val gameEntity = GameEntity()
        // id is copied straight from the field, with no mirror lookup.
        gameEntity.id = id
        // Icon, subscript, raw icon and name are read through getters rather than fields, so the
        // copy stores whatever those getters return at this moment.
        gameEntity.mIcon = getIcon()
        gameEntity.setIconSubscript(getIconSubscript())
        gameEntity.mRawIcon = getRawIcon()
        gameEntity.mName = getName()
        // getBrief() returns the mirror's brief when shouldUseMirrorInfo() holds, so the copy
        // stores that value in its own mBrief. mirrorData is shared with the copy, not duplicated.
        gameEntity.mBrief = getBrief()
        // The copy keeps mirrorStatus, useMirrorInfo and the same mirrorData reference, so its
        // mirror-aware getters resolve against the same mirror entry as this object.
        gameEntity.mirrorStatus=mirrorStatus
        gameEntity.useMirrorInfo = useMirrorInfo
        gameEntity.mirrorData = mirrorData

        // tag, apk and apkNormal each get a new ArrayList holding the same elements. Adding to or
        // removing from the copy's lists leaves this object's lists alone, but the element objects
        // are shared. A null list is skipped, so the copy keeps its null default.
        if (tag != null) {
            val tags = ArrayList<String>()
            tags.addAll(tag!!)
            gameEntity.tag = tags
        }
        if (apk != null) {
            val apks = ArrayList<ApkEntity>()
            apks.addAll(apk!!)
            gameEntity.setApk(apks)
        }
        if (apkNormal != null) {
            val apkNormals = ArrayList<ApkEntity>()
            apkNormals.addAll(apkNormal!!)
            gameEntity.setApkNormal(apkNormals)
        }
        // collection is copied into a new list the same way.
        if (collection != null) {
            val collections = ArrayList<GameCollectionEntity>()
            collections.addAll(collection)
            gameEntity.collection = collections
        }
        gameEntity.slide = slide
        gameEntity.test = test
        // The add-word and off-text values are taken through their getters, not the raw fields.
        gameEntity.mDownloadAddWord = getDownloadAddWord()
        if (entryMap != null) {
            gameEntity.entryMap = entryMap
        }
        gameEntity.image = image
        gameEntity.type = type
        gameEntity.isPluggable = isPluggable
        gameEntity.link = link
        gameEntity.isNewsExists = isNewsExists
        gameEntity.mDownloadOffText = getDownloadOffText()
        // The copy is given the list that getTagStyle() returns; no new list is built here.
        gameEntity.mTagStyle = getTagStyle()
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
        // The local is named gameEntity but holds the new SimulatorGameRecordEntity being filled.
        val gameEntity = SimulatorGameRecordEntity()
        gameEntity.setId(id)
        gameEntity.setBrief(getBrief())
        gameEntity.setDes(des)
        // The record gets its icon from getRawIcon(), not getIcon().
        gameEntity.setIcon(getRawIcon())
        gameEntity.setIconSubscript(getIconSubscript())
        gameEntity.setName(getName())
        gameEntity.setTagStyle(getTagStyle())
        // tag is passed as the raw field and may be null, while the apk lists below go through
        // their getters.
        gameEntity.setLibaoExist(isLibaoExists)
        gameEntity.setTag(tag)
        gameEntity.setSimulatorType(simulatorType)
        gameEntity.setSimulator(simulator)
        // A null category, including one read from a missing mirror, becomes an empty string.
        gameEntity.setCategory(getCategory() ?: "")
        gameEntity.setRecentlyPlayed(isRecentlyPlayed)
        // getApk() depends on gameLocation and the plugin setting at call time, and it can store
        // an empty list into apk as a side effect. getApkNormal() likewise fills a null apkNormal.
        gameEntity.setApk(getApk())
        gameEntity.setApkNormal(getApkNormal())
        return gameEntity
    }

    enum class GameLocation {
        INDEX, SEARCH,
    }

    fun getActive() = active

    // 获取 apk
    fun getApk(): ArrayList<ApkEntity> {
        // When the mirror is in use, the mirror's own getApk() decides. A null mirrorData yields a
        // fresh empty list that is not stored anywhere.
        if (shouldUseMirrorInfo()) {
            return mirrorData?.getApk() ?: arrayListOf()
        }
        // Storing an empty list here keeps the apk!! uses below from throwing, and later calls
        // return the same list object.
        if (apk == null) {
            apk = ArrayList()
        }
        // When this check returns false, the method returns apkNormal and never looks at
        // gameLocation.
        if (!SettingsManager.isPluginAllowedFor(id)) {
            return getApkNormal()
        }
        // Example: with gameLocation INDEX, apkIndex null and apk holding two entries, the result
        // is those two entries. If apkIndex is instead an empty list, the empty list is returned,
        // because only null triggers the fallback.
        return when (gameLocation) {

            GameLocation.INDEX -> apkIndex ?: apk!!
            GameLocation.SEARCH -> apkSearch ?: apk!!
            else -> apk!!
        }
    }

    // Unlike getApk(), this returns the raw field, which may be null, with no mirror or plugin
    // check; getApkSearch() below behaves the same way.
    fun getApkIndex() = apkIndex

    fun getApkLink() = apkLink


    // On the first call with a null apkNormal, this creates and stores an empty list. The caller
    // always gets the stored list, so changes made to it stay on this object.
    fun getApkNormal(): ArrayList<ApkEntity> {
        if (apkNormal == null) apkNormal = arrayListOf()
        return apkNormal!!
    }

    fun getApkSearch() = apkSearch

    fun getAssignRemark() = assignRemark

    fun getAuth() = auth

    fun getAuthDialog() = authDialog

    // When the mirror is in use but mirrorData is null, this returns null rather than falling back
    // to mBrief.
    fun getBrief() = if (shouldUseMirrorInfo()) mirrorData?.mBrief else mBrief

    fun getBriefStyle() = briefStyle

    // Same rule as getBrief(): with the mirror in use and no mirrorData the result is null, which
    // the category predicates treat as no match.
    fun getCategory() = if(shouldUseMirrorInfo()) mirrorData?.mCategory else mCategory

    fun getCollection() = collection

    fun getColumnRecommend() = columnRecommend

    fun getCommentCount() = commentCount

    fun getCommentDescription() = commentDescription



    companion object
}
