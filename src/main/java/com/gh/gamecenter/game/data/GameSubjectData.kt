/*
 * Carries a subject's display options and can be passed through an Android Parcel. writeToParcel
 * and the Parcel constructor must handle the fields in the same order (name, tag, position,
 * isOrder, briefStyle, isShowSuffix), because a Parcel keeps no field names. Booleans travel as
 * ints, with 1 for true.
 */
package com.gh.gamecenter.game.data

import android.os.Parcel
import android.os.Parcelable

data class GameSubjectData(val name: String? = "",
                           val tag: String? = "",
                           val position: Int? = 0,
                           val isOrder: Boolean,
                           val briefStyle: String = "",
                           val isShowSuffix: Boolean = true) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            },
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(tag)
        // 先写入 position 是否为空的标记，再写入值
        if (position != null) {
            // For position 5 the parcel gets 1 and then 5; for null it gets only 0.
            parcel.writeInt(1)
            parcel.writeInt(position)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (isOrder) 1 else 0)
        parcel.writeString(briefStyle)
        parcel.writeInt(if (isShowSuffix) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameSubjectData> {
        override fun createFromParcel(parcel: Parcel): GameSubjectData {
            return GameSubjectData(parcel)
        }

        override fun newArray(size: Int): Array<GameSubjectData?> {
            return arrayOfNulls(size)
        }
    }

}
