/*
 * Holds one section of a game detail page as Gson reads it from JSON. The type field names the
 * section, and DetailSection lists the known type strings. Each of those strings repeats the JSON
 * key of the field that goes with it.
 */
package com.gh.gamecenter.gamedetail.entity

import androidx.annotation.Keep
import com.gh.gamecenter.entity.ApkEntity
import com.gh.gamecenter.entity.GameDetailEntity
import com.gh.gamecenter.entity.GameDetailRelatedGame
import com.gh.gamecenter.entity.GameDetailServer
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.LibaoEntity
import com.gh.gamecenter.entity.LinkEntity
import com.gh.gamecenter.entity.NewsEntity
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.entity.TagStyleEntity
import com.google.gson.annotations.SerializedName

@Keep
data class DetailEntity(
    var type: String = "",
    @SerializedName("notice")
    var noticeList: ArrayList<NoticeEntity>? = null,
    var des: String? = null,
    var gallery: ArrayList<String>? = null,
    @SerializedName("count")
    var videoCount: Int = 0,
    var video: ArrayList<GameDetailEntity.Video>? = null,
    var comment: ArrayList<RatingComment>? = null,
    var info: GameInfo? = null,
    var update: UpdateContent? = null,
    var libao: ArrayList<LibaoEntity>? = null,
    @SerializedName("related_version")
    var relatedVersion: ArrayList<GameDetailEntity.RelatedVersion>? = null,
    var server: GameDetailServer? = null,
    @SerializedName("image_recommend")
    var imageRecommend: LinkEntity? = null,
    @SerializedName("custom_column")
    var customColumn: CustomColumn? = null,
    @SerializedName("related_game")
    var relatedGames: ArrayList<GameDetailRelatedGame>? = null,
    var recommendedGames: SubjectEntity? = null,
    var article: ArrayList<NewsEntity>? = null,
    @SerializedName("article_top")
    var articleTop: ArrayList<NewsEntity>? = null,
    @SerializedName("new_tag_style")
    var tagStyle: ArrayList<TagStyleEntity> = arrayListOf(),
    var apk: ArrayList<ApkEntity>? = arrayListOf(),
    @SerializedName("custom_columns")
    var customColumnList: ArrayList<CustomColumn>? = null,
    @SerializedName("detail_dialogs")
    var detailDialogs: ArrayList<GameEntity.Dialog> = arrayListOf(),
    var shouldBoundTogetherWithPreviousItem: Boolean = false,
    var shouldBoundTogetherWithNextItem: Boolean = false,
    var paddingTop: Int = 0,
    var paddingBottom: Int = 0,
) {

    // Each value equals the JSON key of the matching field. For example, VIDEOS is "video" for the
    // video list, while that list's counter is read from "count".
    enum class DetailSection(val value: String) {
        IMAGE_GALLERY("gallery"),
        VIDEOS("video"),
        COMMENTS("comment"),
        GAME_INFO("info"),
        UPDATE_CONTENT("update"),
        LATEST_SERVER("server"),
        RELATED_VERSION("related_version"),
        IMAGE("image_recommend"),
        LIBAO("libao"),
        /**
         * Points at the article list, not article_top, which has no entry here.
         */
        INFO_GUIDE("article"),
        /**
         * Uses related_game, the key of relatedGames, not the recommendedGames field.
         */
        RECOMMENDED_GAMES("related_game"),
        /**
         * Names the single custom_column field; the custom_columns list has no entry.
         */
        CUSTOM_COLUMN("custom_column"),
        DES("des"),
        NOTICE("notice")
    }
}
