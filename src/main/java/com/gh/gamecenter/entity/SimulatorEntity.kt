/*
 * Describes a simulator entry mapped from JSON by Gson, with an optional ApkEntity, and makes it
 * Parcelable. The Parcel constructor and writeToParcel share one field order; the nested apk is
 * written after a 1 or 0 presence marker so the reader knows whether to decode it.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SimulatorEntity(
        @SerializedName("_id")
        var id: String = "",

        var active: Boolean = false,

        var name: String = "",

        var type: String = "",

        @SerializedName("type_alias")
        var typeAlias: String = "",

        @SerializedName("file_type")
        var fileType: List<String> = emptyList(),

        var apk: ApkEntity? = null) : Parcelable {

    /**
     * Null strings and a null list become empty values, keeping the properties non-null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readInt() != 0,
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.createStringArrayList() ?: emptyList(),
            if (parcel.readInt() != 0) ApkEntity.CREATOR.createFromParcel(parcel) else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(typeAlias)
        parcel.writeStringList(fileType)
        // Marker 1 precedes the nested ApkEntity bytes, while 0 means no apk and nothing else
        // follows; the reader checks the same int before calling ApkEntity.CREATOR.
        if (apk != null) {
            parcel.writeInt(1)
            apk!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SimulatorEntity> {
        override fun createFromParcel(parcel: Parcel): SimulatorEntity {
            return SimulatorEntity(parcel)
        }

        override fun newArray(size: Int): Array<SimulatorEntity?> {
            return arrayOfNulls(size)
        }
    }

}
