/*
 * Holds one game record that Gson fills from JSON, with each @SerializedName mapping a response
 * key to a field and alternate names also accepted, and that Android can pass between components
 * as a Parcelable. The toString method builds a debug string from the fields here and from members
 * declared in other parts of the class. The writeToParcel method writes every field in one fixed
 * order, so reading a parcel back must consume the same values in the same order. Nullable objects
 * and lists are preceded by a 1 or 0 presence marker, lists also by their size, and booleans are
 * written as 0/1 ints.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable
import com.gh.gamecenter.gamedetail.entity.GameInfo
import com.gh.gamecenter.gamedetail.entity.ZoneEntity
import com.gh.gamecenter.subject.entity.SubjectDataEntity
import com.google.gson.annotations.SerializedName

// This file shows part of the GameEntity class: its fields, its string form and its parcel writing.
// The members it uses that are declared in other parts of the class:
//   private var simulator: SimulatorEntity?
//   private var simulatorType: String?
//   private var isRecentlyPlayed: Boolean
//   private val packageDialog: PackageDialogEntity?
//   private val topVideo: SimpleVideoEntity?
//   private val columnRecommend: LinkEntity?
//   private val simulatorGameConfig: String?
//   private var useMirrorInfo: Boolean
//   private var displayContent: String?
//   private var isPlatformRecommend: Boolean
//   private var welcomeDialogId: String?
//   private var welcomeDialogTitle: String?
//   class Dialog : Parcelable
//   class PluginLink : Parcelable
//   class OverseasAddressDialog : Parcelable
//   class AssignRemark : Parcelable
//   class Auth : Parcelable
class GameEntity(@SerializedName("_id") var id: String) : Parcelable {

    /**
     * Icon address used for display, as opposed to the unprocessed mRawIcon below; defaults to
     * empty rather than null when the key is absent.
     */
    @SerializedName("icon")
    var mIcon: String = ""

    /**
     * 原始封面，未被处理的原始图片
     */
    @SerializedName("ori_icon")
    var mRawIcon: String = ""

    /**
     * Display name, kept non-null with an empty default; nameSuffix below is nullable and is
     * parcelled separately.
     */
    @SerializedName("name")
    var mName: String = ""

    /**
     * 名字后缀字符
     */
    @SerializedName("name_suffix")
    var nameSuffix: String? = null

    @SerializedName("brief") // 简介 - 推荐语
    var mBrief: String = ""

    /**
     * Private flag read from the "appointment" key; it leaves the object only through toString and
     * as a 0/1 int in the parcel.
     */
    @SerializedName("appointment")
    private var mReservable = false

    @SerializedName("appointment_button")
    var reserveStatus: String = ""

    /**
     * Nullable list; the parcel writes 0 when it is null and 1 plus the size and each string
     * otherwise, so null and empty stay distinct.
     */
    var tag: ArrayList<String>? = null

    /**
     * Package lists from the "apk" key; apkNormal, apkSearch and apkIndex below are separate keys
     * with the same element type and the same parcel layout.
     */
    var apk: ArrayList<ApkEntity>? = null

    // 游戏的下载安装包集合
    @SerializedName("apk_normal")
    var apkNormal: ArrayList<ApkEntity>? = null

    @SerializedName("apk_search")
    var apkSearch: ArrayList<ApkEntity>? = null

    @SerializedName("apk_index")
    var apkIndex: ArrayList<ApkEntity>? = null

    /**
     * Never null by default, so the parcel writes only its size and elements, with no presence
     * marker.
     */
    var collection: ArrayList<GameCollectionEntity> = ArrayList()

    var slide: String? = null

    var test: TestEntity? = null

    @SerializedName("d_button_add_word")
    var mDownloadAddWord: String? = null

    var image: String? = null

    /**
     * 游戏类型
     */
    var type: String = ""

    var isPluggable = false

    var link: String? = null

    var text: String? = null

    /**
     * Filled from either "link_community" or "community", whichever appears in the JSON.
     */
    @SerializedName(value = "link_community", alternate = ["community"])
    var community: CommunityEntity? = null

    var display: Display? = null

    @SerializedName("apk_link")
    var apkLink: ArrayList<ApkLink>? = null

    @SerializedName("concern_article_exists")
    var isNewsExists = false

    /*
      下线相关
     */
    @SerializedName("download_off_text")
    var mDownloadOffText: String? = null

    /**
     * 下线状态
     */
    @SerializedName("download_off_status")
    var mDownloadOffStatus: String? = null

    @SerializedName("download_off_dialog")
    var mDownloadOffDialog: Dialog? = null

    /**
     * 是否有礼包
     */
    @SerializedName("libao_exists")
    var isLibaoExists = false

    @SerializedName("server_remark")
    @Deprecated("")
    var serverRemark: String? = null

    @SerializedName("server_type")
    var serverType: String? = null

    /**
     * 开服标签
     */
    @SerializedName("server_label")
    var serverLabel: ColorEntity? = null

    @SerializedName("server")
    var serverEntity: ServerCalendarEntity? = null

    @SerializedName("server_genre")
    var serverGenre: String? = null

    /**
     * Nested GameEntity list, so each element writes its own full parcel layout inline inside this
     * one.
     */
    @SerializedName("remaining_server")
    var serverRemaining: List<GameEntity>? = null

    var kaifuTimeHint: Long? = null

    /**
     * 专题数据
     */
    var subjectData: SubjectDataEntity? = null

    /**
     * 标签样式 类型
     */
    @SerializedName(value = "tag_style", alternate = ["new_tag_style"])
    var mTagStyle: ArrayList<TagStyleEntity> = ArrayList()

    /**
     * 详述
     */
    var des: String? = null

    /**
     * 排序
     */
    var sequence: Int? = null

    /**
     * 外层排序
     */
    var outerSequence: Int? = null

    var platform: String? = null

    /**
     * 下载类型
     */
    @SerializedName("download_type")
    var downloadType: String? = null

    /**
     * 下载完成类型
     */
    @SerializedName("download_complete_type")
    var downloadCompleteType: String? = null

    /**
     * 置顶
     */
    @SerializedName("is_fixed_top")
    var fixedTop: Boolean? = null

    /**
     * 是否置顶前缀
     */
    @Deprecated("新逻辑不使用了")
    var fixedTopHint: Boolean? = null

    /**
     * 下载广告数据
     */
    @SerializedName("download_notice")
    val downloadAd: LinkEntity? = null

    /**
     * 来自的专题名称
     */
    var subjectName: String? = null

    /**
     * 相关游戏 id
     */
    @SerializedName("relation_game_ids")
    var relatedGameIds: ArrayList<String>? = null

    /**
     * 下载提示对话框
     */
    @SerializedName("download_dialog")
    var downloadDialog: ArrayList<Dialog>? = null

    /**
     * 要求实名验证
     */
    var auth: Auth? = null

    @SerializedName("auth_dialog")
    var authDialog: AuthDialogEntity? = null

    /**
     * 是否相关游戏
     */
    @SerializedName("is_related")
    var isRelated = false

    /**
     * 评分是否开启
     */
    @SerializedName("rating_open")
    var isRatingOpen = false

    /**
     * 专区是否开启
     */
    @SerializedName("zone_open")
    var isZoneOpen = false

    /**
     * 评论是否展示
     */
    @SerializedName("show_comment")
    var showComment = false

    @SerializedName("category")
    var mCategory: String? = null

    var download: Int = 0

    /**
     * Nested game list declared val with a null default; the parcel writes a presence marker, the
     * size and each game's full layout.
     */
    val games: List<GameEntity>? = null

    /**
     * Non-null default object, written to the parcel unconditionally without a presence marker.
     */
    @SerializedName("home_setting")
    val homeSetting: HomeSetting = HomeSetting()

    var linkType: String = ""

    @SerializedName("index_plugin")
    var indexPlugin: String = ""

    var gameVersion: String? = null // 游戏版本号

    /**
     * 游戏图标角标
     */
    @SerializedName("icon_subscript")
    var mIconSubscript: String = ""

    @SerializedName("info")
    var info: GameInfo? = null

    @SerializedName("permission_dialog_status")
    var permissionDialogStatus: String? = null

    /**
     * 镜像类游戏状态
     */
    @SerializedName("mirror_status")
    var mirrorStatus: String = ""

    /**
     * 镜像游戏数据
     */
    @SerializedName("mirror_data")
    var mirrorData: GameEntity? = null

    /**
     * 游戏评分
     */
    @SerializedName("new_star")
    val star = 0f

    @SerializedName("comment_count")
    var commentCount = 0

    /**
     * 直接进入评论页
     */
    @SerializedName("direct_comment")
    var directComment = false

    @SerializedName("h5_link")
    var mH5Link: LinkEntity? = null

    val visit = 0

    @SerializedName("played_time")
    val playedTime: Long = 0

    @SerializedName("played_game_id")
    val playedGameId: String? = null

    @SerializedName("mutex_package")
    val mutexPackage: List<String>? = null

    @SerializedName("version_number")
    val mVersionNumber: String? = null

    /**
     * Non-null default list, so the parcel writes only its size followed by each link.
     */
    @SerializedName("plugin_link")
    val pluginLink: List<PluginLink> = mutableListOf()

    @SerializedName("p_button_add_word")
    var pluginDesc: String? = null

    var pluggableCollection: GameCollectionEntity? = null

    /**
     * Non-null default object; it and zone below are written to the parcel directly, with no
     * presence marker.
     */
    @SerializedName("assign_remark")
    val assignRemark: AssignRemark = AssignRemark()

    @SerializedName("zone_setting")
    var zone: ZoneEntity = ZoneEntity()

    @SerializedName("comment_description")
    var commentDescription: String = ""

    /**
     * 是否忽略评论标签
     */
    @SerializedName("ignore_comment")
    var ignoreComment: Boolean = false

    @SerializedName("overseas_address_dialog")
    var overseasAddressDialog: OverseasAddressDialog? = null

    /**
     * 是否活跃
     */
    var active = false

    /**
     * Lists fields by name, including private members declared in other parts of the class; nested
     * values such as mirrorData, serverRemaining and games appear through their own toString
     * output.
     */
    override fun toString(): String {
        return "GameEntity(id=$id, mIcon=$mIcon, mRawIcon=$mRawIcon, mName=$mName, " +
                "nameSuffix=$nameSuffix, mBrief=$mBrief, mReservable=$mReservable, " +
                "reserveStatus=$reserveStatus, tag=$tag, apk=$apk, apkNormal=$apkNormal, " +
                "apkSearch=$apkSearch, apkIndex=$apkIndex, collection=$collection, slide=$slide, " +
                "test=$test, mDownloadAddWord=$mDownloadAddWord, image=$image, type=$type, " +
                "isPluggable=$isPluggable, link=$link, text=$text, community=$community, " +
                "display=$display, apkLink=$apkLink, isNewsExists=$isNewsExists, " +
                "mDownloadOffText=$mDownloadOffText, mDownloadOffStatus=$mDownloadOffStatus, " +
                "mDownloadOffDialog=$mDownloadOffDialog, isLibaoExists=$isLibaoExists, " +
                "serverRemark=$serverRemark, serverType=$serverType, serverLabel=$serverLabel, serverEntity=$serverEntity, " +
                "serverGenre=$serverGenre, serverRemaining=$serverRemaining, kaifuTimeHint=$kaifuTimeHint, " +
                "subjectData=$subjectData, mTagStyle=$mTagStyle, des=$des, " +
                "sequence=$sequence, outerSequence=$outerSequence, platform=$platform, downloadType=$downloadType, " +
                "downloadCompleteType=$downloadCompleteType, fixedTop=$fixedTop, fixedTopHint=$fixedTopHint, " +
                "downloadAd=$downloadAd, subjectName=$subjectName, relatedGameIds=$relatedGameIds, " +
                "downloadDialog=$downloadDialog, auth=$auth, authDialog=$authDialog, isRelated=$isRelated, " +
                "isRatingOpen=$isRatingOpen, isZoneOpen=$isZoneOpen, showComment=$showComment, mCategory=$mCategory, download=$download, " +
                "games=$games, homeSetting=$homeSetting, linkType=$linkType, indexPlugin=$indexPlugin, " +
                "gameVersion=$gameVersion, mIconSubscript=$mIconSubscript, info=$info, " +
                "permissionDialogStatus=$permissionDialogStatus, mirrorStatus=$mirrorStatus, mirrorData=$mirrorData, " +
                "star=$star, commentCount=$commentCount, directComment=$directComment, " +
                "mH5Link=$mH5Link, visit=$visit, playedTime=$playedTime, playedGameId=$playedGameId, " +
                "mutexPackage=$mutexPackage, mVersionNumber=$mVersionNumber, pluginLink=$pluginLink, " +
                "pluginDesc=$pluginDesc, pluggableCollection=$pluggableCollection, assignRemark=$assignRemark, " +
                "zone=$zone, commentDescription=$commentDescription, ignoreComment=$ignoreComment, " +
                "overseasAddressDialog=$overseasAddressDialog, simulator=$simulator, simulatorType=$simulatorType, " +
                "isRecentlyPlayed=$isRecentlyPlayed, active=$active, packageDialog=$packageDialog, " +
                "topVideo=$topVideo, columnRecommend=$columnRecommend, simulatorGameConfig=$simulatorGameConfig, useMirrorInfo=$useMirrorInfo, " +
                "displayContent=$displayContent, isPlatformRecommend=$isPlatformRecommend, welcomeDialogId=$welcomeDialogId, " +
                "welcomeDialogTitle=$welcomeDialogTitle)"
    }

    /**
     * Fixed layout: the order of writes and each presence marker define the parcel format. Any
     * field added, removed or reordered here must be changed the same way wherever the parcel is
     * read back, or every later value is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The id comes first and is taken from the constructor, so it is never null here.
        parcel.writeString(id)
        parcel.writeString(mIcon)
        parcel.writeString(mRawIcon)
        parcel.writeString(mName)
        parcel.writeString(nameSuffix)
        parcel.writeString(mBrief)
        // Booleans have no dedicated write call here; true becomes 1 and false becomes 0.
        parcel.writeInt(if (mReservable) 1 else 0)
        parcel.writeString(reserveStatus)
        // Pattern for nullable lists: ["a", "b"] writes 1, 2, "a", "b"; an empty list writes 1, 0;
        // null writes only 0.
        if (tag != null) {
            parcel.writeInt(1)
            parcel.writeInt(tag!!.size)
            for (i in tag!!) {
                parcel.writeString(i)
            }
        } else {
            parcel.writeInt(0)
        }
        if (apk != null) {
            parcel.writeInt(1)
            parcel.writeInt(apk!!.size)
            for (i in apk!!) {
                // Elements call writeToParcel directly instead of writeParcelable, so no class
                // name is stored; whoever reads the list must know the element type.
                i.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (apkNormal != null) {
            parcel.writeInt(1)
            parcel.writeInt(apkNormal!!.size)
            for (i in apkNormal!!) {
                i.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (apkSearch != null) {
            parcel.writeInt(1)
            parcel.writeInt(apkSearch!!.size)
            for (i in apkSearch!!) {
                i.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (apkIndex != null) {
            parcel.writeInt(1)
            parcel.writeInt(apkIndex!!.size)
            for (i in apkIndex!!) {
                i.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // Non-null list, so only the size precedes the elements.
        parcel.writeInt(collection.size)
        for (i in collection) {
            i.writeToParcel(parcel, 0)
        }
        parcel.writeString(slide)
        // The writeParcelable call stores the class name and handles null by itself, so no
        // presence marker is written for test.
        parcel.writeParcelable(test, flags)
        parcel.writeString(mDownloadAddWord)
        parcel.writeString(image)
        parcel.writeString(type)
        parcel.writeInt(if (isPluggable) 1 else 0)
        parcel.writeString(link)
        parcel.writeString(text)
        // Pattern for nullable objects: a 1 followed by the object's own fields, or a single 0
        // when it is null.
        if (community != null) {
            parcel.writeInt(1)
            community!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (display != null) {
            parcel.writeInt(1)
            display!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (apkLink != null) {
            parcel.writeInt(1)
            parcel.writeInt(apkLink!!.size)
            for (i in apkLink!!) {
                i.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (isNewsExists) 1 else 0)
        parcel.writeString(mDownloadOffText)
        parcel.writeString(mDownloadOffStatus)
        if (mDownloadOffDialog != null) {
            parcel.writeInt(1)
            mDownloadOffDialog!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (isLibaoExists) 1 else 0)
        parcel.writeString(serverRemark)
        parcel.writeString(serverType)
        if (serverLabel != null) {
            parcel.writeInt(1)
            serverLabel!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // Like test, serverEntity goes through writeParcelable, so its null case is encoded
        // without a separate marker.
        parcel.writeParcelable(serverEntity, flags)
        parcel.writeString(serverGenre)
        if (serverRemaining != null) {
            parcel.writeInt(1)
            parcel.writeInt(serverRemaining!!.size)
            for (i in serverRemaining!!) {
                i.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // Nullable Long: a value of 5000 writes the int 1 and then the long 5000; null writes only
        // the int 0.
        if (kaifuTimeHint != null) {
            parcel.writeInt(1)
            parcel.writeLong(kaifuTimeHint!!)
        } else {
            parcel.writeInt(0)
        }
        if (subjectData != null) {
            parcel.writeInt(1)
            subjectData!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(mTagStyle.size)
        for (i in mTagStyle) {
            i.writeToParcel(parcel, 0)
        }
        parcel.writeString(des)
        // Nullable Int fields use a marker and then the value, so a stored 0 is not confused with
        // a missing sequence.
        if (sequence != null) {
            parcel.writeInt(1)
            parcel.writeInt(sequence!!)
        } else {
            parcel.writeInt(0)
        }
        if (outerSequence != null) {
            parcel.writeInt(1)
            parcel.writeInt(outerSequence!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(platform)
        parcel.writeString(downloadType)
        parcel.writeString(downloadCompleteType)
        // A nullable Boolean has three states: null writes 0, true writes 1 and 1, false writes 1
        // and 0.
        if (fixedTop != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (fixedTop!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (fixedTopHint != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (fixedTopHint!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // Because downloadAd is a val with a null default, it is passed straight to
        // writeParcelable, which accepts null.
        parcel.writeParcelable(downloadAd, flags)
        parcel.writeString(subjectName)
        if (relatedGameIds != null) {
            parcel.writeInt(1)
            parcel.writeInt(relatedGameIds!!.size)
            for (i in relatedGameIds!!) {
                parcel.writeString(i)
            }
        } else {
            parcel.writeInt(0)
        }
        if (downloadDialog != null) {
            parcel.writeInt(1)
            parcel.writeInt(downloadDialog!!.size)
            for (i in downloadDialog!!) {
                i.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (auth != null) {
            parcel.writeInt(1)
            auth!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (authDialog != null) {
            parcel.writeInt(1)
            authDialog!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (isRelated) 1 else 0)
        parcel.writeInt(if (isRatingOpen) 1 else 0)
        parcel.writeInt(if (isZoneOpen) 1 else 0)
        parcel.writeInt(if (showComment) 1 else 0)
        parcel.writeString(mCategory)
        parcel.writeInt(download)
        // The val games needs no !! since the null check smart-casts it; the layout matches the
        // other nullable lists.
        if (games != null) {
            parcel.writeInt(1)
            parcel.writeInt(games.size)
            for (i in games) {
                i.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // Written without a presence marker because homeSetting has a non-null default.
        homeSetting.writeToParcel(parcel, 0)
        parcel.writeString(linkType)
        parcel.writeString(indexPlugin)
        parcel.writeString(gameVersion)


        parcel.writeString(mIconSubscript)
        if (info != null) {
            parcel.writeInt(1)
            info!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(permissionDialogStatus)
        parcel.writeString(mirrorStatus)
        // Nested GameEntity: its complete layout, including its own mirrorData marker, is written
        // before mirrorStatus's successors continue.
        if (mirrorData != null) {
            parcel.writeInt(1)
            mirrorData!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        // Written as a float to match the type of star.
        parcel.writeFloat(star)

        // Plain int with no marker, because commentCount is a non-null Int defaulting to 0.
        parcel.writeInt(commentCount)



        parcel.writeInt(if (directComment) 1 else 0)
        // Goes through writeParcelable, so a null mH5Link is encoded without a separate presence
        // marker.
        parcel.writeParcelable(mH5Link, flags)
        parcel.writeInt(visit)
        parcel.writeLong(playedTime)
        parcel.writeString(playedGameId)
        // The writeStringList call records a null list as a length of -1, so no presence marker is
        // written before mutexPackage.
        parcel.writeStringList(mutexPackage)
        parcel.writeString(mVersionNumber)
        // Non-null list: only the size and each link's fields are written.
        parcel.writeInt(pluginLink.size)
        for (i in pluginLink) {
            i.writeToParcel(parcel, 0)
        }
        parcel.writeString(pluginDesc)
        // Nullable object using the 1/0 marker pattern, unlike the non-null assignRemark and zone
        // that follow.
        if (pluggableCollection != null) {
            parcel.writeInt(1)
            pluggableCollection!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        // Written unconditionally because assignRemark has a non-null default value.
        assignRemark.writeToParcel(parcel, 0)

        zone.writeToParcel(parcel, 0)

        // Non-null string with an empty default, so writeString never receives null here.
        parcel.writeString(commentDescription)

        parcel.writeInt(if (ignoreComment) 1 else 0)
        // Nullable dialog object: a 1 followed by its fields, or a single 0 when absent.
        if (overseasAddressDialog != null) {
            parcel.writeInt(1)
            overseasAddressDialog!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        // Declared in another part of the class; it uses the same 1/0 marker pattern as the other
        // nullable objects.
        if (simulator != null) {
            parcel.writeInt(1)
            simulator!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(simulatorType)
        // The isRecentlyPlayed flag, declared elsewhere, and active from this part are written as
        // 0/1 ints side by side.
        parcel.writeInt(if (isRecentlyPlayed) 1 else 0)
        parcel.writeInt(if (active) 1 else 0)
        // Declared elsewhere as a nullable val; if it is present, a 1 precedes its fields.
        if (packageDialog != null) {
            parcel.writeInt(1)
            packageDialog!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        // Nullable video object using the 1/0 marker pattern.
        if (topVideo != null) {
            parcel.writeInt(1)
            topVideo!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        // Goes through writeParcelable, which handles null itself, so no marker is written for
        // columnRecommend.
        parcel.writeParcelable(columnRecommend, flags)

        parcel.writeString(simulatorGameConfig)

        // Mirror-info flag declared elsewhere, stored as a 0/1 int.
        parcel.writeInt(if (useMirrorInfo) 1 else 0)
        parcel.writeString(displayContent)
        parcel.writeInt(if (isPlatformRecommend) 1 else 0)
        parcel.writeString(welcomeDialogId)
        // The last value in the layout; any new field appended after it must also be read back
        // after welcomeDialogTitle.
        parcel.writeString(welcomeDialogTitle)
    }
}
