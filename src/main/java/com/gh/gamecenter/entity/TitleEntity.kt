/*
 * Coloured title made Parcelable by hand, writing color and then value; null strings come back as
 * empty.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A title text with its colour ("#RRGGBB").
 */
data class TitleEntity(
        var color: String = "",
        var value: String = ""
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "")

    /**
     * TipsEntity calls this method and TitleEntity.CREATOR directly inside its own parcel, so
     * changing this order breaks reading of both classes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TitleEntity> {
        override fun createFromParcel(parcel: Parcel): TitleEntity {
            return TitleEntity(parcel)
        }

        override fun newArray(size: Int): Array<TitleEntity?> {
            return arrayOfNulls(size)
        }
    }
}
