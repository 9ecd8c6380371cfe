/*
 * Three timestamps passed between screens as a Parcelable, written and read as plain longs.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Times of a forum video, in seconds: when it was uploaded, created and last updated.
 */
data class Time(
        var upload: Long = 0,
        var create: Long = 0,
        var update: Long = 0
) : Parcelable {

    /**
     * All three values are longs read in write order (upload, create, update). Swapping two reads
     * would raise no error and would only swap the values.
     */
    constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readLong(), parcel.readLong())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(upload)
        parcel.writeLong(create)
        parcel.writeLong(update)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Time> {
        override fun createFromParcel(parcel: Parcel): Time {
            return Time(parcel)
        }

        override fun newArray(size: Int): Array<Time?> {
            return arrayOfNulls(size)
        }
    }
}
