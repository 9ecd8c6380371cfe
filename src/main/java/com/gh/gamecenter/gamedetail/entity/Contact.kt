/*
 * Holds one contact entry made of four strings and makes it Parcelable, so it can be passed
 * between Android components.
 */
package com.gh.gamecenter.gamedetail.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Contact(
        var hint: String = "",
        var key: String = "",
        var qq: String = "",
        var type: String = ""
) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them. Each !! throws if that
     * string was written as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(hint)
            writeString(key)
            writeString(qq)
            writeString(type)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild Contact instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<Contact> {
        override fun createFromParcel(parcel: Parcel): Contact {
            return Contact(parcel)
        }

        override fun newArray(size: Int): Array<Contact?> {
            return arrayOfNulls(size)
        }
    }
}
