/*
 * Describes one game record as the server sends it, and lets Android pass that record between
 * components. Gson fills each constructor property from the JSON key given in its @SerializedName,
 * or from the property name where none is given. @Parcelize generates the code that writes these
 * properties to a Parcel and reads them back. An explicit equals compares every property in
 * declaration order. Nested data classes model the download-off and download dialogs, the
 * overseas-address dialog, the assignment remark, plugin links and auth blocks, and each is
 * Parcelable so the outer record can write it.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import com.gh.gamecenter.gamedetail.entity.GameInfo
import com.gh.gamecenter.gamedetail.entity.ZoneEntity
import com.gh.gamecenter.subject.data.GameSubjectData
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every primary-constructor property is parcelled, the private vals as well, so adding a
 * constructor parameter changes the parcel format automatically. The properties mirrorData,
 * serverRemaining and games hold further GameEntity values, so parcelling nests those records
 * inside this one. On input Gson accepts either "link_community" or "community", and either
 * "tag_style" or "new_tag_style"; on output it writes only the first key. The empty-list default
 * of mTagStyle applies only to Kotlin callers that leave that argument out.
 */
@Parcelize
data class GameEntity(@SerializedName("_id") var id: String,
                      @SerializedName("icon") var mIcon: String?,
                      @SerializedName("ori_icon") var mRawIcon: String?,
                      @SerializedName("name") var mName: String?,
                      @SerializedName("name_suffix") var nameSuffix: String,
                      @SerializedName("brief") var mBrief: String?,
                      @SerializedName("appointment") var mReservable: Boolean, // 是否可点击预约
                      @SerializedName("appointment_button") var reserveStatus: String,
                      var tag: ArrayList<String>?, var apk: ArrayList<ApkEntity>?,
                      @SerializedName("apk_normal") var apkNormal: ArrayList<ApkEntity>?,
                      @SerializedName("apk_search") var apkSearch: ArrayList<ApkEntity>?,
                      @SerializedName("apk_index") var apkIndex: ArrayList<ApkEntity>?,
                      var collection: ArrayList<GameCollectionEntity>, var slide: String?,
                      var test: TestEntity?,
                      @SerializedName("d_button_add_word") var mDownloadAddWord: String?,
                      var image: String?, var type: String?, var isPluggable: Boolean,
                      var link: String?, var text: String?,
                      @SerializedName("link_community", alternate = ["community"]) var community: CommunityEntity?,
                      var display: Display?,
                      @SerializedName("apk_link") var apkLink: ArrayList<ApkLink>?,
                      @SerializedName("concern_article_exists") var isNewsExists: Boolean,
                      @SerializedName("download_off_text") var mDownloadOffText: String?,
                      @SerializedName("download_off_status") var mDownloadOffStatus: String?,
                      @SerializedName("download_off_dialog") var mDownloadOffDialog: Dialog?,
                      @SerializedName("libao_exists") var isLibaoExists: Boolean,
                      @SerializedName("server_remark") var serverRemark: String?,
                      @SerializedName("server_type") var serverType: String?,
                      @SerializedName("server_label") var serverLabel: ColorEntity?,
                      @SerializedName("server") var serverEntity: ServerCalendarEntity?,
                      @SerializedName("server_genre") var serverGenre: String?,
                      @SerializedName("remaining_server") var serverRemaining: List<GameEntity>?,
                      var kaifuTimeHint: Long?, var subjectData: GameSubjectData?,
                      @SerializedName(value = "tag_style", alternate = ["new_tag_style"]) private var mTagStyle: ArrayList<TagStyleEntity> = ArrayList(),
                      var des: String?,
                      var sequence: Int?,
                      var outerSequence: Int?,
                      var platform: String?,
                      @SerializedName("download_type") var downloadType: String?,
                      @SerializedName("download_complete_type") var downloadCompleteType: String?,
                      @SerializedName("is_fixed_top") var fixedTop: Boolean?,
                      var fixedTopHint: Boolean?,
                      @SerializedName("download_notice") private val downloadAd: LinkEntity?,
                      var subjectName: String?, // 游戏所属专题名称
                      @SerializedName("relation_game_ids") var relatedGameIds: ArrayList<String>?,
                      @SerializedName("download_dialog") var downloadDialog: ArrayList<Dialog>?,
                      var auth: Auth?,
                      @SerializedName("auth_dialog") var authDialog: AuthDialogEntity?,
                      @SerializedName("is_related") var isRelated: Boolean,
                      @SerializedName("rating_open") var isRatingOpen: Boolean,
                      @SerializedName("zone_open") var isZoneOpen: Boolean,
                      @SerializedName("show_comment") var showComment: Boolean,
                      @SerializedName("category") var mCategory: String?,
                      var download: Int,
                      private val games: List<GameEntity>?,
                      @SerializedName("home_setting") private val homeSetting: HomeSetting,
                      var linkType: String,
                      @SerializedName("index_plugin") var indexPlugin: String,
                      var gameVersion: String,
                      @SerializedName("icon_subscript") var mIconSubscript: String?,
                      @SerializedName("info") var info: GameInfo?,
                      @SerializedName("permission_dialog_status") var permissionDialogStatus: String?,
                      @SerializedName("mirror_status") var mirrorStatus: String?,
                      @SerializedName("mirror_data") var mirrorData: GameEntity?,
                      @SerializedName("new_star")
                      private val star: Float,
                      @SerializedName("comment_count")
                      var commentCount: Int,
                      @SerializedName("direct_comment") var directComment: Boolean,
                      @SerializedName("h5_link") var mH5Link: LinkEntity?,
                      private val visit: Int,
                      @SerializedName("played_time")
                      private val playedTime: Long,
                      @SerializedName("played_game_id")
                      private val playedGameId: String,
                      @SerializedName("mutex_package")
                      private val mutexPackage: List<String>?,
                      @SerializedName("version_number")
                      private val mVersionNumber: String,
                      @SerializedName("plugin_link") private val pluginLink: List<PluginLink>,
                      @SerializedName("p_button_add_word") var pluginDesc: String,
                      var pluggableCollection: GameCollectionEntity?,
                      @SerializedName("assign_remark") private val assignRemark: AssignRemark,
                      @SerializedName("zone_setting") var zone: ZoneEntity,
                      @SerializedName("comment_description") var commentDescription: String,
                      @SerializedName("ignore_comment") var ignoreComment: Boolean,
                      @SerializedName("overseas_address_dialog") var overseasAddressDialog: OverseasAddressDialog?,
                      var simulator: SimulatorEntity?,
                      var simulatorType: String,
                      var isRecentlyPlayed: Boolean,
                      var active: Boolean,
                      @SerializedName("package_reward_dialog")
                      private val packageDialog: PackageDialogEntity?,
                      @SerializedName("top_video") private val topVideo: SimpleVideoEntity?,
                      @SerializedName("libao_top_jump") private val columnRecommend: LinkEntity?,
                      @SerializedName("simulator_game_config") val simulatorGameConfig: String?,
                      @SerializedName("use_mirror_info") var useMirrorInfo: Boolean,
                      @SerializedName("display_content") var displayContent: String,
                      @SerializedName("is_platform_recommend") var isPlatformRecommend: Boolean,
                      @SerializedName("dialog_id") var welcomeDialogId: String?,
                      @SerializedName("dialog_title") var welcomeDialogTitle: String?) : Parcelable {

    // Returning 0 leaves the CONTENTS_FILE_DESCRIPTOR bit unset, which tells Android that the
    // parcel written for this record carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Equality holds only when all 99 constructor properties match, the private ones included. The
    // data class still generates hashCode from the same properties, so two equal records hash
    // alike. A new constructor property therefore affects hashCode automatically but affects
    // equals only if a comparison line is added here.
    override fun equals(other: Any?): Boolean {
        // A record compared with itself returns at once, which skips the many comparisons below,
        // some of which descend into nested records.
        if (this === other) return true

        // A failed type check or a null argument returns false. The smart cast that follows lets
        // the code read the other record's private properties, such as downloadAd, games and star,
        // which are visible because they belong to the same class.
        if (other !is GameEntity) return false

        // Each check returns on the first mismatch. With nullable properties, null matched with
        // null counts as equal, and null matched with any value counts as different.
        if (id != other.id) return false
        if (mIcon != other.mIcon) return false
        if (mRawIcon != other.mRawIcon) return false
        if (mName != other.mName) return false
        if (nameSuffix != other.nameSuffix) return false
        if (mBrief != other.mBrief) return false
        if (mReservable != other.mReservable) return false
        if (reserveStatus != other.reserveStatus) return false
        // The list properties are compared element by element and in order, so ["a", "b"] and
        // ["b", "a"] make two records unequal.
        if (tag != other.tag) return false
        if (apk != other.apk) return false
        if (apkNormal != other.apkNormal) return false
        if (apkSearch != other.apkSearch) return false
        if (apkIndex != other.apkIndex) return false
        if (collection != other.collection) return false
        if (slide != other.slide) return false
        if (test != other.test) return false
        if (mDownloadAddWord != other.mDownloadAddWord) return false
        if (image != other.image) return false
        if (type != other.type) return false
        if (isPluggable != other.isPluggable) return false
        if (link != other.link) return false
        if (text != other.text) return false
        if (community != other.community) return false
        if (display != other.display) return false
        if (apkLink != other.apkLink) return false
        if (isNewsExists != other.isNewsExists) return false
        if (mDownloadOffText != other.mDownloadOffText) return false
        if (mDownloadOffStatus != other.mDownloadOffStatus) return false
        if (mDownloadOffDialog != other.mDownloadOffDialog) return false
        if (isLibaoExists != other.isLibaoExists) return false
        if (serverRemark != other.serverRemark) return false
        if (serverType != other.serverType) return false
        if (serverLabel != other.serverLabel) return false
        if (serverEntity != other.serverEntity) return false
        if (serverGenre != other.serverGenre) return false
        // For serverRemaining, and later for games and mirrorData, the comparison calls equals on
        // the nested GameEntity values, so the check repeats for each nested record.
        if (serverRemaining != other.serverRemaining) return false
        if (kaifuTimeHint != other.kaifuTimeHint) return false
        if (subjectData != other.subjectData) return false
        if (mTagStyle != other.mTagStyle) return false
        if (des != other.des) return false
        if (sequence != other.sequence) return false
        if (outerSequence != other.outerSequence) return false
        if (platform != other.platform) return false
        if (downloadType != other.downloadType) return false
        if (downloadCompleteType != other.downloadCompleteType) return false
        if (fixedTop != other.fixedTop) return false
        if (fixedTopHint != other.fixedTopHint) return false
        if (downloadAd != other.downloadAd) return false
        if (subjectName != other.subjectName) return false
        if (relatedGameIds != other.relatedGameIds) return false
        if (downloadDialog != other.downloadDialog) return false
        if (auth != other.auth) return false
        if (authDialog != other.authDialog) return false
        if (isRelated != other.isRelated) return false
        if (isRatingOpen != other.isRatingOpen) return false
        if (isZoneOpen != other.isZoneOpen) return false
        if (showComment != other.showComment) return false
        if (mCategory != other.mCategory) return false
        if (download != other.download) return false
        if (games != other.games) return false
        if (homeSetting != other.homeSetting) return false
        if (linkType != other.linkType) return false
        if (indexPlugin != other.indexPlugin) return false
        if (gameVersion != other.gameVersion) return false
        if (mIconSubscript != other.mIconSubscript) return false
        if (info != other.info) return false
        if (permissionDialogStatus != other.permissionDialogStatus) return false
        if (mirrorStatus != other.mirrorStatus) return false
        if (mirrorData != other.mirrorData) return false
        // The Float is compared with compareTo instead of ==. This makes two NaN ratings equal and
        // makes 0.0f differ from -0.0f, which agrees with the bit-based Float hash that the
        // generated hashCode uses.
        if (star.compareTo(other.star) != 0) return false
        if (commentCount != other.commentCount) return false
        if (directComment != other.directComment) return false
        if (mH5Link != other.mH5Link) return false
        if (visit != other.visit) return false
        if (playedTime != other.playedTime) return false
        if (playedGameId != other.playedGameId) return false
        if (mutexPackage != other.mutexPackage) return false
        if (mVersionNumber != other.mVersionNumber) return false
        if (pluginLink != other.pluginLink) return false
        if (pluginDesc != other.pluginDesc) return false
        if (pluggableCollection != other.pluggableCollection) return false
        if (assignRemark != other.assignRemark) return false
        if (zone != other.zone) return false
        if (commentDescription != other.commentDescription) return false
        if (ignoreComment != other.ignoreComment) return false
        if (overseasAddressDialog != other.overseasAddressDialog) return false
        if (simulator != other.simulator) return false
        if (simulatorType != other.simulatorType) return false
        if (isRecentlyPlayed != other.isRecentlyPlayed) return false
        if (active != other.active) return false
        if (packageDialog != other.packageDialog) return false
        if (topVideo != other.topVideo) return false
        if (columnRecommend != other.columnRecommend) return false
        if (simulatorGameConfig != other.simulatorGameConfig) return false
        if (useMirrorInfo != other.useMirrorInfo) return false
        if (displayContent != other.displayContent) return false
        if (isPlatformRecommend != other.isPlatformRecommend) return false
        if (welcomeDialogId != other.welcomeDialogId) return false
        if (welcomeDialogTitle != other.welcomeDialogTitle) return false

        // The method reaches this point only when none of the comparisons above found a
        // difference.
        return true
    }

    // The record's overseasAddressDialog property holds this type. All six fields are nullable, so
    // a JSON object with any of these keys missing still maps without failing.
    @Parcelize
    data class OverseasAddressDialog(@SerializedName("dialog_content") val dialogContent: String?,
                                     @SerializedName("dialog_id") val dialogId: String?,
                                     @SerializedName("dialog_text") val dialogText: String?,
                                     val entrance: String?,
                                     val position: String?,
                                     val title: String?) : Parcelable

    // The assignRemark property holds this pair: a remark text and a flag that goes with it. Both
    // are declared non-null, and both are parcelled together with the outer record.
    @Parcelize
    data class AssignRemark(@SerializedName("assign_remark_content") val assignRemarkContent: String,
                            @SerializedName("is_assign_remark") val isAssignRemark: Boolean) : Parcelable

    // The pluginLink list holds one of these for each plugin. The name and the URL may be null.
    // The APK and the package are declared non-null.
    @Parcelize
    data class PluginLink(@SerializedName("plugin_name") val pluginName: String?,
                          @SerializedName("plugin_url") val pluginUrl: String?,
                          @SerializedName("plugin_apk") val pluginApk: String,
                          @SerializedName("plugin_package") val pluginPackage: String) : Parcelable

    // Used both for the single mDownloadOffDialog and for each entry of the downloadDialog list.
    // The JSON key "package" maps to mPackage, and "dialog_id" maps to id. Every field is a
    // nullable var, so callers can change a dialog after parsing, and any missing key leaves its
    // field null.
    @Parcelize
    data class Dialog(@SerializedName("package") var mPackage: String?,
                      @SerializedName("dialog_id") var id: String?,
                      @SerializedName("dialog_title") var title: String?,
                      @SerializedName("dialog_content") var content: String?,
                      @SerializedName("sub_title") var subTitle: String?,
                      var position: String?,
                      var entrance: String?) : Parcelable

    // The auth property holds this block. The content and popup lists share one element type, and
    // both may be null when the server leaves them out.
    @Parcelize
    data class Auth(var type: String?,
                    var status: String?,
                    var content: List<Content>?,
                    var popup: List<Content>?): Parcelable
}
