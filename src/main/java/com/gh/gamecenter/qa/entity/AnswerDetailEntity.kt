/*
 * Carries the full data of one answer, with Gson mapping the JSON keys named in the annotations,
 * and passes it between Android components as a Parcel. writeToParcel writes every field in a
 * fixed order, and Creator.createFromParcel reads them back in that same order, so adding,
 * removing or reordering a field means changing both methods together. Nested entities write and
 * read their own fields inline. The image-info and video lists each go out as a count followed by
 * that many items.
 */
package com.gh.gamecenter.qa.entity

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.MeEntity
import com.gh.gamecenter.entity.UserEntity
import com.google.gson.annotations.SerializedName

data class AnswerDetailEntity(
        @SerializedName("_id")
        var id: String = "",
        var content: String = "",
        var time: Long = 0L,
        @SerializedName("publish_time")
        var publishTime: Long = 0L,
        @SerializedName("update_time")
        var updateTime: Long = 0L,
        var question: Questions = Questions(),
        var me: MeEntity = MeEntity(),
        var user: UserEntity = UserEntity(),
        var vote: Int = 0,
        var community: CommunityEntity = CommunityEntity(),
        @SerializedName("comment_count")
        var commentCount: Int = 0,
        /**
         * 能否被评论
         */
        var commentable: Boolean = true,
        @SerializedName("next_id")
        var nextId: String = "",
        var fold: Boolean? = false,
        @SerializedName("is_jx")
        var isHighlighted: Boolean = false,
        var images: List<String> = arrayListOf(),
        @SerializedName("images_info")
        var imagesInfo: List<ImageInfo> = arrayListOf(),
        var videos: List<CommunityVideoEntity> = arrayListOf()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields by position with no keys, so this sequence is the contract that
     * createFromParcel relies on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(content)
        parcel.writeLong(time)
        parcel.writeLong(publishTime)
        parcel.writeLong(updateTime)
        question.writeToParcel(parcel, 0)
        me.writeToParcel(parcel, 0)
        user.writeToParcel(parcel, 0)
        parcel.writeInt(vote)
        community.writeToParcel(parcel, 0)
        parcel.writeInt(commentCount)
        parcel.writeInt(if (commentable) 1 else 0)
        parcel.writeString(nextId)
        // A nullable Boolean takes two ints: a presence flag, then the value only when present. So
        // false writes 1,0, true writes 1,1 and null writes just 0.
        if (fold != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (fold == true) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (isHighlighted) 1 else 0)
        parcel.writeStringList(images)
        // The count comes first so the reader knows how many ImageInfo records follow.
        parcel.writeInt(imagesInfo.size)
        imagesInfo.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(videos.size)
        videos.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnswerDetailEntity> = Creator()
    }

    class Creator : Parcelable.Creator<AnswerDetailEntity> {
        override fun createFromParcel(parcel: Parcel): AnswerDetailEntity {
            val id = parcel.readString() ?: ""
            val content = parcel.readString() ?: ""
            val time = parcel.readLong()
            val publishTime = parcel.readLong()
            val updateTime = parcel.readLong()
            val question = Questions.CREATOR.createFromParcel(parcel)
            val me = MeEntity.CREATOR.createFromParcel(parcel)
            val user = UserEntity.CREATOR.createFromParcel(parcel)
            val vote = parcel.readInt()
            val community = CommunityEntity.CREATOR.createFromParcel(parcel)
            val commentCount = parcel.readInt()
            val commentable = parcel.readInt() != 0
            val nextId = parcel.readString() ?: ""
            // Mirrors the fold encoding: the second int is read only when the presence flag is
            // nonzero, otherwise fold stays null.
            val fold = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val isHighlighted = parcel.readInt() != 0
            // A null list from the parcel falls back to an empty list, so images is never null.
            val images = parcel.createStringArrayList() ?: arrayListOf()
            val imageInfoCount = parcel.readInt()
            val imagesInfo = arrayListOf<ImageInfo>()
            (0 until imageInfoCount).forEach { _ ->
                imagesInfo.add(ImageInfo.CREATOR.createFromParcel(parcel))
            }
            // Videos are rebuilt through kotlinx.parcelize's parcelableCreator rather than a
            // hand-written CREATOR.
            val videoCount = parcel.readInt()
            val videos = arrayListOf<CommunityVideoEntity>()
            (0 until videoCount).forEach { _ ->
                videos.add(parcelableCreator<CommunityVideoEntity>().createFromParcel(parcel))
            }
            // Arguments are positional, so they must stay in the constructor's parameter order.
            return AnswerDetailEntity(
                    id, content, time, publishTime, updateTime, question, me, user, vote, community,
                    commentCount, commentable, nextId, fold, isHighlighted, images, imagesInfo, videos)
        }

        override fun newArray(size: Int): Array<AnswerDetailEntity?> {
            return arrayOfNulls(size)
        }
    }
}
