/*
 * Holds a game's detail info, filled by Gson through the serialized names and passed between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order. It puts an
 * int count before each list and a 1/0 presence flag before the nullable contact and permissions.
 * GameInfoCreator reads the values back in exactly that order, so any field added or reordered
 * must be changed on both sides together.
 */
package com.gh.gamecenter.gamedetail.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.gh.gamecenter.entity.TagStyleEntity
import com.google.gson.annotations.SerializedName

@Keep
data class GameInfo(
        @SerializedName("download_status")
        var downloadStatus: String = "",
        @SerializedName("top_tag")
        var topTags: ArrayList<TagStyleEntity> = ArrayList(),
        var version: String = "",
        @SerializedName("request_update_status")
        var requestUpdateStatus: String = "",
        @SerializedName("update_time")
        var updateTime: Long = 0,
        var size: String = "",
        var contact: Contact? = null,
        var manufacturer: String = "",
        var permissions: List<Permission>? = null,
        // 隐私政策
        @SerializedName("privacy_policy_url")
        var privacyPolicyUrl: String? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameInfo> = GameInfoCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(downloadStatus)
            // The size is written first so the creator knows how many tag entries to read before
            // the version string.
            writeInt(topTags.size)
            for (topTag in topTags) {
                topTag.writeToParcel(this, 0)
            }
            writeString(version)
            writeString(requestUpdateStatus)
            writeLong(updateTime)
            writeString(size)
            // A nullable object is encoded as flag 1 followed by its data, or as a lone 0 when
            // null; the creator checks readInt() != 0.
            contact?.let {
                writeInt(1)
                it.writeToParcel(this, 0)
            } ?: kotlin.run {
                writeInt(0)
            }
            writeString(manufacturer)
            // Permissions take a flag, then a count, then the elements. A null list becomes a
            // single 0, while an empty list becomes 1, 0 and is read back as an empty list rather
            // than null.
            permissions?.let { para ->
                writeInt(1)
                writeInt(para.size)
                para.let {
                    for (elem in it) {
                        elem.writeToParcel(this, 0)
                    }
                }
            } ?: kotlin.run {
                writeInt(0)
            }
            writeString(privacyPolicyUrl)
        }
    }

    class GameInfoCreator : Parcelable.Creator<GameInfo> {
        override fun createFromParcel(parcel: Parcel): GameInfo {
            // Constructor arguments are positional, so each read below consumes the parcel in the
            // same sequence writeToParcel produced.
            return GameInfo(parcel.readString()!!,
                    parcel.readInt().let { count ->
                        ArrayList<TagStyleEntity>(count).apply {
                            // The loop runs count times, for example i = 3, 2, 1 when count is 3;
                            // a count of 0 yields an empty list.
                            for (i in count downTo 1) {
                                add(TagStyleEntity.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.run {
                        if (readInt() != 0) {
                            Contact.CREATOR.createFromParcel(parcel)
                        } else {
                            null
                        }
                    },
                    parcel.readString()!!,
                    parcel.run {
                        if (readInt() != 0) {
                            readInt().let { count ->
                                ArrayList<Permission>(count).apply {
                                    for (i in count downTo 1) {
                                        add(Permission.CREATOR.createFromParcel(parcel))
                                    }
                                }
                            }
                        } else {
                            null
                        }
                    },
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GameInfo?> {
            return arrayOfNulls(size)
        }
    }
}
