/*
 * Holds a video link's title, category, link and tag activity fields as nullable strings that
 * default to empty. It parcels them as five strings in declaration order.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

data class VideoLinkEntity(
    val title: String? = "",
    val categoryId: String? = "",
    val link: String? = "",
    val tagActivityId: String? = "",
    val tagActivityName: String? = ""
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(categoryId)
        parcel.writeString(link)
        parcel.writeString(tagActivityId)
        parcel.writeString(tagActivityName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoLinkEntity> = object : Parcelable.Creator<VideoLinkEntity> {
            // Reads the five strings back in the order they were written. A null stays null here;
            // it is not replaced with an empty string as in VideoEntity's reader.
            override fun createFromParcel(parcel: Parcel) =
                VideoLinkEntity(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int): Array<VideoLinkEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
