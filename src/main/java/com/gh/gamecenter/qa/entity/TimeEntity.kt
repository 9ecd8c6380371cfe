/*
 * Holds four Long timestamps and makes them parcelable: writeToParcel and createFromParcel must
 * keep the same field order.
 */
package com.gh.gamecenter.qa.entity

import android.os.Parcel
import android.os.Parcelable

data class TimeEntity(
        var create: Long = 0,
        var update: Long = 0,
        var edit: Long = 0,
        var upload: Long = 0
) : Parcelable {
    /**
     * Returns 0 because nothing but plain longs is written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order is create, update, edit, upload; adding a field means appending it in both
        // places.
        dest.writeLong(create)
        dest.writeLong(update)
        dest.writeLong(edit)
        dest.writeLong(upload)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeEntity> = object : Parcelable.Creator<TimeEntity> {
            override fun createFromParcel(source: Parcel): TimeEntity {
                // Arguments are evaluated left to right, so the reads land in create, update,
                // edit, upload order.
                return TimeEntity(source.readLong(), source.readLong(),
                        source.readLong(), source.readLong())
            }

            override fun newArray(size: Int): Array<TimeEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

}
