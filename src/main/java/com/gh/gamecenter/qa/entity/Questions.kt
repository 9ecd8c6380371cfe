/*
 * Models a question that Gson parses from JSON and that can also travel in an Android Parcel.
 * writeToParcel writes each constructor field in a fixed order, and the private Parcel
 * constructor, reached through CREATOR.createFromParcel, reads them back in that same order. Each
 * list goes out as its size followed by its elements. The brief property is neither written nor
 * read.
 */
package com.gh.gamecenter.qa.entity

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.gh.common.annotation.SyncField
import com.gh.gamecenter.entity.MeEntity
import com.google.gson.annotations.SerializedName

data class Questions(
        @SerializedName("_id")
        var id: String = "",
        var title: String? = "",
        @SerializedName("community_name")
        var communityName: String? = "",
        @SerializedName("answer_count")
        @SyncField(syncNames = ["ANSWER_COUNT"])
        var answerCount: Int = 0,
        var description: String? = "",
        var videos: MutableList<CommunityVideoEntity> = mutableListOf(),
        var images: ArrayList<String> = arrayListOf(),
        @SerializedName("images_info")
        var imagesInfo: ArrayList<ImageInfo> = arrayListOf(),
        val time: Long = 0L,
        var me: MeEntity = MeEntity(),
        val count: Count = Count()
) : Parcelable {
    /** Text summary a search hit carries (read by the newest-search rows); not parcelled. */
    var brief: String? = ""

    /**
     * Reads fields strictly in writeToParcel's order, so reordering or adding a field on one side
     * only makes every later read return the wrong data. The !! holds because writeToParcel writes
     * the non-null id.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            mutableListOf<CommunityVideoEntity>().apply {
                // The size written just before the videos controls the loop; for example, a 2
                // means two CommunityVideoEntity records follow.
                repeat(parcel.readInt()) {
                    add(parcelableCreator<CommunityVideoEntity>().createFromParcel(parcel))
                }
            },
            arrayListOf<String>().apply {
                repeat(parcel.readInt()) {
                    // Entries read back as nullable strings; a null is stored as an empty string
                    // so the element count still matches what writeToParcel wrote.
                    add(parcel.readString() ?: "")
                }
            },
            arrayListOf<ImageInfo>().apply {
                repeat(parcel.readInt()) {
                    add(ImageInfo.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readLong(),
            MeEntity.CREATOR.createFromParcel(parcel),
            parcelableCreator<Count>().createFromParcel(parcel)) {
    }

    /**
     * Every list is written as its size first, so the constructor knows how many elements to read
     * back; nested objects are written inline with flags 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(communityName)
        parcel.writeInt(answerCount)
        parcel.writeString(description)
        parcel.writeInt(videos.size)
        videos.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(images.size)
        images.forEach {
            parcel.writeString(it)
        }
        parcel.writeInt(imagesInfo.size)
        imagesInfo.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeLong(time)
        me.writeToParcel(parcel, 0)
        count.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion as the class's CREATOR field when unparcelling, and newArray
     * returns an all-null array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<Questions> {
        override fun createFromParcel(parcel: Parcel): Questions {
            return Questions(parcel)
        }

        override fun newArray(size: Int): Array<Questions?> {
            return arrayOfNulls(size)
        }
    }
}
