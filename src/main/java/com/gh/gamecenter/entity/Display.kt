/*
 * Holds three display switches for a section and parcels them as ints in the order slide,
 * recommend, refresh.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

data class Display(var slide: Boolean = true, var recommend: Boolean = true, var refresh: Boolean = false /* 板块是否需要热议 */
) : Parcelable {
    /**
     * Any nonzero int reads as true, while the writer only emits 1 or 0. Reordering these reads
     * relative to writeToParcel would swap the flags.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (slide) 1 else 0)
        parcel.writeInt(if (recommend) 1 else 0)
        parcel.writeInt(if (refresh) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Display> {
        override fun createFromParcel(parcel: Parcel): Display {
            return Display(parcel)
        }

        override fun newArray(size: Int): Array<Display?> {
            return arrayOfNulls(size)
        }
    }
}
