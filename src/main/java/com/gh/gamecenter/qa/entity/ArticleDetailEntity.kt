package com.gh.gamecenter.qa.entity

import android.os.Parcelable
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.MeEntity
import com.gh.gamecenter.entity.UserEntity
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
/**
 * 文章详情实体类
 */
@Parcelize
data class ArticleDetailEntity(
        @SerializedName("_id")
        val id: String = "",
        var title: String = "",
        var content: String = "",
        var tags: List<String> = ArrayList(),
        val count: Count = Count(),
        var user: UserEntity = UserEntity(),
        var me: MeEntity = MeEntity(),
        val time: TimeEntity = TimeEntity(),
        var community: CommunityEntity = CommunityEntity(),
        var commentable: Boolean? = true,
        @SerializedName("is_jx")
        var isHighlighted: Boolean = true,
        @SerializedName("community_id")
        var communityId: String = "",
        var images: List<String> = ArrayList(),
        @SerializedName("images_info")
        var imagesInfo: List<ImageInfo> = ArrayList(),
        var videos: List<CommunityVideoEntity> = ArrayList(),
        @SerializedName("tag_activity_id")
        var tagActivityId: String = "", // 话题活动ID
        @SerializedName("tag_activity_name")
        var tagActivityName: String = "", // 话题活动名
        var type: String = "",
        @SerializedName("game")
        var gameEntity: GameEntity? = null,
        @SerializedName("choiceness_status")
        var choicenessStatus: String = "", // 精选状态
        var status: String = "pass", // 帖子状态
        var original: String = "" // 原文
) : Parcelable {

        // 将精选状态映射为简化后的状态
        val simplifyChoicenessStatus: String
                get() = when(choicenessStatus) {
                        "not_yet" -> "cancel"
                        "already" -> "pass"
                        else -> choicenessStatus
                }
}
