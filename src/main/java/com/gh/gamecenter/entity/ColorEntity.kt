/*
 * Pairs two strings, color and value, and flattens them into a Parcel in that fixed order so
 * CREATOR can rebuild the entity by reading them back.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

data class ColorEntity(
    var color: String = "",
    var value: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
        parcel.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ColorEntity> {
            override fun createFromParcel(parcel: Parcel): ColorEntity {
                // Reads must follow writeToParcel's order: the first string becomes color and the
                // second value, so swapping either side silently exchanges the fields.
                return ColorEntity(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ColorEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
