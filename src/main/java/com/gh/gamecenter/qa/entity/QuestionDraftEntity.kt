/*
 * Holds a question draft, with Gson names mapping its JSON keys, and moves it across Android
 * Parcels by hand. writeToParcel and Creator.createFromParcel must visit the fields in the same
 * order. Each nullable object is preceded by a 1/0 presence flag. The images and videos lists are
 * preceded by their size. These prefixes tell the reader how much data to consume before the next
 * field starts.
 */
package com.gh.gamecenter.qa.entity

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.GameEntity
import com.google.gson.annotations.SerializedName

data class QuestionDraftEntity(
    @SerializedName("_id")
    var id: String = "",

    @SerializedName("community_id")
    var communityId: String = "",
    var bbs: CommunityEntity? = null,

    var title: String = "",


    var description: String = "",

    var images: ArrayList<String> = ArrayList(),

    var videos: ArrayList<CommunityVideoEntity> = ArrayList(),

    var tags: List<String> = ArrayList(),

    @SerializedName("question_id")
    var questionId: String = "",

    @SerializedName("game_id")
    var gameId: String = "",

    @SerializedName("tag_activity_id")
    var tagActivityId: String = "",

    @SerializedName("tag_activity_name")
    var tagActivityName: String = "",

    var type: String = "",

    var gameEntity: GameEntity? = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel exactly, so a new field
     * has to be added at the same position in both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(communityId)
        // A present bbs writes 1 and then its own fields, while a missing one writes only 0; the
        // reader checks this int before it reads a CommunityEntity.
        if (bbs != null) {
            parcel.writeInt(1)
            bbs!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(title)
        parcel.writeString(description)
        // For example, two images are written as the int 2 followed by two strings, and the reader
        // loops over that count.
        parcel.writeInt(images.size)
        for (image in images) {
            parcel.writeString(image)
        }
        parcel.writeInt(videos.size)
        for (video in videos) {
            video.writeToParcel(parcel, 0)
        }
        // The tags are written with writeStringList, which pairs with createStringArrayList on the
        // read side.
        parcel.writeStringList(tags)
        parcel.writeString(questionId)
        parcel.writeString(gameId)
        parcel.writeString(tagActivityId)
        parcel.writeString(tagActivityName)
        parcel.writeString(type)
        if (gameEntity != null) {
            parcel.writeInt(1)
            gameEntity!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<QuestionDraftEntity> {
        override fun createFromParcel(parcel: Parcel): QuestionDraftEntity {
            // A null string from the parcel becomes "", which matches the constructor defaults.
            val id = parcel.readString() ?: ""
            val communityId = parcel.readString() ?: ""
            val bbs: CommunityEntity? = if (parcel.readInt() != 0) CommunityEntity.CREATOR.createFromParcel(parcel) else null
            val title = parcel.readString() ?: ""
            val description = parcel.readString() ?: ""
            val imageCount = parcel.readInt()
            // Exactly imageCount strings must be read here, because reading more or fewer would
            // shift every later field.
            val images = ArrayList<String>(imageCount).also { list -> repeat(imageCount) { list.add(parcel.readString() ?: "") } }
            val videoCount = parcel.readInt()
            val videos = ArrayList<CommunityVideoEntity>(videoCount).also { list -> repeat(videoCount) { list.add(parcelableCreator<CommunityVideoEntity>().createFromParcel(parcel)) } }
            val tags = parcel.createStringArrayList() ?: ArrayList()
            val questionId = parcel.readString() ?: ""
            val rsGameId = parcel.readString() ?: ""
            val tagActivityId = parcel.readString() ?: ""
            val tagActivityName = parcel.readString() ?: ""
            val type = parcel.readString() ?: ""
            val gameEntity = if (parcel.readInt() != 0) parcelableCreator<GameEntity>().createFromParcel(parcel) else null

            // The arguments are passed by position, so rsGameId becomes gameId.
            return QuestionDraftEntity(id, communityId, bbs, title, description, images,
                    videos, tags, questionId, rsGameId, tagActivityId, tagActivityName, type, gameEntity)
        }

        override fun newArray(size: Int): Array<QuestionDraftEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionDraftEntity> = Creator()
    }
}
