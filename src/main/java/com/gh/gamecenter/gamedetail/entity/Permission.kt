/*
 * Holds a permission name, plain-text details and an optional list of titled entries, and flattens
 * them into an Android Parcel. writeToParcel and CREATOR must use the same field order: name,
 * details, a presence flag for detail, then its count and each entry's title and intro. A null
 * detail comes back as null and an empty one comes back empty.
 */
package com.gh.gamecenter.gamedetail.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Permission(var name: String = "", var details: List<String> = ArrayList(),
                      var detail: List<PermissionDetail>? = ArrayList()): Parcelable {

    @Keep
    data class PermissionDetail(val title: String?, var intro: String?): Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(intro)
        }

        companion object {

            @JvmField
            val CREATOR= object: Parcelable.Creator<PermissionDetail> {
                override fun createFromParcel(parcel: Parcel): PermissionDetail {
                    // Reads title and then intro, the same order writeToParcel writes them.
                    return PermissionDetail(parcel.readString(), parcel.readString())
                }

                override fun newArray(size: Int): Array<PermissionDetail?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeStringList(details)
        // Copied to a local so the null check smart-casts, because the var property could change
        // between the check and its use.
        val detail = this.detail
        if (detail != null) {
            // A 1 means a list and its size follow, while a lone 0 means null, matching the
            // readInt check in createFromParcel.
            parcel.writeInt(1)
            parcel.writeInt(detail.size)
            for (permissionDetail in detail) {
                // Entries are written inline rather than as Parcelables, so no class name is
                // stored.
                permissionDetail.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Permission> = object: Parcelable.Creator<Permission> {
            override fun createFromParcel(parcel: Parcel): Permission {
                val name = parcel.readString()!!
                val details = parcel.createStringArrayList()!!
                var detail: List<PermissionDetail>? = null
                if (parcel.readInt() != 0) {
                    var size = parcel.readInt()
                    detail = ArrayList(size)
                    // Reads exactly the written count, e.g. a size of 2 reads two title and intro
                    // pairs.
                    while (size != 0) {
                        detail.add(PermissionDetail.CREATOR.createFromParcel(parcel))
                        size--
                    }
                }
                return Permission(name, details, detail)
            }

            override fun newArray(size: Int): Array<Permission?> {
                return arrayOfNulls(size)
            }

        }
    }
}
