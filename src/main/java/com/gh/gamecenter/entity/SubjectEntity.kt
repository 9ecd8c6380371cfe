/*
 * Holds one subject section, filled from JSON by Gson through the SerializedName keys, and carries
 * it between Android components through hand-written Parcelable code. writeToParcel and
 * Creator.createFromParcel must handle the fields in exactly the same order, because a parcel
 * stores values by position only. The nullable more and data fields are each preceded by a 1 or 0
 * presence flag. getFilterName derives the display name from a settings flag and also writes that
 * name back into the entity.
 */
package com.gh.gamecenter.entity

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.gh.common.settings.SettingsManager
import com.google.gson.annotations.SerializedName

data class SubjectEntity(
        @SerializedName("_id")
        var id: String? = null,
        var name: String? = null,
        var more: Int? = null,
        @SerializedName("order")
        var isOrder: Boolean = false,
        var home: String? = null,
        var tag: String? = null,
        var sort: Int = 0,
        var data: MutableList<GameEntity>? = null,
        var type: String? = null,
        var des: String? = null,
        @SerializedName("relation_column_id")
        var relatedColumnId: String? = null,
        var style: String? = "",
        val list: Int = 0,
        @SerializedName("show_name")
        var showName: Boolean = true,
        @SerializedName("show_suffix")
        var showSuffix: Boolean = true,
        @SerializedName("type_style")
        var typeStyle: String = "",
        @SerializedName("brief_style")
        var briefStyle: String = "",
        @SerializedName("more_link")
        var moreLink: LinkEntity? = null,
        @SerializedName("index_right_top")
        var indexRightTop: String? = null,
        @SerializedName("index_right_top_link")
        var indexRightTopLink: LinkEntity? = null,
        var remark: String? = null,
) : Parcelable {

    /**
     * When SettingsManager reports plugins disabled, every "插件" in name is replaced with "游戏". The
     * result is stored back into name, so later reads of name also see the replaced text. A null
     * name returns "".
     */
    fun getFilterName(): String {
        if (!TextUtils.isEmpty(name)) {
            val isPluginEnabled = SettingsManager.isPluginEnabled()
            if (!isPluginEnabled) {
                name = name?.replace("插件", "游戏")
            }
        }
        return name ?: ""
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
        // Writing a flag before the value lets null survive the trip: null writes just 0, while 5
        // writes 1 then 5, and the Creator reads the value only after a nonzero flag.
        if (more != null) {
            writeInt(1)
            writeInt(more!!)
        } else {
            writeInt(0)
        }
        writeInt(if (isOrder) 1 else 0)
        writeString(home)
        writeString(tag)
        writeInt(sort)
        // Writes a flag, then the size, then each GameEntity's fields inline. An empty list writes
        // 1 then 0 and reads back as an empty list, not null.
        if (data != null) {
            writeInt(1)
            writeInt(data!!.size)
            data!!.forEach {
                it.writeToParcel(this, 0)
            }
        } else {
            writeInt(0)
        }
        writeString(type)
        writeString(des)
        writeString(relatedColumnId)
        writeString(style)
        writeInt(list)
        writeInt(if (showName) 1 else 0)
        writeInt(if (showSuffix) 1 else 0)
        writeString(typeStyle)
        writeString(briefStyle)
        // writeParcelable also records the class name, so the Creator reads it back with
        // SubjectEntity's class loader.
        writeParcelable(moreLink, flags)
        writeString(indexRightTop)
        writeParcelable(indexRightTopLink, flags)
        writeString(remark)
    }

    class Creator : Parcelable.Creator<SubjectEntity> {
        /**
         * Reads follow writeToParcel's order one for one. A null typeStyle or briefStyle falls
         * back to "".
         */
        override fun createFromParcel(source: Parcel) = SubjectEntity(
                id = source.readString(),
                name = source.readString(),
                more = if (source.readInt() != 0) source.readInt() else null,
                isOrder = source.readInt() != 0,
                home = source.readString(),
                tag = source.readString(),
                sort = source.readInt(),
                data = if (source.readInt() != 0) with(source.readInt()) {
                    // Here `this` is the element count just read, used as the list's initial
                    // capacity.
                    val list = ArrayList<GameEntity>(this)
                    repeat(this) {
                        list.add(parcelableCreator<GameEntity>().createFromParcel(source))
                    }
                    list
                } else null,
                type = source.readString(),
                des = source.readString(),
                relatedColumnId = source.readString(),
                style = source.readString(),
                list = source.readInt(),
                showName = source.readInt() != 0,
                showSuffix = source.readInt() != 0,
                typeStyle = source.readString() ?: "",
                briefStyle = source.readString() ?: "",
                moreLink = source.readParcelable(SubjectEntity::class.java.classLoader),
                indexRightTop = source.readString(),
                indexRightTopLink = source.readParcelable(SubjectEntity::class.java.classLoader),
                remark = source.readString()
        )

        override fun newArray(size: Int): Array<SubjectEntity?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SubjectEntity> = Creator()
    }
}
