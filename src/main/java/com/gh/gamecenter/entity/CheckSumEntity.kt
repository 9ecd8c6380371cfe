/*
 * Holds one privacy policy string, mapped by Gson from the privacy_policy key, and carries it
 * through a Parcel as a single string written and read back in the same position.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CheckSumEntity(
    @SerializedName("privacy_policy")
    var privacyPolicy: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(privacyPolicy)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckSumEntity> {
            override fun createFromParcel(parcel: Parcel): CheckSumEntity {
                // The non-null assertion holds because writeToParcel always writes the non-null
                // privacyPolicy field.
                return CheckSumEntity(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CheckSumEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
