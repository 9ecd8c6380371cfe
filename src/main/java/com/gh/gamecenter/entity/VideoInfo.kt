/*
 * Carries a video's width and height, both defaulting to 0, and parcels them as two ints that
 * CREATOR reads back in the same width-then-height order.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

data class VideoInfo(var width: Int = 0,
                     var height: Int = 0) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Swapping these writes without also changing CREATOR would swap width and height on the
     * receiving side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoInfo> {
            override fun createFromParcel(parcel: Parcel) = VideoInfo(
                    parcel.readInt(),
                    parcel.readInt()
            )

            override fun newArray(size: Int): Array<VideoInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
