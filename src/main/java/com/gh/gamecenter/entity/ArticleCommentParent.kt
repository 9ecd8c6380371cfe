/*
 * Carries the parent of an article comment (its user, active flag, text and an optional MeEntity)
 * and copies it through a Parcel by hand. The nullable me field is preceded by an int presence
 * flag, so the reader knows whether an object follows.
 */
package com.gh.gamecenter.entity

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class ArticleCommentParent(
        val user: User = User(),
        val active: Boolean = true,
        val comment: String = "",
        var me: MeEntity? = MeEntity()) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        user.writeToParcel(parcel, 0)
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(comment)
        // Writes 1 and then the MeEntity when me is set, and only 0 otherwise. createFromParcel
        // reads that int to choose between MeEntity.CREATOR and null.
        me?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<ArticleCommentParent> {
        override fun createFromParcel(parcel: Parcel): ArticleCommentParent {
            return ArticleCommentParent(
                    parcelableCreator<User>().createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readString() ?: "",
                    if (parcel.readInt() != 0) MeEntity.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<ArticleCommentParent?> {
            return arrayOfNulls(size)
        }
    }
}
