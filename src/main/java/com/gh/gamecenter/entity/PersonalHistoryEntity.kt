/*
 * Holds one entry of a user's personal history, parsed from JSON through Gson field names and
 * passed between Android components as a Parcelable, and converts it into the answer, forum video
 * or question models used elsewhere. The `type` string chooses what each converter reads: "answer"
 * uses the nested `question`, and "video" uses the entry's own video fields. In all other cases
 * the converters fall back to `title`, `brief` and the `videos` list. `Count` keeps its answer
 * total summed with `reply`, and its custom Parceler undoes that sum on read so a parcel round
 * trip keeps the same value.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable
import com.gh.common.annotation.SyncField
import com.gh.common.util.SpUtils
import com.gh.common.view.RichEditor
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.entity.CommunityVideoEntity
import com.gh.gamecenter.qa.entity.ImageInfo
import com.gh.gamecenter.qa.entity.Questions
import com.gh.gamecenter.user.UserManager
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
data class PersonalHistoryEntity(
    @SerializedName("_id") val id: String = "",
    val type: String = "",
    var question: PersonalHistoryEntity.Question = Question(),
    var brief: String = "",
    var des: String = "",
    var url: String = "",
    var status: String? = "",
    @SerializedName("video_info")
    var videoInfo: VideoInfo = VideoInfo(),
    var poster: String = "",
    var length: Long = 0L,
    var count: PersonalHistoryEntity.Count = Count(),
    val time: Long = 0L,
    var title: String = "",
    var description: String = "",
    val community: CommunityEntity = CommunityEntity(),
    var videos: List<CommunityVideoEntity> = arrayListOf(),
    var user: PersonalEntity? = null,
    @SerializedName("fold_users")
    var foldUsers: List<UserEntity>? = null,
    val images: List<String> = arrayListOf(),
    @SerializedName("images_info")
    var imagesInfo: List<ImageInfo> = arrayListOf(),
    val me: MeEntity = MeEntity(),
    var comment: Comment = Comment(),
    var commentable: Boolean = true,
    @SerializedName("is_edit")
    var isEdit: Boolean = false
) : Parcelable {
    // 合法的视频
    val passVideos: List<CommunityVideoEntity>
        get() {
            // Builds a new list on every access and keeps only videos whose status is exactly
            // "pass"; an empty `videos` gives an empty list.
            val result = arrayListOf<CommunityVideoEntity>()
            videos.forEach {
                if (it.status == "pass") {
                    result.add(it)
                }
            }
            return result
        }

    /**
     * For type "answer" the question id and title come from the nested `question`; for any other
     * type only the entry's own `title` is set and the question id is left at its default.
     */
    fun transformAnswerEntity(): AnswerEntity {
        val questions = if (type == "answer") {
            Questions(question.id, question.title)
        } else {
            Questions(title = title)
        }
        val answerEntity = AnswerEntity()
        answerEntity.id = id
        answerEntity.questions = questions

        answerEntity.brief = brief
        answerEntity.images = images
        answerEntity.videos = videos
        answerEntity.time = time
        // The answer count passed on already includes `reply`; see `Count.answer`.
        answerEntity.count = count.transformForumCount()
        answerEntity.me = me
        answerEntity.commentable = commentable
        answerEntity.articleCommunityId = community.id
        answerEntity.communityId = community.id
        answerEntity.communityName = community.name
        answerEntity.type = type
        // A null status is reported as "pending".
        answerEntity.status = status ?: "pending"
        return answerEntity
    }

    /**
     * Reads the mute preference with a default of true in both branches, so an unset preference
     * plays videos muted.
     */
    fun transformForumVideoEntity(): ForumVideoEntity {
        val videoEntity = ForumVideoEntity()
        if (type == "video") { // 视频内容
            videoEntity.id = id
            videoEntity.title = title
            videoEntity.des = des
            videoEntity.url = url
            videoEntity.status = status ?: "pending"
            videoEntity.poster = poster
            videoEntity.length = length
            // The display duration is derived from `length`; `length` itself is also kept.
            videoEntity.duration = RichEditor.formatVideoDuration(length)
            videoEntity.videoInfo = videoInfo
            videoEntity.videoIsMuted = SpUtils.getBooleanWithDefault("video_play_mute", true)
        } else {
            videoEntity.title = title
            videoEntity.des = brief
            videoEntity.videoIsMuted = SpUtils.getBooleanWithDefault("video_play_mute", true)

            // 图片及视频内容，选取一个合适的视频作为播放显示
            val userId = user?.id
            // When the entry belongs to the current user, every video is a candidate, including
            // ones not yet passed; for anyone else only passed videos are.
            val videoReply = if (userId == UserManager.getInstance().getUserId()) {
                videos
            } else {
                passVideos
            }
            // Only the first candidate is used. With no candidates, `id`, `url`, `poster` and
            // `duration` keep the defaults of `ForumVideoEntity`.
            if (videoReply.isNotEmpty()) {
                videoEntity.id = videoReply[0].id
                videoEntity.url = videoReply[0].url
                videoEntity.poster = videoReply[0].poster
                // The status comes from the entry, not from the chosen video.
                videoEntity.status = status ?: "pending"
                videoEntity.duration = videoReply[0].duration
                videoEntity.videoInfo = VideoInfo(
                    videoReply[0].width.toInt(),
                    videoReply[0].height.toInt()
                )
            }
        }
        return videoEntity
    }

    fun transformQuestionEntity(): Questions {
        val questionEntity = Questions(title = title)
        // `count.answer` includes `reply`, so a stored 3 with reply 2 gives 5.
        questionEntity.answerCount = count.answer
        questionEntity.me = me
        questionEntity.id = id
        questionEntity.images = images as ArrayList<String>
        questionEntity.communityName = community.name
        return questionEntity
    }

    @Parcelize
    data class Question(@SerializedName("_id") val id: String = "", var title: String = "") :
        Parcelable

    @Parcelize
    data class Game(
        @SerializedName("_id") val id: String = "",
        @SerializedName("name") private var mName: String = "",
        @SerializedName("name_suffix") val nameSuffix: String = "",
        val icon: String = "",
        @SerializedName("new_tag_style") val tag: ArrayList<TagStyleEntity> = arrayListOf(),
        val star: Float = 0f,
        val active: Boolean = true,
        // 优化前的图片地址
        @SerializedName("ori_icon") var rawIcon: String? = null,
        // 图片角标
        @SerializedName("icon_subscript") var iconSubscript: String? = null,
        @SerializedName("played_time") val playedTime: Long = 0
    ) : Parcelable {
        /**
         * The getter strips one trailing dot, so "Game." reads as "Game" and "Game.." as "Game.".
         * The setter stores the value unchanged.
         */
        var name: String
            get() = mName.removeSuffix(".")
            set(value) {
                mName = value
            }

        fun getRawIconIfExisted(): String {
            // Falls back to `icon` only when `rawIcon` is null; an empty `rawIcon` is still
            // returned.
            return if (rawIcon != null) rawIcon!! else icon
        }
    }

    @Parcelize
    data class Comment(@SerializedName("_id") val id: String = "", var star: Int = 0, var content: String = "", val game: PersonalHistoryEntity.Game = Game()):Parcelable

    @Parcelize
    data class Count(
        @SyncField(syncNames = ["ANSWER_COMMENT_COUNT", "ARTICLE_COMMENT_COUNT"])
        var comment: Int = 0,
        @SyncField(syncNames = ["ANSWER_VOTE_COUNT", "ARTICLE_VOTE_COUNT"])
        var vote: Int = 0,
        var reply: Int = 0
    ) : Parcelable {

        // 注意这里：
        // 这个 count 合并字段与其他字段不同，需要叠加到 `reply` 上面
        // ANSWER_COUNT -> answer + reply
        @SyncField(syncNames = ["ANSWER_COUNT"])
        var answer: Int = 0
            get() {
                // The stored field excludes replies, but every read adds them. For example, a
                // field of 3 with `reply` 2 reads as 5, and setting `answer` stores the raw value.
                return field + reply
            }

        fun transformForumCount(): com.gh.gamecenter.qa.entity.Count {
            return com.gh.gamecenter.qa.entity.Count().apply {
                comment = this@Count.comment
                vote = this@Count.vote
                answer = this@Count.answer // this.answer 已经和 reply 叠加
            }
        }

        /**
         * `answer` is declared in the class body rather than the constructor, so it is written and
         * read by hand here. The read order must match the write order: comment, vote, reply,
         * answer.
         */
        companion object : Parceler<Count> {
            override fun create(parcel: Parcel) = Count().apply {
                comment = parcel.readInt()
                vote = parcel.readInt()
                reply = parcel.readInt()
                // `reply` is read first so it can be subtracted. For example, a written 5 with
                // `reply` 2 stores 3, and the getter yields 5 again. Without the subtraction,
                // `reply` would be added twice.
                answer = parcel.readInt() - reply // 写入的 answer 已叠加 reply，所以从 parcel 读取时需要减去
            }

            override fun Count.write(parcel: Parcel, flags: Int) {
                parcel.writeInt(comment)
                parcel.writeInt(vote)
                parcel.writeInt(reply)
                parcel.writeInt(answer) // 写入的是已叠加 reply 的值
            }
        }
    }
}
