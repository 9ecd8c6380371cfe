/*
 * Holds one question's details as Gson reads them from JSON (keys come from the SerializedName
 * annotations) and lets Android pass the object between components as a Parcelable. writeToParcel
 * and the Parcel constructor form a pair: the constructor must read fields in exactly the order
 * and shape they were written. A nullable nested object is preceded by a 1/0 presence flag, and a
 * list of parcelables is preceded by its size. RelatedQuestion follows the same scheme for its
 * nullable answer count.
 */
package com.gh.gamecenter.qa.entity

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.MeEntity
import com.gh.gamecenter.entity.UserEntity
import com.google.gson.annotations.SerializedName

/**
 * Gson fills description from either the "description" or the "content" key, and fields missing
 * from the JSON keep the defaults below.
 */
data class QuestionsDetailEntity(
        @SerializedName("_id")
        var id: String? = null,
        var tags: MutableList<String> = mutableListOf(),
        var title: String? = null,
        @SerializedName(value = "description", alternate = ["content"])
        var description: String? = null,
        @SerializedName(value = "related_question")
        var relatedQuestion: RelatedQuestion? = null,
        var images: MutableList<String> = mutableListOf(),
        @SerializedName("answer_count")
        var answersCount: Int = 0,
        @SerializedName("answer_fold")
        var isAnswerFold: Boolean = false,
        @SerializedName("bbs")
        var community: CommunityEntity = CommunityEntity(),
        var isExistDrafts: Boolean = false,
        var videos: MutableList<CommunityVideoEntity> = mutableListOf(),
        var me: MeEntity = MeEntity(),
        @SerializedName("follow_count")
        private var followCount: Int = 0,
        var user: UserEntity = UserEntity(),
        @SerializedName("game_id")
        var gameId: String = "",
        @SerializedName("tag_activity_id")
        var tagActivityId: String = "",
        @SerializedName("tag_activity_name")
        var tagActivityName: String = "",
        var type: String = "",
        @SerializedName(value = "game")
        var gameEntity: GameEntity? = null,
        var time: TimeEntity = TimeEntity(),
        var count: Count = Count(),
        var status: String = "pass",
        var finish: Boolean = false,
        @SerializedName(value = "draft_id")
        var draftId: String = "",
        @SerializedName(value = "images_info")
        var imagesInfo: List<ImageInfo> = mutableListOf()
) : Parcelable {

    /**
     * 如果followCount为默认值0，则返回1
     */
    fun getFollowCount(): Int {
        // Only the getter applies this substitution: a stored 0 reads back as 1, while a stored 5
        // reads back as 5.
        return if (followCount == 0) 1 else followCount
    }

    // Stores the value as given, so setting 0 leaves the getter reporting 1.
    fun setFollowCount(followCount: Int) {
        this.followCount = followCount
    }

    override fun describeContents() = 0

    // Each write here has a matching read at the same position in the Parcel constructor, so both
    // must change together.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeStringList(tags)
        dest.writeString(title)
        dest.writeString(description)
        // A present object is written as 1 followed by its own fields, while null is written as a
        // lone 0. The reader checks this flag before creating anything.
        if (relatedQuestion != null) {
            dest.writeInt(1)
            relatedQuestion!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeStringList(images)
        dest.writeInt(answersCount)
        dest.writeInt(if (isAnswerFold) 1 else 0)
        community.writeToParcel(dest, 0)
        dest.writeInt(if (isExistDrafts) 1 else 0)
        // The size goes first so the reader knows how many elements follow. An empty list writes
        // only 0.
        dest.writeInt(videos.size)
        videos.forEach { it.writeToParcel(dest, 0) }
        me.writeToParcel(dest, 0)
        // Writes the raw field rather than getFollowCount(), so a stored 0 is still 0 after the
        // round trip.
        dest.writeInt(followCount)
        user.writeToParcel(dest, 0)
        dest.writeString(gameId)
        dest.writeString(tagActivityId)
        dest.writeString(tagActivityName)
        dest.writeString(type)
        // Uses the same 1/0 presence flag as relatedQuestion.
        if (gameEntity != null) {
            dest.writeInt(1)
            gameEntity!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        time.writeToParcel(dest, 0)
        count.writeToParcel(dest, 0)
        dest.writeString(status)
        dest.writeInt(if (finish) 1 else 0)
        dest.writeString(draftId)
        // The count prefix lets the reader rebuild imagesInfo. This is the last value written, so
        // it is also the last one read.
        dest.writeInt(imagesInfo.size)
        imagesInfo.forEach { it.writeToParcel(dest, 0) }
    }

    // Named arguments are evaluated in source order, so this list reproduces the write order. For
    // the counted lists, a count of 0 gives the empty range 1..0 and reads no elements, while a
    // count of 2 reads two. If a field is added or moved on only one side, every later read is
    // shifted.
    constructor(parcel: Parcel) : this(
            id = parcel.readString(),
            tags = parcel.createStringArrayList(),
            title = parcel.readString(),
            description = parcel.readString(),
            relatedQuestion = if (parcel.readInt() != 0) RelatedQuestion.CREATOR.createFromParcel(parcel) else null,
            images = parcel.createStringArrayList(),
            answersCount = parcel.readInt(),
            isAnswerFold = parcel.readInt() != 0,
            community = CommunityEntity.CREATOR.createFromParcel(parcel),
            isExistDrafts = parcel.readInt() != 0,
            videos = mutableListOf<CommunityVideoEntity>().also { list ->
                (1..parcel.readInt()).forEach { _ ->
                    list.add(parcelableCreator<CommunityVideoEntity>().createFromParcel(parcel))
                }
            },
            me = MeEntity.CREATOR.createFromParcel(parcel),
            followCount = parcel.readInt(),
            user = UserEntity.CREATOR.createFromParcel(parcel),
            gameId = parcel.readString(),
            tagActivityId = parcel.readString(),
            tagActivityName = parcel.readString(),
            type = parcel.readString(),
            gameEntity = if (parcel.readInt() != 0) parcelableCreator<GameEntity>().createFromParcel(parcel) else null,
            time = TimeEntity.CREATOR.createFromParcel(parcel),
            count = parcelableCreator<Count>().createFromParcel(parcel),
            status = parcel.readString(),
            finish = parcel.readInt() != 0,
            draftId = parcel.readString(),
            imagesInfo = mutableListOf<ImageInfo>().also { list ->
                (1..parcel.readInt()).forEach { _ ->
                    list.add(ImageInfo.CREATOR.createFromParcel(parcel))
                }
            }
    )

    data class RelatedQuestion(
            @SerializedName("_id")
            var id: String? = "",
            var title: String? = "",
            @SerializedName(value = "answer_count")
            var answerCount: Int? = 0
    ) : Parcelable {
        override fun describeContents() = 0

        // Field order here is id, title, flag and then the optional count, and createFromParcel
        // must read them in that same order.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(title)
            // A leading flag marks whether answerCount is present
            val answerCount = answerCount
            if (answerCount != null) {
                dest.writeInt(1)
                dest.writeInt(answerCount)
            } else {
                dest.writeInt(0)
            }
        }

        companion object CREATOR : Parcelable.Creator<RelatedQuestion> {
            /**
             * The arguments are evaluated left to right, matching the write order. The count is
             * read only when the flag is nonzero, otherwise it becomes null.
             */
            override fun createFromParcel(parcel: Parcel) =
                    RelatedQuestion(parcel.readString(), parcel.readString(), if (parcel.readInt() != 0) parcel.readInt() else null)

            /**
             * Returns an array of nulls of the requested size, as Parcelable.Creator requires for
             * array unmarshalling.
             */
            override fun newArray(size: Int): Array<RelatedQuestion?> = arrayOfNulls(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<QuestionsDetailEntity> {
        /**
         * Delegates to the Parcel constructor, which holds the read sequence.
         */
        override fun createFromParcel(parcel: Parcel) = QuestionsDetailEntity(parcel)

        override fun newArray(size: Int): Array<QuestionsDetailEntity?> = arrayOfNulls(size)
    }
}
