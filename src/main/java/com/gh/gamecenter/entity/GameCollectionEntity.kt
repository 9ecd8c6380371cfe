/*
 * Apk collection parsed from JSON and passed around as a Parcelable. writeToParcel and the Parcel
 * constructor walk the eleven fields in the same order, from id to recommend. A change on one side
 * must be matched on the other, or later values are read into the wrong fields.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A collection (合集) of a game's apks: the packages it holds, and, once grouped for the download
 * dialog, the game's apks of those packages (saveApkEntity).
 */
data class GameCollectionEntity(
        @SerializedName("_id")
        var id: String? = null,
        var name: String? = null,
        var icon: String? = null,
        @SerializedName("new_icon")
        var newIcon: String = "",
        var color: String? = null,
        var remark: String = "",
        var packages: ArrayList<String> = ArrayList(),
        var saveApkEntity: List<ApkEntity>? = null,
        var showPluggableHint: Boolean = false,
        var downloadInstruction: String = "",
        var recommend: Recommend? = null
) : Parcelable {

    /**
     * Nullable strings (id, name, icon, color) keep null across a round trip. newIcon, remark and
     * downloadInstruction fall back to "", and a null packages list becomes a new empty one.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readString() ?: "",
            parcel.createStringArrayList() ?: ArrayList(),
            parcel.createTypedArrayList(ApkEntity.CREATOR),
            parcel.readInt() != 0,
            parcel.readString() ?: "",
            parcel.readParcelable(Recommend::class.java.classLoader))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeString(newIcon)
        parcel.writeString(color)
        parcel.writeString(remark)
        parcel.writeStringList(packages)
        parcel.writeTypedList(saveApkEntity)
        // The flag travels as an int, 1 or 0, and the constructor reads any non-zero value as
        // true.
        parcel.writeInt(if (showPluggableHint) 1 else 0)
        parcel.writeString(downloadInstruction)
        // writeParcelable also records the class name, so readParcelable with Recommend's class
        // loader restores the object, and a null recommend comes back null.
        parcel.writeParcelable(recommend, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameCollectionEntity> {
        override fun createFromParcel(parcel: Parcel): GameCollectionEntity {
            return GameCollectionEntity(parcel)
        }

        override fun newArray(size: Int): Array<GameCollectionEntity?> {
            return arrayOfNulls(size)
        }
    }
}
