/*
 * Home appearance settings read from JSON by Gson and passed between Android components as a
 * Parcelable with a hand-written creator; writeToParcel and createFromParcel must keep the same
 * field order.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HomeSetting(
        var image: String = "",
        @SerializedName("text_color")
        val textColor: String = "#FFFFFF",
        @SerializedName("placeholder_color")
        val placeholderColor: String = "#5C9599"
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(textColor)
        parcel.writeString(placeholderColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeSetting> {
        override fun createFromParcel(parcel: Parcel): HomeSetting {
            // Reads image, textColor and placeholderColor in write order; each !! throws if that
            // string was written as null.
            return HomeSetting(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<HomeSetting?> {
            return arrayOfNulls(size)
        }
    }
}
