/*
 * Holds a compact game record mapped from JSON by Gson and passed between Android components as a
 * Parcelable; getters derive the display name and icon from the raw fields, and toGameEntity
 * copies them into a GameEntity.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SimpleGame(

        @SerializedName("_id")
        var id: String? = null,

        @SerializedName("name")
        var mName: String? = "",

        @SerializedName("name_suffix")
        var nameSuffix: String? = null,

        @SerializedName("icon")
        private var mIcon: String? = null,

        @SerializedName("ori_icon")
        private var mRawIcon: String? = null,

        @SerializedName("icon_subscript")
        var iconSubscript: String? = null,

        var active: Boolean = false) : Parcelable {

    val defaultIcon: String
        get() = mIcon ?: ""

    /**
     * Prefers the original icon and falls back to the default one, then to an empty string.
     */
    val icon: String
        get() = mRawIcon ?: mIcon ?: ""

    /**
     * Drops one trailing dot before appending the suffix, so "Game." with suffix "HD" gives
     * "GameHD".
     */
    val name: String
        get() = mName?.removeSuffix(".") + (nameSuffix ?: "")

    fun toGameEntity(): GameEntity {
        // Copies the fields into a new GameEntity; active is not carried over.
        val gameEntity = GameEntity(id ?: "", name)
        gameEntity.nameSuffix = nameSuffix ?: ""
        gameEntity.icon = mIcon
        gameEntity.rawIcon = mRawIcon
        gameEntity.iconSubscript = iconSubscript

        return gameEntity
    }

    /**
     * Reads fields in the exact order writeToParcel writes them, with active decoded from an int
     * where any nonzero value is true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(mName)
        parcel.writeString(nameSuffix)
        parcel.writeString(mIcon)
        parcel.writeString(mRawIcon)
        parcel.writeString(iconSubscript)
        parcel.writeInt(if (active) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SimpleGame> {
        override fun createFromParcel(parcel: Parcel): SimpleGame {
            return SimpleGame(parcel)
        }

        override fun newArray(size: Int): Array<SimpleGame?> {
            return arrayOfNulls(size)
        }
    }

}
