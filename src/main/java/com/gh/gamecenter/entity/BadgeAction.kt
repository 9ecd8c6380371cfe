/*
 * Holds the text of one badge action and makes it Parcelable, so it can pass between Android
 * components through a Parcel.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

data class BadgeAction(
        var text: String = ""
) : Parcelable {

    /**
     * Reads back the single string that writeToParcel wrote; the !! throws if that string in the
     * parcel is null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BadgeAction> {
        override fun createFromParcel(parcel: Parcel): BadgeAction {
            return BadgeAction(parcel)
        }

        override fun newArray(size: Int): Array<BadgeAction?> {
            return arrayOfNulls(size)
        }
    }
}
