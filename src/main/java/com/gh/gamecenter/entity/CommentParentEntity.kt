/*
 * Holds a parent comment, whose Gson "_id" field maps to id, and copies it through an Android
 * Parcel. writeToParcel writes the fields in the order icon, id, user, content, name, comment,
 * active, badge, me, and the Parcel constructor reads them back in that same order.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CommentParentEntity(
        var icon: String? = "",
        @SerializedName("_id") var id: String? = "",
        var user: UserEntity? = null,
        var content: String? = null,
        var name: String? = null,
        var comment: String? = null, // 评论内容
        var active: Boolean = true,

        var badge: Badge? = null,

        var me: MeEntity? = null
) : Parcelable {
    // Nested parcelables are preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) UserEntity.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) Badge.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) MeEntity.CREATOR.createFromParcel(parcel) else null) {
    }

    /**
     * Any change to the write order must be made in the Parcel constructor too; for example,
     * swapping content and name here alone would swap their values when read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(id)
        // Copying the mutable property into a local val lets the null check smart-cast it, so the
        // write does not need a second null check.
        val user = this.user
        if (user != null) {
            parcel.writeInt(1)
            user.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(content)
        parcel.writeString(name)
        parcel.writeString(comment)
        // Stored as an int because the constructor reads it with readInt() != 0, so 1 gives true
        // and 0 gives false.
        parcel.writeInt(if (active) 1 else 0)
        val badge = this.badge
        if (badge != null) {
            parcel.writeInt(1)
            badge.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // The me flag is written last, so it must stay the last value the constructor reads.
        val me = this.me
        if (me != null) {
            parcel.writeInt(1)
            me.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * reading looks up.
     */
    companion object CREATOR : Parcelable.Creator<CommentParentEntity> {
        override fun createFromParcel(parcel: Parcel): CommentParentEntity {
            return CommentParentEntity(parcel)
        }

        override fun newArray(size: Int): Array<CommentParentEntity?> {
            return arrayOfNulls(size)
        }
    }
}
