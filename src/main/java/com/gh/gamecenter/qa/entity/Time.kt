/*
 * Carries a create and an update Long so a Time can be passed through a Parcel.
 */
package com.gh.gamecenter.qa.entity

import android.os.Parcel
import android.os.Parcelable

data class Time(val create: Long = 0,
                val update: Long = 0) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order, create then update, must match the read order in createFromParcel.
        dest.writeLong(create)
        dest.writeLong(update)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Time> = object : Parcelable.Creator<Time> {
            override fun createFromParcel(source: Parcel): Time {
                // Kotlin evaluates arguments left to right, so the first readLong fills create and
                // the second fills update.
                return Time(source.readLong(), source.readLong())
            }

            override fun newArray(size: Int): Array<Time?> {
                return arrayOfNulls(size)
            }
        }
    }

}
