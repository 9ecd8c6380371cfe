/*
 * Models a catalog decoded from JSON, with its sort settings and sub-catalogs, and lets Android
 * carry it in a Parcel. Gson fills fields by the annotated keys, and every parameter has a
 * default, so Kotlin also generates a no-argument constructor. Writing walks the tree top-down:
 * the catalog writes its own fields, then has its CatalogSwitch and each SubCatalogEntity write
 * theirs into the same parcel, and reading calls the matching creators in that same order.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CatalogEntity(
        @SerializedName("_id")
        var id: String = "",
        var name: String = "",
        var switch: CatalogSwitch = CatalogSwitch(),
        @SerializedName("has_special")
        var hasSpecial: Boolean = false,
        @SerializedName("sub_catalogs")
        var subCatalog: List<SubCatalogEntity> = listOf()
) : Parcelable {

    data class SubCatalogEntity(
            @SerializedName("_id")
            var id: String = "",
            var name: String = "",
            var icon: String = "",
            var type: String = "",
            var link: LinkEntity = LinkEntity(),
            var recommended: Boolean = false
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeString(icon)
            dest.writeString(type)
            // The link goes through writeParcelable, which also records its class, so the reader
            // must use readParcelable rather than a direct creator call; a null read there throws
            // at the !!.
            dest.writeParcelable(link, flags)
            dest.writeInt(if (recommended) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<SubCatalogEntity> {
            override fun createFromParcel(parcel: Parcel): SubCatalogEntity {
                // Arguments are read in the order writeToParcel wrote them: four strings, the
                // link, then the 1 or 0 flag, where any nonzero int counts as true.
                return SubCatalogEntity(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readParcelable<LinkEntity>(SubCatalogEntity::class.java.classLoader)!!,
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SubCatalogEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        // The switch writes its three strings inline with no class header, so createFromParcel
        // reads it back by calling CatalogSwitch.createFromParcel directly.
        switch.writeToParcel(dest, 0)
        dest.writeInt(if (hasSpecial) 1 else 0)
        // The count comes first so the reader knows how many records follow; for two sub-catalogs
        // the parcel holds 2 and then two sub-catalog records back to back.
        dest.writeInt(subCatalog.size)
        for (item in subCatalog) {
            item.writeToParcel(dest, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CatalogEntity> {
        override fun createFromParcel(parcel: Parcel): CatalogEntity {
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val switch = CatalogSwitch.createFromParcel(parcel)
            val hasSpecial = parcel.readInt() != 0
            val size = parcel.readInt()
            // The list is sized from that count, then filled by reading one sub-catalog for each
            // index from 0 until size.
            val subCatalogList = ArrayList<SubCatalogEntity>(size)
            for (i in 0 until size) {
                subCatalogList.add(SubCatalogEntity.createFromParcel(parcel))
            }
            return CatalogEntity(id, name, switch, hasSpecial, subCatalogList)

        }

        override fun newArray(size: Int): Array<CatalogEntity?> {
            return arrayOfNulls(size)
        }
    }

    data class CatalogSwitch(
            @SerializedName("sort_hot")
            var hotSort: String = "",
            @SerializedName("sort_new")
            var newSort: String = "",
            @SerializedName("sort_star")
            var starSort: String = ""
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(hotSort)
            dest.writeString(newSort)
            dest.writeString(starSort)
        }

        companion object CREATOR : Parcelable.Creator<CatalogSwitch> {
            override fun createFromParcel(parcel: Parcel): CatalogSwitch {
                return CatalogSwitch(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CatalogSwitch?> {
                return arrayOfNulls(size)
            }
        }
    }
}
