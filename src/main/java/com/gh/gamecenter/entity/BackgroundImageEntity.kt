/*
 * Background image setting carried between screens as a Parcelable. The Parcel constructor reads
 * id, url, opacity, blur and name in exactly the order writeToParcel writes them.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A personal-page background image; opacity (0-100) and blur (0-25) are the values the user set
 * in the preview.
 */
data class BackgroundImageEntity(
        @SerializedName("_id")
        var id: String = "",
        var url: String = "",
        var opacity: Int = 100,
        var blur: Int = 0,
        var name: String = ""
) : Parcelable {

    /**
     * Null strings read back as empty. Opacity and blur come back as written, so a parcel written
     * with opacity 60 and blur 10 restores 60 and 10 rather than the defaults 100 and 0.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(url)
        parcel.writeInt(opacity)
        parcel.writeInt(blur)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BackgroundImageEntity> {
        override fun createFromParcel(parcel: Parcel): BackgroundImageEntity {
            return BackgroundImageEntity(parcel)
        }

        override fun newArray(size: Int): Array<BackgroundImageEntity?> {
            return arrayOfNulls(size)
        }
    }
}
