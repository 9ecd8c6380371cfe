/*
 * A badge with text, color, icon and an optional article id that Gson fills from JSON. It is
 * copied through a Parcel as four strings in a fixed order.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Auth(
        val text: String = "",
        val color: String = "",
        val icon: String = "",
        @SerializedName("article_id") val articleId: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(color)
        parcel.writeString(icon)
        // articleId may be null. writeString accepts null and readString returns it, so null
        // round-trips unchanged, while the three fields before it fall back to the empty string.
        parcel.writeString(articleId)
    }

    companion object CREATOR : Parcelable.Creator<Auth> {
        override fun createFromParcel(parcel: Parcel): Auth {
            return Auth(
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Auth?> {
            return arrayOfNulls(size)
        }
    }


}
