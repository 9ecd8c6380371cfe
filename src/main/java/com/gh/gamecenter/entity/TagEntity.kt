/*
 * Holds a tag's id, name, icon, description and color, taking id from the JSON key _id, and
 * round-trips all five through a Parcel.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TagEntity(
    @SerializedName("_id")
    var id: String? = null, var name: String? = null,
    var icon: String? = null, var des: String? = null, var color: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // All five fields are nullable strings written in a fixed order. createFromParcel reads
        // them back by position, so reordering either side would swap fields between each other.
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeString(des)
        parcel.writeString(color)
    }

    companion object CREATOR : Parcelable.Creator<TagEntity> {
        override fun createFromParcel(parcel: Parcel): TagEntity {
            return TagEntity(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TagEntity?> {
            return arrayOfNulls(size)
        }
    }
}
