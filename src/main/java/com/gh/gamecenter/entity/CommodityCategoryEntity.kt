/*
 * Holds a category, whose Gson "_id" field maps to id, and copies it through a Parcel as two
 * strings, id then name.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CommodityCategoryEntity(
        @SerializedName("_id") var id: String = "",
        var name: String = ""
) : Parcelable {

    /**
     * The !! throws if a read string is null; data written by writeToParcel holds none, because
     * both fields are non-null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommodityCategoryEntity> {
        override fun createFromParcel(parcel: Parcel): CommodityCategoryEntity {
            return CommodityCategoryEntity(parcel)
        }

        override fun newArray(size: Int): Array<CommodityCategoryEntity?> {
            return arrayOfNulls(size)
        }
    }
}
