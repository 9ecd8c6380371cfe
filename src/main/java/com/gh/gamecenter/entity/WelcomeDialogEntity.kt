package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WelcomeDialogEntity(
    @SerializedName("_id")
    var id: String? = "",
    var time: Long? = 0
) : LinkEntity() {


    class Creator : Parcelable.Creator<WelcomeDialogEntity> {
        override fun createFromParcel(parcel: Parcel): WelcomeDialogEntity {
            // This must read in the same order writeToParcel writes: id, then a 1/0 flag, then the
            // long only if the flag is 1, then the LinkEntity fields. A flag of 0 restores time as null.
            return WelcomeDialogEntity(parcel.readString(), if (parcel.readInt() != 0) parcel.readLong() else null).apply {
                val l = LinkEntity.CREATOR.createFromParcel(parcel)
                name = l.name; title = l.title; image = l.image; link = l.link; type = l.type; icon = l.icon
                text = l.text; linkText = l.linkText; value = l.value; communityId = l.communityId; community = l.community
                display = l.display; closeButton = l.closeButton; buttonLink = l.buttonLink; toolkit = l.toolkit; activityId = l.activityId
            }
        }

        override fun newArray(size: Int): Array<WelcomeDialogEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WelcomeDialogEntity> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // 先写入是否存在 time 的标记，再写入值
        val time = this.time
        if (time != null) {
            parcel.writeInt(1)
            parcel.writeLong(time)
        } else {
            parcel.writeInt(0)
        }
        super.writeToParcel(parcel, flags)
    }
}
