/*
 * Holds a subject's display settings, filled from JSON by Gson through the SerializedName keys,
 * and flattens them into an Android Parcel for passing between components. SubjectSettingEntity
 * writes its nested TypeEntity first and then its own fields. TypeEntity writes its LabelEntity
 * list, and the optional size filters write their Size items. Each CREATOR reads the fields back
 * by position, so it must read them in exactly the order its writeToParcel wrote them.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson can use it,
 * which leaves these defaults in place for keys absent from the JSON.
 */
data class SubjectSettingEntity(
    @SerializedName("type")
    var typeEntity: TypeEntity = TypeEntity(), var tag: String = "",
    var filter: String = "", var order: Boolean = false,
    @SerializedName("show_suffix")
    var showSuffix: Boolean = true,
    @SerializedName("brief_style")
    var briefStyle: String = "",
    @SerializedName("filter_sizes")
    var filterSizes: ArrayList<Size>? = null,
    @SerializedName("filter_options")
    var filterOptions: List<String> = ArrayList()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // typeEntity is non-null, so it is written first with no presence flag, and CREATOR reads
        // it back first through TypeEntity.createFromParcel before any other field.
        typeEntity.writeToParcel(parcel, 0)
        parcel.writeString(tag)
        parcel.writeString(filter)
        // Booleans are stored as the ints 1 or 0, and the reader turns any non-zero value back
        // into true.
        parcel.writeInt(if (order) 1 else 0)
        parcel.writeInt(if (showSuffix) 1 else 0)
        parcel.writeString(briefStyle)
        // A null list is written as a single 0. A present list is written as 1, its count, then
        // each Size. For example, two sizes, the first with min 0 and max null, give 1, 2, then 1,
        // 0, 0 and its text, then the second size's fields.
        if (filterSizes != null) {
            parcel.writeInt(1)
            parcel.writeInt(filterSizes!!.size)
            filterSizes!!.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeStringList(filterOptions)
    }

    /**
     * One size filter choice: min and max default to -1 and text defaults to a fixed label, and
     * each of the three may be null.
     */
    data class Size(
        var min: Int? = -1,
        var max: Int? = -1,
        var text: String? = "全部大小"
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Each nullable bound is written as a flag int, followed by the value only when it is
            // present, so null and -1 stay distinct after a round trip.
            if (min != null) {
                parcel.writeInt(1)
                parcel.writeInt(min!!)
            } else {
                parcel.writeInt(0)
            }
            if (max != null) {
                parcel.writeInt(1)
                parcel.writeInt(max!!)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(text)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Size> {
            override fun createFromParcel(parcel: Parcel): Size {
                // Kotlin evaluates these arguments left to right, so each flag is read just before
                // its value, matching the order writeToParcel used.
                return Size(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Size?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class TypeEntity(
        var content: List<String> = ArrayList(),
        var labels: List<LabelEntity> = ArrayList(), var layout: String = ""
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeStringList(content)
            // The label count is written before the labels so that createFromParcel knows how many
            // LabelEntity records to read.
            parcel.writeInt(labels.size)
            labels.forEach {
                it.writeToParcel(parcel, 0)
            }
            parcel.writeString(layout)
        }

        companion object CREATOR : Parcelable.Creator<TypeEntity> {
            override fun createFromParcel(parcel: Parcel): TypeEntity {

                val content = parcel.createStringArrayList()
                val labelSize = parcel.readInt()
                val labels = ArrayList<LabelEntity>(labelSize)

                for (i in 0 until labelSize) {
                    labels.add(LabelEntity.createFromParcel(parcel))
                }

                val layout = parcel.readString()

                // content and layout are asserted non-null because writeToParcel wrote them from
                // non-null fields; a parcel holding null in either place throws here.
                return TypeEntity(content!!, labels, layout!!)
            }

            override fun newArray(size: Int): Array<TypeEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class LabelEntity(var name: String = "", var label: List<String> = ArrayList()) :
        Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeStringList(label)
        }

        companion object CREATOR : Parcelable.Creator<LabelEntity> {

            override fun createFromParcel(parcel: Parcel): LabelEntity {
                // Reads name and then label in write order, asserting both non-null because they
                // were written from non-null fields.
                return LabelEntity(parcel.readString()!!, parcel.createStringArrayList()!!)
            }

            override fun newArray(size: Int): Array<LabelEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SubjectSettingEntity> {
        override fun createFromParcel(parcel: Parcel): SubjectSettingEntity {

            val typeEntity = TypeEntity.createFromParcel(parcel)

            // Arguments are evaluated left to right, consuming tag, filter, order, showSuffix,
            // briefStyle, the flagged size list and filterOptions in the order writeToParcel wrote
            // them.
            return SubjectSettingEntity(
                typeEntity,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val filterSizes = ArrayList<Size>(size)
                    for (i in 0 until size) {
                        filterSizes.add(Size.createFromParcel(parcel))
                    }
                    filterSizes
                } else null,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<SubjectSettingEntity?> {
            return arrayOfNulls(size)
        }
    }
}
