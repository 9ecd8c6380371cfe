/*
 * Holds three nullable strings, type, name and tab, and parcels them in that order. CREATOR reads
 * them back by position, so a null in any field survives the round trip without failing.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

data class SpecialColumn(

        var type: String? = "",

        var name: String? = "",

        var tab: String? = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeString(tab)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpecialColumn> {
        override fun createFromParcel(parcel: Parcel): SpecialColumn {
            return SpecialColumn(
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<SpecialColumn?> {
            return arrayOfNulls(size)
        }
    }
}
