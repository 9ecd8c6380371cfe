/*
 * Describes a zone by style, link and status (default "off"), with an ordered list of
 * ZoneContentEntity blocks, and copies it through a Parcel by hand. The list is written as a count
 * followed by each block's inline writeToParcel. The Parcel constructor reads the three strings
 * and then that many blocks back in the same order.
 */
package com.gh.gamecenter.gamedetail.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ZoneEntity(var style: String = "", var link: String = "", var status: String = "off", var content: ArrayList<ZoneContentEntity> = arrayListOf()) : Parcelable {

    /**
     * Content is never null here: a count of 0 rebuilds an empty list.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        ArrayList<ZoneContentEntity>().apply {
            repeat(source.readInt()) {
                add(ZoneContentEntity.CREATOR.createFromParcel(source))
            }
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(style)
        writeString(link)
        writeString(status)
        writeInt(content.size)
        content.forEach {
            // Blocks carry no class-name header, so the reader must use ZoneContentEntity.CREATOR,
            // not readParcelable.
            it.writeToParcel(this, 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZoneEntity> = ZoneEntityCreator()
    }

    class ZoneEntityCreator : Parcelable.Creator<ZoneEntity> {
        override fun createFromParcel(source: Parcel): ZoneEntity {
            return ZoneEntity(source)
        }

        override fun newArray(size: Int): Array<ZoneEntity?> {
            return arrayOfNulls(size)
        }
    }
}
