/*
 * Holds one community entry that Gson reads from JSON and that Android passes between components
 * as a Parcel. Gson accepts either "_id" or "id" for the id, and either "icon" or "ori_icon" for
 * the icon. writeToParcel writes six strings, then a flag, then an optional nested SimpleGame. The
 * Parcel constructor reads them back in that exact order, so the two must change together.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CommunityEntity(@SerializedName("_id", alternate = ["id"]) var id: String = "",
                           var name: String = "",
                           var refreshSort: String = "choiceness",
                           @SerializedName("icon", alternate = ["ori_icon"]) var icon: String? = "",
                           @SerializedName("icon_subscript") var iconSubscript: String? = null,
                           var type: String = "game_bbs",
                           var game: SimpleGame? = null) : Parcelable {
    /**
     * Passes "choiceness" as refreshSort explicitly and leaves the remaining fields at their
     * defaults.
     */
    constructor(id: String = "", name: String = "") : this(id, name, "choiceness")

    /**
     * A null string read for a non-null field becomes "", so a missing refreshSort turns into ""
     * rather than "choiceness". icon and iconSubscript keep null. A flag of 0 means no game; any
     * other value lets SimpleGame's creator read the bytes that follow.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readString(),
            parcel.readString() ?: "",
            parcel.readInt().let { if (it == 0) null else SimpleGame.CREATOR.createFromParcel(parcel) }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(refreshSort)
        parcel.writeString(icon)
        parcel.writeString(iconSubscript)
        parcel.writeString(type)
        // The 1/0 marker tells the reader whether SimpleGame data follows, because a Parcel cannot
        // otherwise signal an absent nested object.
        if (game != null) {
            parcel.writeInt(1)
            game?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityEntity> = object : Parcelable.Creator<CommunityEntity> {
            override fun createFromParcel(parcel: Parcel): CommunityEntity {
                return CommunityEntity(parcel)
            }

            override fun newArray(size: Int): Array<CommunityEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
