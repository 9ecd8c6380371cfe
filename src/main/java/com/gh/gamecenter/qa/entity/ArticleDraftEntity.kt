/*
 * Carries a saved article draft (id, text, counters, time, community, tag activity, type and an
 * optional game) and makes it Parcelable by hand. writeToParcel writes each field in a fixed
 * sequence, and CREATOR.createFromParcel reads them back in that same sequence, so the two must
 * always be changed together.
 */
package com.gh.gamecenter.qa.entity

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.GameEntity
import com.google.gson.annotations.SerializedName

data class ArticleDraftEntity(@SerializedName("_id") var id: String = "",
                              val title: String = "",
                              var content: String = "",
                              val count: Count = Count(),
                              val time: Time = Time(),
                              @SerializedName("article_id") val articleId: String = "",
                              val community: CommunityEntity = CommunityEntity(),
                              @SerializedName("tag_activity_id") var tagActivityId: String = "",
                              @SerializedName("tag_activity_name") var tagActivityName: String = "",
                              var type: String? = "",
                              var gameEntity: GameEntity? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleDraftEntity> = object : Parcelable.Creator<ArticleDraftEntity> {
            override fun createFromParcel(parcel: Parcel): ArticleDraftEntity {
                // Reads fields strictly in writeToParcel's order; adding, removing or reordering a
                // field on only one side shifts every later read onto the wrong data.
                return ArticleDraftEntity(
                        id = parcel.readString(),
                        title = parcel.readString(),
                        content = parcel.readString(),
                        count = parcelableCreator<Count>().createFromParcel(parcel),
                        time = Time.CREATOR.createFromParcel(parcel),
                        articleId = parcel.readString(),
                        community = CommunityEntity.CREATOR.createFromParcel(parcel),
                        tagActivityId = parcel.readString(),
                        tagActivityName = parcel.readString(),
                        type = parcel.readString(),
                        gameEntity = if (parcel.readInt() != 0) parcelableCreator<GameEntity>().createFromParcel(parcel) else null)
            }

            override fun newArray(size: Int): Array<ArticleDraftEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(content)
        // Nested non-null objects are written inline with no presence marker, so the reader calls
        // their creators unconditionally.
        count.writeToParcel(parcel, 0)
        time.writeToParcel(parcel, 0)
        parcel.writeString(articleId)
        community.writeToParcel(parcel, 0)
        parcel.writeString(tagActivityId)
        parcel.writeString(tagActivityName)
        parcel.writeString(type)
        // A nullable game is written as 1 followed by its own parcel data, or as a lone 0 when
        // null; for example, a draft without a game adds just one int.
        gameEntity?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: kotlin.run { parcel.writeInt(0) }
    }
}
