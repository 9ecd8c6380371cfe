/*
 * Models a category that may hold child categories, along with selection state, and flattens the
 * whole tree into a Parcel and back.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CategoryEntity(
    @SerializedName("_id")
    var id: String? = "",
    var icon: String? = "",
    var name: String? = "",
    var recommend: Boolean? = false,
    var data: List<CategoryEntity>? = null,
    var selected: Boolean = false, // 是否被选中
    var primaryIndex: Int = -1 // 点击的一级分类下标
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(icon)
        dest.writeString(name)
        // A nullable value gets a presence int first: recommend = false writes 1 then 0, while
        // null writes only 0, and the reader checks that first int before reading a second.
        if (recommend != null) {
            dest.writeInt(1)
            dest.writeInt(if (recommend!!) 1 else 0)
        } else {
            dest.writeInt(0)
        }

        // Children are written as flag, count, then each child recursively, so nesting of any
        // depth round-trips; an empty list writes 1 then 0 and comes back empty, not null.
        if (data != null) {
            dest.writeInt(1)
            dest.writeInt(data?.size!!)
            for (i in data!!) {
                i.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }

        dest.writeInt(if (selected) 1 else 0)
        dest.writeInt(primaryIndex)
    }

    companion object CREATOR : Parcelable.Creator<CategoryEntity> {
        override fun createFromParcel(parcel: Parcel): CategoryEntity {
            // These strings may be null, since writeString accepts null and readString returns it,
            // so no !! is used.
            val id = parcel.readString()
            val icon = parcel.readString()
            val name = parcel.readString()
            var recommend: Boolean? = null
            val recommendIsNull = parcel.readInt() == 0
            if (!recommendIsNull) {
                recommend = parcel.readInt() != 0
            }


            var catalogEntities: ArrayList<CategoryEntity>? = null
            val catalogEntitiesIsNull = parcel.readInt() == 0
            if (!catalogEntitiesIsNull) {
                catalogEntities = ArrayList()
                val catalogEntitiesSize = parcel.readInt()
                for (i in 0 until catalogEntitiesSize) {
                    catalogEntities.add(CategoryEntity.createFromParcel(parcel))
                }
            }
            val selected = parcel.readInt() != 0
            val primaryIndex = parcel.readInt()
            return CategoryEntity(id, icon, name, recommend, catalogEntities, selected, primaryIndex)
        }

        override fun newArray(size: Int): Array<CategoryEntity?> {
            return arrayOfNulls(size)
        }
    }
}
