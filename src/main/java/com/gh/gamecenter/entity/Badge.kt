/*
 * Badge made Parcelable by hand: name and icon go as strings, then the actions as a typed list
 * rebuilt through BadgeAction.CREATOR.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * The badge a user wears: its name, icon and the actions that earn it.
 */
data class Badge(
        var name: String = "",
        var icon: String = "",
        var actions: List<BadgeAction>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.createTypedArrayList(BadgeAction.CREATOR))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(icon)
        // writeTypedList accepts a null list, and createTypedArrayList then returns null, so
        // actions stays null after a round trip instead of becoming empty.
        parcel.writeTypedList(actions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Badge> {
        override fun createFromParcel(parcel: Parcel): Badge {
            return Badge(parcel)
        }

        override fun newArray(size: Int): Array<Badge?> {
            return arrayOfNulls(size)
        }
    }
}
