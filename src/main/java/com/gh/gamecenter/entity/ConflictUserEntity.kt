/*
 * Pairs a conflicting User with the register_type string from JSON. In the parcel it is stored as
 * a presence flag, an optional User, and then the string.
 */
package com.gh.gamecenter.entity

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ConflictUserEntity(val user: User? = null, @SerializedName("register_type") var registerType: String = "") : Parcelable {
    /**
     * Gets User's creator through kotlinx.parcelize's parcelableCreator. The reads mirror
     * writeToParcel, so a flag of 0 yields a null user before the string is read.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it == 0) null else parcelableCreator<User>().createFromParcel(parcel) },
            parcel.readString() ?: "") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (user != null) {
            parcel.writeInt(1)
            user.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(registerType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes it the static creator field that Android's Parcelable
     * lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<ConflictUserEntity> {
        override fun createFromParcel(parcel: Parcel): ConflictUserEntity {
            return ConflictUserEntity(parcel)
        }

        override fun newArray(size: Int): Array<ConflictUserEntity?> {
            return arrayOfNulls(size)
        }
    }
}
