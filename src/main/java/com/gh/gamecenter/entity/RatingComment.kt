/*
 * Holds one rating comment (author, counters, star score, optional attached reply and review
 * flags), mapped from JSON by Gson field names and flattened to an Android Parcel. writeToParcel
 * and CREATOR.createFromParcel must visit the fields in exactly the same order. Nested MeEntity,
 * UserEntity and Reply objects are written inline in the same stream, and each nullable value is
 * preceded by an int presence marker.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable
import com.gh.common.annotation.FieldFlag
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so an instance can be built from any subset of
 * fields; createFromParcel relies on the positional order of these parameters.
 */
class RatingComment(
        @SerializedName("_id") val id: String = "",
        @FieldFlag var content: String = "",
        val order: Int = 0,
        @FieldFlag val me: MeEntity = MeEntity(),
        @FieldFlag private var device: String = "",
        @FieldFlag var time: Long = 0L,
        @FieldFlag var vote: Int = 0,
        @FieldFlag var star: Int = 0,
        @FieldFlag var reply: Int = 0,
        val user: UserEntity = UserEntity(),
        var isServiceComment: Boolean = false,
        @SerializedName("attached") var replyData: Reply? = null,
        // is content edited
        @FieldFlag @SerializedName("is_edit_content") var isEditContent: Boolean? = null,
        @SerializedName("game_version") val gameVersion: String = "", // 评论时游戏版本
        // 是否精选评论
        @SerializedName("is_jingxuan") val isWonderful: Boolean = false,
        // 评论是否有效
        val active: Boolean = true,
        // 评论是否审核通过
        @FieldFlag var audit: Boolean = false,
        // 评论在列表内是否展示
        var ignore: Boolean = false
) : Parcelable {

    // the stored value is kept as is; only reads are trimmed
    fun getDevice(): String = device.trim()

    fun setDevice(device: String) {
        this.device = device
    }

    /**
     * The attached reply is parcelled inline inside its parent comment, so its three writes and
     * three reads must stay aligned with each other and with the parent's presence marker.
     */
    class Reply(
            val user: UserEntity = UserEntity(),
            val content: String = "",
            @SerializedName("is_service") var isService: Boolean = false
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The user is written first and in place, because createFromParcel rebuilds it by
            // calling UserEntity.CREATOR on the same parcel before reading content.
            user.writeToParcel(parcel, 0)
            parcel.writeString(content)
            parcel.writeInt(if (isService) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<Reply> {
            override fun createFromParcel(parcel: Parcel): Reply {
                return Reply(
                        UserEntity.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!,
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Reply?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write here pairs by position with one read in createFromParcel; adding, removing or
     * reordering a field in only one of them shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(content)
        parcel.writeInt(order)
        me.writeToParcel(parcel, 0)
        // The stored, untrimmed value is written rather than getDevice(), so a round trip keeps
        // any surrounding whitespace.
        parcel.writeString(device)
        parcel.writeLong(time)
        parcel.writeInt(vote)
        parcel.writeInt(star)
        parcel.writeInt(reply)
        user.writeToParcel(parcel, 0)
        parcel.writeInt(if (isServiceComment) 1 else 0)
        // A 1 or 0 marker precedes the optional reply, and the reply body follows only when the
        // marker is 1.
        replyData.let {
            parcel.writeInt(if (it != null) 1 else 0)
            it?.writeToParcel(parcel, 0)
        }

        // The nullable flag takes one or two ints: null writes 0, true writes 1 then 1, false
        // writes 1 then 0, so the reader can restore all three states.
        isEditContent.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
        }

        parcel.writeString(gameVersion)
        parcel.writeInt(if (isWonderful) 1 else 0)
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeInt(if (audit) 1 else 0)
        parcel.writeInt(if (ignore) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<RatingComment> {
        override fun createFromParcel(parcel: Parcel): RatingComment {
            // Arguments are read in the writer's order; for the reply and isEditContent it reads
            // the marker first, and reads the value only when the marker is nonzero.
            return RatingComment(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    MeEntity.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    UserEntity.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) Reply.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RatingComment?> {
            return arrayOfNulls(size)
        }
    }

}
