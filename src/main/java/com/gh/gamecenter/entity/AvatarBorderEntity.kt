/*
 * Avatar border that travels between screens as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the six fields in the same order: id, name, url, expire, energy,
 * categoryId.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * An avatar border (pendant). expire is in seconds: 0 never expires, null means not owned.
 */
data class AvatarBorderEntity(
        @SerializedName("_id")
        var id: String = "",
        var name: String = "",
        var url: String = "",
        var expire: Long? = null,
        var energy: Int = 0,
        @SerializedName("category_id")
        var categoryId: String = ""
) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readInt(),
            parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(url)
        // writeValue records a type tag. A null expire (not owned) therefore comes back as null
        // and is never confused with 0 (never expires), because readValue in the constructor
        // undoes the tag.
        parcel.writeValue(expire)
        parcel.writeInt(energy)
        parcel.writeString(categoryId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AvatarBorderEntity> {
        override fun createFromParcel(parcel: Parcel): AvatarBorderEntity {
            return AvatarBorderEntity(parcel)
        }

        override fun newArray(size: Int): Array<AvatarBorderEntity?> {
            return arrayOfNulls(size)
        }
    }
}
