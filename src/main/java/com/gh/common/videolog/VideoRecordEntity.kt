/*
 * Holds one video record, with a random UUID id, a video id and a time, and writes it to and reads
 * it from a Parcel by hand.
 */
package com.gh.common.videolog

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.UUID

@Keep
data class VideoRecordEntity(
    val id: String = UUID.randomUUID().toString(),
    var videoId: String = "",
    var time: Long = 0L
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(videoId)
        parcel.writeLong(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoRecordEntity> {
        override fun createFromParcel(parcel: Parcel): VideoRecordEntity {
            // Reads in the order writeToParcel wrote them (id, videoId, time); changing one order
            // without the other would swap the values.
            return VideoRecordEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<VideoRecordEntity?> {
            return arrayOfNulls(size)
        }
    }
}
