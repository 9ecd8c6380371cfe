/*
 * Holds one entry of a question subject listing, with id read from the JSON field link, and makes
 * it Parcelable by hand. writeToParcel and CREATOR.createFromParcel walk the same field order,
 * with auth guarded by an int presence marker and tags written as a string list.
 */
package com.gh.gamecenter.qa.entity

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.gh.gamecenter.entity.Auth
import com.google.gson.annotations.SerializedName

data class AskSubjectEntity(@SerializedName("link") var id: String? = null,
                            var thumb: String? = null,
                            var type: String? = null,
                            var icon: String? = null,
                            var title: String? = null,
                            var auth: Auth? = null,
                            var description: String? = null,
                            var tags: List<String>? = null) : Parcelable {
    companion object {
        const val TAG = "AskSubjectEntity"

        @JvmField
        val CREATOR: Parcelable.Creator<AskSubjectEntity> = object : Parcelable.Creator<AskSubjectEntity> {
            override fun createFromParcel(parcel: Parcel): AskSubjectEntity {
                return AskSubjectEntity(id = parcel.readString(),
                        thumb = parcel.readString(),
                        type = parcel.readString(),
                        icon = parcel.readString(),
                        title = parcel.readString(),
                        auth = if (parcel.readInt() != 0) parcelableCreator<Auth>().createFromParcel(parcel) else null,
                        description = parcel.readString(),
                        tags = parcel.createStringArrayList())
            }

            override fun newArray(size: Int): Array<AskSubjectEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(thumb)
        parcel.writeString(type)
        parcel.writeString(icon)
        parcel.writeString(title)
        // Writes 1 then the Auth data, or only 0 when auth is null, which keeps description and
        // tags at the positions the reader expects.
        auth?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeString(description)
        // tags goes last; a null list is written in the platform's null-list form, which
        // createStringArrayList reads back as null.
        parcel.writeStringList(tags)
    }
}
