/*
 * Game detail tip that travels as a Parcelable, with its title written inline instead of as a
 * separate parcelable.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A tip shown on the game detail page: an icon, a coloured title and its text.
 */
data class TipsEntity(
        var icon: String = "",
        var title: TitleEntity? = null,
        var des: String = ""
) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            if (parcel.readInt() != 0) TitleEntity.CREATOR.createFromParcel(parcel) else null,
            parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        // A 1 or 0 flag comes before the title so the constructor knows whether TitleEntity fields
        // follow. With a null title the parcel holds icon, 0, des, and reading 0 yields null
        // before des is read.
        title?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(des)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TipsEntity> {
        override fun createFromParcel(parcel: Parcel): TipsEntity {
            return TipsEntity(parcel)
        }

        override fun newArray(size: Int): Array<TipsEntity?> {
            return arrayOfNulls(size)
        }
    }
}
