/*
 * Holds the moderator-application entry state that Gson fills from JSON, and copies it through an
 * Android Parcel by hand so it can pass between components. writeToParcel writes the nested
 * Condition first and then the three strings. CREATOR reads them back in that same order, and
 * Condition does the same with four booleans stored as ints. Any change to the fields must keep
 * the write and read sequences aligned.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 申请版主入口的状态
 *
 * @param condition    申请条件
 * @param status       审核状态
 * @param qqGroup      QQ交流群
 * @param qqGroupKey   加群需要的Key
 */
data class ApplyModeratorStatusEntity(
        val condition: Condition = Condition(),
        val status: String = "",
        @SerializedName("qq_group")
        val qqGroup: String = "",
        @SerializedName("qa_group_key")
        val qqGroupKey: String = "") : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Condition is written inline, with no class name or null marker in front of it, so
        // createFromParcel must read it first with Condition's own creator.
        condition.writeToParcel(parcel, 0)
        parcel.writeString(status)
        parcel.writeString(qqGroup)
        parcel.writeString(qqGroupKey)
    }

    companion object CREATOR : Parcelable.Creator<ApplyModeratorStatusEntity> {
        override fun createFromParcel(parcel: Parcel): ApplyModeratorStatusEntity {
            // readString is typed nullable, so each value falls back to the empty string to keep
            // the non-null field types.
            return ApplyModeratorStatusEntity(
                    Condition.createFromParcel(parcel),
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "")
        }

        override fun newArray(size: Int): Array<ApplyModeratorStatusEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * @param etiquette    游戏礼仪考试
     * @param idCard       实名制身份验证
     * @param activity     参与活动
     * @param choiceness   撰写精品问答
     */
    data class Condition(
            val etiquette: Boolean = false,
            @SerializedName("id_card")
            val idCard: Boolean = false,
            val activity: Boolean = false,
            val choiceness: Boolean = false) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Each flag is written as 1 or 0 in declaration order, and any non-zero int reads back
            // as true; for example, idCard = true is written as 1 in the second slot.
            parcel.writeInt(if (etiquette) 1 else 0)
            parcel.writeInt(if (idCard) 1 else 0)
            parcel.writeInt(if (activity) 1 else 0)
            parcel.writeInt(if (choiceness) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<Condition> {
            override fun createFromParcel(parcel: Parcel): Condition {
                return Condition(
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<Condition?> {
                return arrayOfNulls(size)
            }
        }
    }
}
