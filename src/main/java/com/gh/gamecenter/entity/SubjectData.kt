/*
 * Carries the settings of a subject list through Android Parcels. writeToParcel writes the fields
 * in a fixed order, and Creator reads them back in that same order. Both methods must change
 * together.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

data class SubjectData(
    var subjectId: String?,
    var subjectName: String?,
    var isOrder: Boolean?,
    var sort: String = "",
    var filter: String = "",
    var tagType: String? = "",
    var briefStyle: String = "",
    var showSuffix: Boolean = true,
    var requireUpdateSetting: Boolean = false
) : Parcelable, Cloneable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The createFromParcel reads follow this write order one for one. The two booleans are stored
     * as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subjectId)
        parcel.writeString(subjectName)
        // A presence flag, followed by the value only when isOrder is set
        if (isOrder != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isOrder!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(sort)
        parcel.writeString(filter)
        parcel.writeString(tagType)
        parcel.writeString(briefStyle)
        parcel.writeInt(if (showSuffix) 1 else 0)
        parcel.writeInt(if (requireUpdateSetting) 1 else 0)
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * super.clone() copies the fields one by one into a new instance, as clone() also does.
     */
    fun deepCopy(): SubjectData {
        return super.clone() as SubjectData
    }

    class Creator : Parcelable.Creator<SubjectData> {
        override fun createFromParcel(parcel: Parcel): SubjectData {
            return SubjectData(
                parcel.readString(), parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null, parcel.readString()!!,
                parcel.readString()!!, parcel.readString(), parcel.readString()!!,
                parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SubjectData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks up this static CREATOR field when it rebuilds the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SubjectData> = Creator()
    }
}
