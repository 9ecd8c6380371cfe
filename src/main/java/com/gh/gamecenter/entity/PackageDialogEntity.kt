/*
 * Describes a dialog that Gson fills from JSON, using the SerializedName keys, and that moves
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must visit
 * fields in the same order, because the parcel stores values only by position. Each list is stored
 * as a count followed by its items.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PackageDialogEntity(
    @SerializedName("_id")
    val id: String = "",
    val title: String = "",
    val content: String = "",
    @SerializedName("detection_objects")
    val detectionObjects: ArrayList<DetectionObjectEntity> = arrayListOf(),
    @SerializedName("link_hint_text")
    val linkHintText: String = "",
    val links: ArrayList<LinkEntity> = arrayListOf(),
    val level: String = "HINT_SKIP",
) : Parcelable {
    /**
     * Rebuilds the entity in writeToParcel's order. A null string read back becomes an empty
     * string instead of a null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        arrayListOf<DetectionObjectEntity>().apply {
            repeat(parcel.readInt()) {
                // These items were written by their own writeToParcel with no class name, so they
                // are read straight through the creator. A count of 2 means two bodies follow.
                add(DetectionObjectEntity.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString() ?: "",
        arrayListOf<LinkEntity>().apply {
            repeat(parcel.readInt()) {
                // Links were written with writeParcelable, so readParcelable needs a class loader.
                // A null link becomes a default LinkEntity, which keeps the list size equal to the
                // count.
                add(
                    parcel.readParcelable(
                        PackageDialogEntity::class.java.classLoader
                    )
                        ?: LinkEntity())
            }
        },
        parcel.readString() ?: "",
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeInt(detectionObjects.size)
        for (it in detectionObjects) {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeString(linkHintText)
        parcel.writeInt(links.size)
        for (it in links) {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeString(level)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PackageDialogEntity> {
        override fun createFromParcel(parcel: Parcel): PackageDialogEntity {
            return PackageDialogEntity(parcel)
        }

        override fun newArray(size: Int): Array<PackageDialogEntity?> {
            return arrayOfNulls(size)
        }
    }
}
