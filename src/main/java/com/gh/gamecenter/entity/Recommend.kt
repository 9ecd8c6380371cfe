/*
 * Carries a subscript label and a description for a recommendation, and flattens them to an
 * Android Parcel as two strings in field order.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

data class Recommend(val subscript: String = "",
                     val description: String = "") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subscript)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Recommend> {
        override fun createFromParcel(parcel: Parcel): Recommend {
            // Reads the two strings back in the order writeToParcel wrote them, forced non-null
            // since both fields are non-null.
            return Recommend(parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Recommend?> {
            return arrayOfNulls(size)
        }
    }
}
