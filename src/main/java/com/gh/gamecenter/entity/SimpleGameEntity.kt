/*
 * Holds a minimal game reference (id, name, icon) mapped from JSON, where only id is renamed from
 * "_id", and makes it Parcelable so it can travel between Android components.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SimpleGameEntity(@SerializedName("_id")
                            val id: String = "",
                            val name: String = "",
                            val icon: String = "") : Parcelable {
    /**
     * Reads the three strings in writeToParcel's order, turning a null string into an empty one so
     * the non-null fields stay non-null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SimpleGameEntity> {
        override fun createFromParcel(parcel: Parcel): SimpleGameEntity {
            return SimpleGameEntity(parcel)
        }

        override fun newArray(size: Int): Array<SimpleGameEntity?> {
            return arrayOfNulls(size)
        }
    }

}
