package com.gh.gamecenter.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.gh.gamecenter.gamedetail.entity.GameInfo
import com.gh.gamecenter.gamedetail.entity.ZoneEntity
import com.gh.gamecenter.subject.data.GameSubjectData
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

// Written to and read from a Parcel in constructor order by @Parcelize
@Keep
@Parcelize
class GameEntity(
    var id: String = "",
    var name: String = "",
    var showStar: String = "",
    var url: String = "",
    var alias: String = "",
    var shortName: String = "",
    var isShownBooked: Boolean = false,

    @SerializedName("intro")
    var desc: String = "",

    @SerializedName("tag")
    var tags: ArrayList<String>? = null,

    @SerializedName("apk")
    var ossApk: ArrayList<ApkEntity>? = null,

    var cloneApk: ArrayList<ApkEntity>? = null,

    @SerializedName("apk_clean")
    var channelApk: ArrayList<ApkEntity>? = null,

    @SerializedName("apk_insert")
    var insertApk: ArrayList<ApkEntity>? = null,

    var subscribe: ArrayList<GameCollectionEntity> = arrayListOf(),

    @SerializedName("dy_tag")
    var dyTag: String? = null,

    var test: TestEntity? = null,

    @SerializedName("prompt")
    var prompt: String? = null,

    @SerializedName("promptText")
    var promptText: String? = null,

    @SerializedName("pre_tag")
    var preTag: String? = null,

    var promptEnabled: Boolean = false,
    var englishName: String? = null,
    var version: String? = null,

    @SerializedName("comment")
    var voteGroup: CommunityEntity? = null,

    var display: Display? = null,

    @SerializedName("update")
    var apk: ArrayList<ApkLink>? = null,

    @SerializedName("has_ticket")
    var hasTicket: Boolean = false,

    @SerializedName("ticket_line")
    var ticketLine: String? = null,

    @SerializedName("ticket_url")
    var ticketUrl: String? = null,

    @SerializedName("ticket_dialog")
    var ticketDialog: Dialog? = null,

    @SerializedName("ted_menu")
    var tedMenu: Boolean = false,

    @SerializedName("ticket_btn")
    var ticketBtn: String? = null,

    var countdown: String? = null,

    var color: ColorEntity? = null,

    var status: ServerCalendarEntity? = null,

    @SerializedName("line")
    var line: String? = null,

    var upstream: ArrayList<GameEntity>? = null,

    var openTime: Long? = null,
    var openServer: GameSubjectData? = null,
    var openServerV2: ArrayList<TagStyleEntity> = arrayListOf(),
    var gameResServerLabel: String? = null,
    var isDownload: Int? = null,
    var isOpenServerReserve: Int? = null,
    var updated: String? = null,
    var img: String? = null,
    var icon: String? = null,
    var isHasZone: Boolean? = null,
    var isGameCollection: Boolean? = null,
    var openServerAdVideo: LinkEntity? = null,
    var detail: String? = null,
    var labels: ArrayList<String>? = null,
    var dialogs: ArrayList<Dialog>? = null,
    var auth: Auth? = null,
    var authDialog: AuthDialogEntity? = null,
    var authEnabled: Boolean = false,
    var authDialogEnabled: Boolean = false,
    var dialogsEnabled: Boolean = false,
    var gameStatusEnabled: Boolean = false,
    var statusGame: String? = null,
    var subscribeVideo: Int = 0,
    var nextServer: ArrayList<GameEntity>? = null,
    var homeSetting: HomeSetting = HomeSetting(),
    var type: String? = null,
    var cloudId: String? = null,
    var configDy: String? = null,
    var parentUrl: String? = null,

    @SerializedName("info")
    var info: GameInfo? = null,

    var yinfo: String? = null,
    var gameUrl: String? = null,
    var gameInfo: GameEntity? = null,
    var score: Float = 0f,
    var hotFever: Int = 0,
    var isRoundDownload: Boolean = false,
    var aRelative: LinkEntity? = null,
    var visitOrIndex: Int = 0,
    var memoryCount: Long = 0L,
    var testTab: String? = null,
    @Transient
    var tag: ArrayList<String>? = null,
    var packet: String? = null,
    var packetList: ArrayList<PluginLink> = arrayListOf(),
    var securityapply: String? = null,
    var collection: GameCollectionEntity? = null,
    var remark: AssignRemark = AssignRemark(),
    var zone: ZoneEntity = ZoneEntity(),

    @SerializedName("active_link")
    var activeLink: String? = null,

    @SerializedName("is_hide_comment")
    var isHideComment: Boolean = false,

    @SerializedName("payment_dialog")
    var paymentDialog: OverseasAddressDialog? = null,

    var simulatorGame: SimulatorEntity? = null,

    var source: String? = null,

    @SerializedName("is_simulator")
    var isSimulator: Boolean = false,

    var isOriginal: Boolean = false,
    var propDialog: PackageDialogEntity? = null,
    var videoPlayer: SimpleVideoEntity? = null,
    var bookList: LinkEntity? = null,
    var downloadUrl: String? = null,
    var isJump: Boolean = false,
    var memory: String? = null,
    var isReport: Boolean = false,
    private var rechargeStatus: String? = null,
    private var amount: String? = null
) : Parcelable
