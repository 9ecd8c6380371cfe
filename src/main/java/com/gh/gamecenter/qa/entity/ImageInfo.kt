/*
 * Carries an image's width and height, both defaulting to 0, and can be written to and rebuilt
 * from a Parcel.
 */
package com.gh.gamecenter.qa.entity

import android.os.Parcel
import android.os.Parcelable

data class ImageInfo(
        var width: Int = 0,
        var height: Int = 0
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Width is written before height, and createFromParcel reads them in that same order; changing
     * only one side would swap the two dimensions.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(width)
        writeInt(height)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageInfo> = object : Parcelable.Creator<ImageInfo> {
            override fun createFromParcel(source: Parcel): ImageInfo = ImageInfo(
                    source.readInt(),
                    source.readInt()
            )

            override fun newArray(size: Int): Array<ImageInfo?> = arrayOfNulls(size)
        }
    }
}
