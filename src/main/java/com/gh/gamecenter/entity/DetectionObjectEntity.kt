/*
 * Carries a text, a list of package names and the assign_download integers, filled by Gson and
 * moved through Parcels. Each list is written as its size followed by its elements, and the
 * constructor reads them in the same order.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DetectionObjectEntity(val text: String = "",
                                 val packages: ArrayList<String> = ArrayList(),
                                 @SerializedName("assign_download") var assignDownload: ArrayList<Int> = ArrayList()
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            ArrayList<String>().apply {
                // The count is read once when the range is built, then that many strings follow.
                // For example, ["a","b"] arrives as 2, "a", "b", and a null entry becomes "".
                for (i in 0 until parcel.readInt()) {
                    add(parcel.readString() ?: "")
                }
            },
            ArrayList<Int>().apply {
                // This list must be read after the package list because a Parcel is read
                // sequentially.
                for (i in 0 until parcel.readInt()) {
                    add(parcel.readInt())
                }
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeInt(packages.size)
        packages.forEach {
            parcel.writeString(it)
        }
        parcel.writeInt(assignDownload.size)
        assignDownload.forEach {
            parcel.writeInt(it)
        }
    }

    companion object CREATOR : Parcelable.Creator<DetectionObjectEntity> {
        override fun createFromParcel(parcel: Parcel): DetectionObjectEntity {
            return DetectionObjectEntity(parcel)
        }

        override fun newArray(size: Int): Array<DetectionObjectEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
