/*
 * Holds a shop commodity with its price in energy, shelf timing, cover image and a nested tag with
 * display style, filled from JSON through Gson field names and passed between Android components
 * as a Parcelable. Each of the three classes writes its properties to a Parcel in a fixed order,
 * and its Creator reads them back in that same order. The outer record writes its tag inline, and
 * the tag writes its style inline, so the reads must nest in the same way.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and any JSON
 * key that is absent keeps its default value.
 */
data class CommodityEntity(
    @SerializedName("_id")
    var id: String = "",
    var name: String = "",
    var type: String = "",
    var status: String = "",
    @SerializedName("show_origin_energy")
    var showOriginEnergy: Boolean = false,
    @SerializedName("origin_energy")
    var originEnergy: Int = 0,
    var energy: Int = 0,
    @SerializedName("shelve_timestamp")
    var shelveTimestamp: Long = 0,
    @SerializedName("show_shelve_timer")
    var showShelveTimer: Boolean = false,
    @SerializedName("shelve_timer_before_days")
    var shelveTimerBeforeDays: Int = 0,
    @SerializedName("off_shelve_timestamp")
    var offShelveTimestamp: Long = 0,
    @SerializedName("show_off_shelve_timer")
    var showOffShelveTimer: Boolean = false,
    @SerializedName("off_shelve_timer_before_days")
    var offShelveTimerBeforeDays: Int = 0,
    @SerializedName("cover_image")
    var coverImage: String = "",
    @SerializedName("total_exchange_num")
    var totalExchangeNum: Int = 0,
    var tag: CommodityTagEntity = CommodityTagEntity()
) : Parcelable {
    /**
     * Returns 0 because none of these properties holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcels are read by position, so any new property must be written here and read in
     * createFromParcel at the same place. Booleans go out as ints, for example true becomes 1 and
     * is read back as 1 != 0, which is true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(type)
        dest.writeString(status)
        dest.writeInt(if (showOriginEnergy) 1 else 0)
        dest.writeInt(originEnergy)
        dest.writeInt(energy)
        dest.writeLong(shelveTimestamp)
        dest.writeInt(if (showShelveTimer) 1 else 0)
        dest.writeInt(shelveTimerBeforeDays)
        dest.writeLong(offShelveTimestamp)
        dest.writeInt(if (showOffShelveTimer) 1 else 0)
        dest.writeInt(offShelveTimerBeforeDays)
        dest.writeString(coverImage)
        dest.writeInt(totalExchangeNum)
        // The tag is written through its own writeToParcel rather than writeParcelable, so no
        // class name or null marker comes before its fields.
        tag.writeToParcel(dest, 0)
    }

    class Creator : Parcelable.Creator<CommodityEntity> {
        override fun createFromParcel(parcel: Parcel): CommodityEntity {
            // Arguments follow the constructor order, which matches the write order above. The !!
            // on each readString turns a null in the parcel into a NullPointerException.
            return CommodityEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                CommodityTagEntity.CREATOR.createFromParcel(parcel)!!
            )
        }

        /**
         * Used by the framework when it unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<CommodityEntity?> {
            return arrayOfNulls(size)
        }
    }

    data class CommodityTagEntity(
        @SerializedName("_id")
        var id: String = "",
        var name: String = "",
        var style: CommodityTagStyleEntity = CommodityTagStyleEntity()
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            // Putting the style inline makes the tag's parcel layout id, name, background, color.
            style.writeToParcel(dest, 0)
        }

        class Creator : Parcelable.Creator<CommodityTagEntity> {
            override fun createFromParcel(parcel: Parcel): CommodityTagEntity {
                return CommodityTagEntity(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    CommodityTagStyleEntity.CREATOR.createFromParcel(parcel)!!
                )
            }

            override fun newArray(size: Int): Array<CommodityTagEntity?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<CommodityTagEntity> = Creator()
        }
    }

    data class CommodityTagStyleEntity(
        var background: String = "",
        var color: String = ""
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(background)
            dest.writeString(color)
        }

        class Creator : Parcelable.Creator<CommodityTagStyleEntity> {
            override fun createFromParcel(parcel: Parcel): CommodityTagStyleEntity {
                // Reads background and then color, in the order writeToParcel wrote them.
                return CommodityTagStyleEntity(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CommodityTagStyleEntity?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<CommodityTagStyleEntity> = Creator()
        }
    }

    /**
     * This is the entry point the framework uses to rebuild the whole record, tag and style
     * included.
     */
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CommodityEntity> = Creator()
    }
}
