/*
 * Holds a post whose type string decides how it is shown, and converts it into either the forum
 * video model or the answer model. getPassVideos filters the post's videos by review status and
 * feeds transformForumVideoEntity when the post's user is not the signed-in user. The hand-written
 * Parcelable pair writes and reads every field in one fixed order with no tags. Any field that is
 * added or moved must therefore change writeToParcel and createFromParcel together.
 */
package com.gh.gamecenter.qa.entity

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.gh.common.annotation.FieldMarker
import com.gh.common.util.PreferenceUtils
import com.gh.common.util.TimeUtils
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.ForumVideoEntity
import com.gh.gamecenter.entity.MeEntity
import com.gh.gamecenter.entity.UserEntity
import com.gh.gamecenter.entity.VideoInfo
import com.gh.gamecenter.user.UserManager
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so an instance can be built with no arguments. time is the only
 * nullable field, and it is the only one the parcel code guards with a presence flag.
 */
data class ArticleEntity(
        @SerializedName("_id") var id: String = "",
        var title: String = "",
        var brief: String = "",
        var active: Boolean = true,
        var orderTag: Long = 0L,
        var images: MutableList<String> = ArrayList(),
        @SerializedName("images_info") var imagesInfo: MutableList<ImageInfo> = ArrayList(),
        var videos: MutableList<CommunityVideoEntity> = ArrayList(),
        var count: Count = Count(),
        var community: CommunityEntity = CommunityEntity(),
        var time: TimeEntity? = TimeEntity(),
        var user: UserEntity = UserEntity(),
        var read: Boolean = true,
        var me: MeEntity = MeEntity(),
        var commentable: Boolean = true,
        var bbs: CommunityEntity = CommunityEntity(),
        var des: String = "",
        var url: String = "",
        @SerializedName("video_info") var videoInfo: VideoInfo = VideoInfo(),
        var poster: String = "",
        var length: Long = 0L,
        var type: String = "",
        var status: String = "",
        var content: String = "",
        @FieldMarker @SerializedName("question") var questions: Questions = Questions()
) : Parcelable {

    /**
     * Returns a new list holding only the videos whose status is exactly "pass", in their original
     * order. The result is empty when none match, and the videos field itself is not changed.
     */
    fun getPassVideos(): MutableList<CommunityVideoEntity> {
        val passVideos = mutableListOf<CommunityVideoEntity>()
        videos.forEach {
            if (it.status == "pass") { passVideos.add(it) }
        }
        return passVideos
    }

    // 回答、问题播放视频
    fun transformForumVideoEntity(): ForumVideoEntity {
        val forumVideoEntity = ForumVideoEntity()

        // A type containing "video" means the post itself is the video, so its own url, poster and
        // length are copied. length is also turned into the formatted duration through TimeUtils.
        if (type.contains("video")) {
            forumVideoEntity.id = id ?: ""
            forumVideoEntity.title = title
            forumVideoEntity.des = des
            forumVideoEntity.url = url
            forumVideoEntity.status = status
            forumVideoEntity.poster = poster
            forumVideoEntity.length = length
            forumVideoEntity.duration = TimeUtils.formatVideoDuration(length)
            forumVideoEntity.videoInfo = videoInfo
            // The mute setting is read from preferences on every call and defaults to muted when
            // the key is unset.
            forumVideoEntity.videoIsMuted = PreferenceUtils.getBooleanWithDefault("video_play_mute", true)
        } else {
            // Other types use the title, use brief as the description, and take their playable
            // media from the first entry of the chosen video list.
            forumVideoEntity.title = title ?: ""
            forumVideoEntity.des = brief ?: ""
            forumVideoEntity.videoIsMuted = PreferenceUtils.getBooleanWithDefault("video_play_mute", true)

            // 本人发布的显示全部视频，他人发布的只显示审核通过的视频
            val videos = if (user.id == UserManager.getInstance().userId)
                this.videos
            else
                getPassVideos()
            // When the chosen list is empty, id, url, poster, duration and videoInfo stay at their
            // ForumVideoEntity defaults. Only the title, description and mute flag are then set.
            if (videos.isNotEmpty()) {
                forumVideoEntity.id = videos[0].id
                forumVideoEntity.url = videos[0].url
                forumVideoEntity.poster = videos[0].poster
                // status comes from the post rather than from the video, so the first video's own
                // review status is not passed on.
                forumVideoEntity.status = status
                forumVideoEntity.duration = videos[0].duration
                // The first video's width and height are packed into a fresh VideoInfo instead of
                // reusing the post's videoInfo.
                forumVideoEntity.videoInfo = VideoInfo(videos[0].width, videos[0].height)
            }
        }
        return forumVideoEntity
    }

    /**
     * For any type other than "answer", this first overwrites this object's questions with one
     * built from title and brief. Calling it therefore changes the article as well as returning
     * the answer.
     */
    fun transformAnswerEntity(): AnswerEntity {
        if (type != "answer") {
            questions = Questions(title = this.title, description = this.brief)
        }
        val answerEntity = AnswerEntity()
        answerEntity.id = id
        answerEntity.articleTitle = title
        answerEntity.questions = questions
        answerEntity.brief = brief
        answerEntity.images = images
        answerEntity.videos = videos
        answerEntity.user = user
        // Video types are dated by upload time and all other types by creation time. A null time
        // leaves the answer's time null.
        answerEntity.time = if (type.contains("video")) time?.upload else time?.create
        answerEntity.vote = count.vote
        answerEntity.active = active
        answerEntity.commentCount = count.comment
        answerEntity.answerCount = count.answer
        answerEntity.orderTag = orderTag
        answerEntity.read = read
        answerEntity.me = me
        answerEntity.commentable = commentable
        // The community id and name are flattened into two fields, while bbs is passed on as the
        // whole entity.
        answerEntity.communityId = community.id
        answerEntity.communityName = community.name
        answerEntity.bbs = bbs
        answerEntity.type = type
        answerEntity.imagesInfo = imagesInfo
        answerEntity.des = des
        answerEntity.url = url
        answerEntity.videoInfo = videoInfo
        answerEntity.poster = poster
        answerEntity.length = length
        answerEntity.count = count
        answerEntity.status = status
        answerEntity.content = content

        return answerEntity
    }

    /**
     * A value of 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the wire format. createFromParcel reads the same fields in the same sequence,
     * so any mismatch shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(brief)
        // Booleans are written as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeLong(orderTag)
        parcel.writeStringList(images)
        // Each nested list is written as its size followed by that many items. For example, two
        // images are written as 2 followed by two ImageInfo records.
        parcel.writeInt(imagesInfo.size)
        for (info in imagesInfo) {
            info.writeToParcel(parcel, 0)
        }
        parcel.writeInt(videos.size)
        for (video in videos) {
            video.writeToParcel(parcel, 0)
        }
        count.writeToParcel(parcel, 0)
        community.writeToParcel(parcel, 0)
        // time is preceded by 1 when present and 0 when null, and its body is written only in the
        // first case.
        parcel.writeInt(if (time != null) 1 else 0)
        time?.let { time!!.writeToParcel(parcel, 0)  }
        user.writeToParcel(parcel, 0)
        parcel.writeInt(if (read) 1 else 0)
        me.writeToParcel(parcel, 0)
        parcel.writeInt(if (commentable) 1 else 0)
        bbs.writeToParcel(parcel, 0)
        parcel.writeString(des)
        parcel.writeString(url)
        videoInfo.writeToParcel(parcel, 0)
        parcel.writeString(poster)
        parcel.writeLong(length)
        parcel.writeString(type)
        parcel.writeString(status)
        parcel.writeString(content)
        questions.writeToParcel(parcel, 0)
    }

    companion object CREATOR : Parcelable.Creator<ArticleEntity> {
        override fun createFromParcel(parcel: Parcel): ArticleEntity {
            // Arguments are positional and follow the constructor order, which is the same order
            // writeToParcel uses.
            return ArticleEntity(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.createStringArrayList(),
                    mutableListOf<ImageInfo>().apply {
                        // The count is read once when the range is built, and then exactly that
                        // many ImageInfo records are consumed. This matches the size written
                        // first.
                        for (i in 0 until parcel.readInt()) {
                            add(ImageInfo.CREATOR.createFromParcel(parcel))
                        }
                    },
                    mutableListOf<CommunityVideoEntity>().apply {
                        // The video list is read the same way: its count first, then that many
                        // CommunityVideoEntity records.
                        for (i in 0 until parcel.readInt()) {
                            add(parcelableCreator<CommunityVideoEntity>().createFromParcel(parcel))
                        }
                    },
                    parcelableCreator<Count>().createFromParcel(parcel),
                    CommunityEntity.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) TimeEntity.CREATOR.createFromParcel(parcel) else null,
                    UserEntity.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    MeEntity.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    CommunityEntity.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    VideoInfo.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    Questions.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as the Creator contract
         * expects.
         */
        override fun newArray(size: Int): Array<ArticleEntity?> {
            return arrayOfNulls(size)
        }
    }
}
