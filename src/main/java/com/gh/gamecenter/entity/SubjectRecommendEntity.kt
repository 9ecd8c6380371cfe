/*
 * Holds one recommended subject entry parsed by Gson, where the link, text and type fields accept
 * either of two JSON keys. It can also be passed between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in that same order through the primary constructor. Any field added, removed or reordered must
 * change in both places.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.core.graphics.ColorUtils

data class SubjectRecommendEntity(
        @SerializedName(value = "link", alternate = ["link_id"])
        var link: String? = null,
        @SerializedName("name_normal")
        var nameNormal: String? = null,
        @SerializedName(value = "text", alternate = ["link_text"])
        var text: String? = null,
        var icon: String? = null,
        var name: String? = null,
        @SerializedName(value = "type", alternate = ["link_type"])
        var type: String? = null,
        var order: Boolean = false,
        var default: Boolean = false,
        @SerializedName("icon_select")
        var iconSelect: String = "",
        @SerializedName("icon_unselect")
        var iconUnselect: String = "",
        @SerializedName("js_code")
        var animationCode: String = "",
        var display: Display = Display(),
        var useLightStyle: Boolean = false,
        var primaryColor: Int = -1) : Parcelable {

    init {
        if (primaryColor == -1) {
            useLightStyle = ColorUtils.calculateLuminance(primaryColor) < 0.5
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(link)
        parcel.writeString(nameNormal)
        parcel.writeString(text)
        parcel.writeString(icon)
        parcel.writeString(name)
        parcel.writeString(type)
        // Booleans are stored as ints, with 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (order) 1 else 0)
        parcel.writeInt(if (default) 1 else 0)
        parcel.writeString(iconSelect)
        parcel.writeString(iconUnselect)
        parcel.writeString(animationCode)
        // The nested Display writes its own fields inline here with flags 0. The reader restores
        // them at this same position with Display.CREATOR, so they sit between animationCode and
        // useLightStyle.
        display.writeToParcel(parcel, 0)
        parcel.writeInt(if (useLightStyle) 1 else 0)
        parcel.writeInt(primaryColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SubjectRecommendEntity> {
        override fun createFromParcel(parcel: Parcel): SubjectRecommendEntity {
            // The arguments are positional and must match the write order exactly. The three !!
            // calls cover fields declared non-null, so writeToParcel never writes null into those
            // slots.
            return SubjectRecommendEntity(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    Display.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<SubjectRecommendEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubjectRecommendEntity> = Creator()
    }
}
