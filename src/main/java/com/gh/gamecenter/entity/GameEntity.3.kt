/*
 * Holds one game's data as Gson maps it from JSON, and carries it between Android components as a
 * Parcelable. Several JSON keys land in private backing fields whose public properties only
 * forward reads and writes. The Parcel constructor and writeToParcel must read and write the same
 * fields in the same order with matching types. The four nested data classes each parcel
 * themselves the same way and have their own CREATOR. shouldUseMirrorInfo combines the server's
 * mirror switch with a local flag or a RegionFilter lookup, and setWelcomeDialogInfoIfAvailable
 * copies two cached values from HaloApp.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable
import com.gh.common.exposure.ExposureEvent
import com.gh.common.filter.RegionFilter
import com.gh.gamecenter.gamedetail.entity.GameInfo
import com.gh.gamecenter.gamedetail.entity.ZoneEntity
import com.gh.gamecenter.subject.data.GameSubjectData
import com.google.gson.annotations.SerializedName
import com.fenrovio.assistant.HaloApp
import com.fenvifen.download.DownloadEntity
import f.c.a

class GameEntity : Parcelable {
    /**
     * Stored in gameLocation, which is not written to the Parcel, so a copy rebuilt from a Parcel
     * has it null.
     */
    enum class GameLocation {
        INDEX,
        SEARCH
    }

    /**
     * Not written by writeToParcel, so an object rebuilt from a Parcel starts with null here.
     */
    var exposureEvent: ExposureEvent? = null
    var gameLocation: GameLocation? = null // 游戏所在位置（首页还是搜索）

    /**
     * Defaults to an empty string. The secondary constructors replace a null id with placeholder
     * text, so they never leave it null.
     */
    @SerializedName("_id")
    var id: String = ""
    /**
     * The JSON key fills this private field; the public name property reads and writes it
     * unchanged. The same pairing is used for icon, rawIcon, isReservable, tagStyle and h5Link.
     */
    @SerializedName("name")
    private var mName: String? = null
    var name: String?
        get() = mName
        set(value) {
            mName = value
        }
    @SerializedName("icon")
    private var mIcon: String? = null
    var icon: String?
        get() = mIcon
        set(value) {
            mIcon = value
        }
    @SerializedName("ori_icon")
    private var mRawIcon: String? = null
    var rawIcon: String?
        get() = mRawIcon
        set(value) {
            mRawIcon = value
        }
    /**
     * Declared defaults such as this empty string apply when the JSON omits the key, because Gson
     * can call the no-argument constructor.
     */
    @SerializedName("name_suffix")
    var nameSuffix: String = "" // 标签
    @SerializedName("appointment")
    private var mReservable: Boolean = false // 是否可以预约
    var isReservable: Boolean
        get() = mReservable
        set(value) {
            mReservable = value
        }
    @SerializedName("appointment_button")
    var reserveStatus: String = ""
    var tag: ArrayList<String>? = null // 权限标签
    var slide: String? = null
    /**
     * Not parcelled, so it is null after a Parcel round trip.
     */
    var test: TestEntity? = null // 测试状态
    var image: String? = null // 图片海报
    var type: String? = null // 跳转的页面类型
    var isPluggable: Boolean = false
    var link: String? = null // 跳转链接
    var text: String? = null// 跳转按钮文字
    @SerializedName("concern_article_exists")
    var isNewsExists: Boolean = false
    @SerializedName("libao_exists")
    var isLibaoExists: Boolean = false
    @SerializedName("server_remark")
    var serverRemark: String? = null
    @SerializedName("server_type")
    var serverType: String? = null
    @SerializedName("server_label")
    var serverLabel: ColorEntity? = null
    @SerializedName("server")
    var serverEntity: ServerCalendarEntity? = null
    @SerializedName("server_genre")
    var serverGenre: String? = null
    /**
     * Not parcelled, so it is null after a Parcel round trip.
     */
    @SerializedName("remaining_server")
    var serverRemaining: List<GameEntity>? = null
    var kaifuTimeHint: Long? = null
    var subjectData: GameSubjectData? = null
    /**
     * Gson fills this from either "tag_style" or "new_tag_style". It is not parcelled, so a
     * rebuilt object gets a fresh empty list.
     */
    @SerializedName(value = "tag_style", alternate = ["new_tag_style"])
    private var mTagStyle: ArrayList<TagStyleEntity> = ArrayList()
    var tagStyle: ArrayList<TagStyleEntity>
        get() = mTagStyle
        set(value) {
            mTagStyle = value
        }
    /**
     * Nullable and parcelled with writeValue, so both -1 and null survive a round trip.
     */
    var sequence: Int? = -1 // 专题页的游戏顺序
    var outerSequence: Int? = -1
    var platform: String? = null // 游戏平台
    @SerializedName("is_fixed_top")
    var fixedTop: Boolean? = false // 是否固定到第一行
    var fixedTopHint: Boolean? = false // 是否显示固定到第一行的提示
    var subjectName: String? = null
    @SerializedName("relation_game_ids")
    var relatedGameIds: ArrayList<String>? = null // 相关游戏 id
    @SerializedName("is_related")
    var isRelated: Boolean = false
    @SerializedName("rating_open")
    var isRatingOpen: Boolean = false // 是否开启游戏评分
    /**
     * Not parcelled, so it reads false after a Parcel round trip.
     */
    @SerializedName("zone_open")
    var isZoneOpen: Boolean = false//是否开启圈子
    @SerializedName("show_comment")
    var showComment: Boolean = false
    var linkType: String = "" // 按钮的显示内容
    @SerializedName("index_plugin")
    var indexPlugin: String = "" // 主页按钮的显示内容
    var gameVersion: String = ""
    /**
     * Unlike the other backing fields this one is public, so mIconSubscript and iconSubscript both
     * reach the same value.
     */
    @SerializedName("icon_subscript")
    var mIconSubscript: String? = null
    var iconSubscript: String?
        get() = mIconSubscript
        set(value) {
            mIconSubscript = value
        }
    @SerializedName("info")
    var info: GameInfo? = null
    @SerializedName("permission_dialog_status")
    var permissionDialogStatus: String? = null // 是否需要显示权限介绍的弹窗
    @SerializedName("mirror_status")
    var mirrorStatus: String? = null // 是否是需要关联的镜像游戏
    /**
     * A nested GameEntity; writeToParcel parcels it recursively through writeParcelable.
     */
    @SerializedName("mirror_data")
    var mirrorData: GameEntity? = null // 适配镜像游戏的信息
    @SerializedName("h5_link")
    private var mH5Link: LinkEntity? = null
    var h5Link: LinkEntity?
        get() = mH5Link
        set(value) {
            mH5Link = value
        }
    @SerializedName("p_button_add_word")
    var pluginDesc: String = "" // 主页按钮的描述
    var pluggableCollection: GameCollectionEntity? = null // 游戏类型关联到的私有游戏合集
    @SerializedName("zone_setting")
    var zone: ZoneEntity = ZoneEntity() // 游戏圈子介绍和展示游戏圈按钮相关
    @SerializedName("ignore_comment")
    var ignoreComment: Boolean = false // 忽略评论相关控制
    @SerializedName("overseas_address_dialog")
    var overseasAddressDialog: OverseasAddressDialog? = null
    var simulator: SimulatorEntity? = null
    @SerializedName("simulator_type")
    var simulatorType: String = "" // 模拟器游戏中，模拟器的类型
    @SerializedName("is_recently_played")
    var isRecentlyPlayed: Boolean = false // 是否最近玩过
    /**
     * Local override used by shouldUseMirrorInfo; when true, the RegionFilter lookup is skipped.
     */
    var useMirrorInfo: Boolean = false // 标识是否被替换成镜像信息显示
    var isPlatformRecommend: Boolean = false // 是否来自平台推荐
    var welcomeDialogId: String? = null // 运营配置的自选弹窗 id，以 id 作为打开弹窗的唯一标识
    var welcomeDialogTitle: String? = null // 运营配置的自选弹窗按钮文字
    /**
     * The setter ignores null, so once a map is set it can only be replaced by another non-null
     * map. It is not parcelled.
     */
    var entryMap: a<String, DownloadEntity>? = null
        set(value) {
            if (value != null) field = value
        }

    var testTime: String? = null

    var shouldShowNameSuffix: Boolean = false // 是否需要显示新提示

    constructor()

    /**
     * A null id becomes "empty gameId".
     */
    constructor(id: String?) : this() {
        this.id = id ?: "empty gameId"
    }

    /**
     * For example, id null and name "Foo" gives id "empty gameId, it's name is Foo"; the name goes
     * straight into the backing field.
     */
    constructor(id: String?, mName: String?) : this() {
        this.id = id ?: "empty gameId, it's name is $mName"
        this.mName = mName
    }

    /**
     * Zero means no special objects such as file descriptors are flattened.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Gives Java callers setIsPlatformRecommend; the property's own generated setter is named
     * setPlatformRecommend, so the two do not clash.
     */
    fun setIsPlatformRecommend(isPlatformRecommend: Boolean) {
        this.isPlatformRecommend = isPlatformRecommend
    }

    /**
     * Each cached value is used only if it is a String. A missing value or one of another type
     * sets the field to null, clearing any earlier value.
     */
    fun setWelcomeDialogInfoIfAvailable() {
        val cachedId = HaloApp.getCache("welcome_dialog_id", false)
        welcomeDialogId = if (cachedId is String) cachedId else null

        val cachedTitle = HaloApp.getCache("welcome_dialog_link_title", false)
        welcomeDialogTitle = if (cachedTitle is String) cachedTitle else null
    }

    /**
     * Requires mirrorStatus to be exactly "on". Then either useMirrorInfo or
     * RegionFilter.isMirrorGame(id) must be true. For example, status "on", useMirrorInfo false
     * and a RegionFilter result of false give false. Short-circuiting means RegionFilter is
     * queried only when the status is "on" and the local flag is false.
     */
    fun shouldUseMirrorInfo(): Boolean {
        return mirrorStatus == "on" && (useMirrorInfo || RegionFilter.instance.isMirrorGame(id))
    }

    /**
     * The Parcel constructor turns any null string into "", so the non-null properties hold after
     * unparcelling.
     */
    data class Dialog(val title: String,
                      val content: String,
                      val status: String,
                      val link: String) : Parcelable {
        /**
         * Reads in writeToParcel's order: title, content, status, link.
         */
        constructor(source: Parcel) : this(
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: ""
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(title)
            writeString(content)
            writeString(status)
            writeString(link)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Dialog> = object : Parcelable.Creator<Dialog> {
                override fun createFromParcel(source: Parcel): Dialog = Dialog(source)
                override fun newArray(size: Int): Array<Dialog?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Strings stay nullable through parcelling; active travels as a single byte, 1 or 0.
     */
    data class OverseasAddressDialog(
            val title: String?,
            val link: String?,
            val button: String?,
            val action: String?,
            val active: Boolean,
            val id: String?) : Parcelable {
        /**
         * The byte read fifth must sit at the same position as writeByte(active) in writeToParcel.
         */
        constructor(source: Parcel) : this(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readByte() != 0.toByte(),
                source.readString()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(title)
            writeString(link)
            writeString(button)
            writeString(action)
            writeByte(if (active) 1 else 0)
            writeString(id)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OverseasAddressDialog> = object : Parcelable.Creator<OverseasAddressDialog> {
                override fun createFromParcel(source: Parcel): OverseasAddressDialog = OverseasAddressDialog(source)
                override fun newArray(size: Int): Array<OverseasAddressDialog?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Parcelled as two nullable strings, two booleans as bytes, then the two longs, in that order.
     */
    data class AssignRemark(
            val prefix: String?,
            val suffix: String?,
            val all: Boolean,
            val isUseApplicationSuffix: Boolean,
            val enterTime: Long,
            val stopTime: Long) : Parcelable {
        constructor(source: Parcel) : this(
                source.readString(),
                source.readString(),
                source.readByte() != 0.toByte(),
                source.readByte() != 0.toByte(),
                source.readLong(),
                source.readLong()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(prefix)
            writeString(suffix)
            writeByte(if (all) 1 else 0)
            writeByte(if (isUseApplicationSuffix) 1 else 0)
            writeLong(enterTime)
            writeLong(stopTime)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AssignRemark> = object : Parcelable.Creator<AssignRemark> {
                override fun createFromParcel(source: Parcel): AssignRemark = AssignRemark(source)
                override fun newArray(size: Int): Array<AssignRemark?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Both flags travel as bytes; any nonzero byte reads back as true.
     */
    data class Auth(val permission: Boolean,
                    val answer: Boolean) : Parcelable {
        constructor(source: Parcel) : this(
                source.readByte() != 0.toByte(),
                source.readByte() != 0.toByte()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeByte(if (permission) 1 else 0)
            writeByte(if (answer) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Auth> = object : Parcelable.Creator<Auth> {
                override fun createFromParcel(source: Parcel): Auth = Auth(source)
                override fun newArray(size: Int): Array<Auth?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added to one side must
     * be added at the same position on the other, or every later read shifts. Fields missing from
     * both sides keep their declared defaults.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        mName = parcel.readString()
        mIcon = parcel.readString()
        mRawIcon = parcel.readString()
        nameSuffix = parcel.readString()
        mReservable = parcel.readByte() != 0.toByte()
        reserveStatus = parcel.readString()
        // writeStringList writes a length of -1 for a null list, and createStringArrayList returns
        // null for it, so null and empty stay distinct.
        tag = parcel.createStringArrayList()
        slide = parcel.readString()
        image = parcel.readString()
        type = parcel.readString()
        isPluggable = parcel.readByte() != 0.toByte()
        link = parcel.readString()
        text = parcel.readString()
        isNewsExists = parcel.readByte() != 0.toByte()
        isLibaoExists = parcel.readByte() != 0.toByte()
        serverRemark = parcel.readString()
        serverType = parcel.readString()
        serverLabel = parcel.readParcelable(ColorEntity::class.java.classLoader)
        serverEntity = parcel.readParcelable(ServerCalendarEntity::class.java.classLoader)
        serverGenre = parcel.readString()
        // writeValue stores a type tag with the value, so a null Long reads back as null, and the
        // safe cast keeps it nullable.
        kaifuTimeHint = parcel.readValue(Long::class.java.classLoader) as? Long
        subjectData = parcel.readParcelable(GameSubjectData::class.java.classLoader)
        sequence = parcel.readValue(Int::class.java.classLoader) as? Int
        outerSequence = parcel.readValue(Int::class.java.classLoader) as? Int
        platform = parcel.readString()
        fixedTop = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        fixedTopHint = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        subjectName = parcel.readString()
        relatedGameIds = parcel.createStringArrayList()
        isRelated = parcel.readByte() != 0.toByte()
        isRatingOpen = parcel.readByte() != 0.toByte()
        showComment = parcel.readByte() != 0.toByte()
        linkType = parcel.readString()
        indexPlugin = parcel.readString()
        gameVersion = parcel.readString()
        mIconSubscript = parcel.readString()
        info = parcel.readParcelable(GameInfo::class.java.classLoader)
        permissionDialogStatus = parcel.readString()
        mirrorStatus = parcel.readString()
        // Uses this class's own class loader to rebuild the nested mirror game.
        mirrorData = parcel.readParcelable(GameEntity::class.java.classLoader)
        mH5Link = parcel.readParcelable(LinkEntity::class.java.classLoader)
        pluginDesc = parcel.readString()
        pluggableCollection = parcel.readParcelable(GameCollectionEntity::class.java.classLoader)
        zone = parcel.readParcelable(ZoneEntity::class.java.classLoader)
        ignoreComment = parcel.readByte() != 0.toByte()
        overseasAddressDialog = parcel.readParcelable(OverseasAddressDialog::class.java.classLoader)
        simulator = parcel.readParcelable(SimulatorEntity::class.java.classLoader)
        simulatorType = parcel.readString()
        isRecentlyPlayed = parcel.readByte() != 0.toByte()
        useMirrorInfo = parcel.readByte() != 0.toByte()
        isPlatformRecommend = parcel.readByte() != 0.toByte()
        welcomeDialogId = parcel.readString()
        welcomeDialogTitle = parcel.readString()
        shouldShowNameSuffix = parcel.readByte() != 0.toByte()
        testTime = parcel.readString()
    }

    /**
     * with(dest) sends each call to dest. The write order is the contract the Parcel constructor
     * depends on.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(mName)
        writeString(mIcon)
        writeString(mRawIcon)
        writeString(nameSuffix)
        writeByte(if (mReservable) 1 else 0)
        writeString(reserveStatus)
        writeStringList(tag)
        writeString(slide)
        writeString(image)
        writeString(type)
        writeByte(if (isPluggable) 1 else 0)
        writeString(link)
        writeString(text)
        writeByte(if (isNewsExists) 1 else 0)
        writeByte(if (isLibaoExists) 1 else 0)
        writeString(serverRemark)
        writeString(serverType)
        writeParcelable(serverLabel, flags)
        writeParcelable(serverEntity, flags)
        writeString(serverGenre)
        // writeValue is used for nullable boxed values such as Long?, Int? and Boolean?, because
        // writeByte and writeInt cannot carry null.
        writeValue(kaifuTimeHint)
        writeParcelable(subjectData, flags)
        writeValue(sequence)
        writeValue(outerSequence)
        writeString(platform)
        writeValue(fixedTop)
        writeValue(fixedTopHint)
        writeString(subjectName)
        writeStringList(relatedGameIds)
        writeByte(if (isRelated) 1 else 0)
        writeByte(if (isRatingOpen) 1 else 0)
        writeByte(if (showComment) 1 else 0)
        writeString(linkType)
        writeString(indexPlugin)
        writeString(gameVersion)
        writeString(mIconSubscript)
        writeParcelable(info, flags)
        writeString(permissionDialogStatus)
        writeString(mirrorStatus)
        // writeParcelable writes a null marker for null, or the class name followed by the
        // object's own writeToParcel output.
        writeParcelable(mirrorData, flags)
        writeParcelable(mH5Link, flags)
        writeString(pluginDesc)
        writeParcelable(pluggableCollection, flags)
        writeParcelable(zone, flags)
        writeByte(if (ignoreComment) 1 else 0)
        writeParcelable(overseasAddressDialog, flags)
        writeParcelable(simulator, flags)
        writeString(simulatorType)
        writeByte(if (isRecentlyPlayed) 1 else 0)
        writeByte(if (useMirrorInfo) 1 else 0)
        writeByte(if (isPlatformRecommend) 1 else 0)
        writeString(welcomeDialogId)
        writeString(welcomeDialogTitle)
        writeByte(if (shouldShowNameSuffix) 1 else 0)
        writeString(testTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameEntity> = object : Parcelable.Creator<GameEntity> {
            // Delegates to the Parcel constructor, which reads back what writeToParcel wrote.
            override fun createFromParcel(source: Parcel): GameEntity = GameEntity(source)
            override fun newArray(size: Int): Array<GameEntity?> = arrayOfNulls(size)
        }
    }
}
