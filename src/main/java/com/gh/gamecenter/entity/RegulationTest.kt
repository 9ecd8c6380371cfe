/*
 * Holds a status and a rank and makes them Parcelable by hand: writeToParcel writes status then
 * rank, and CREATOR reads them back in that order.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

data class RegulationTest(
    var status: String = "",
    var rank: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeInt(rank)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the static field Android looks up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<RegulationTest> {
        override fun createFromParcel(parcel: Parcel): RegulationTest {
            // The read order must match writeToParcel, and !! throws if the string read is null.
            return RegulationTest(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<RegulationTest?> {
            return arrayOfNulls(size)
        }
    }
}
