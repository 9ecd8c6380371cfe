/*
 * Models a catalog entry that Gson fills from JSON, with "_id" mapped to id, and hand-writes it
 * into an Android Parcel. writeToParcel writes id and type, delegates to SpecialLink and Image,
 * then writes a count followed by each Banner. CREATOR reads the same values back in that exact
 * order, so any change to one writeToParcel must be mirrored in the matching createFromParcel.
 */
package com.gh.gamecenter.entity

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SpecialCatalogEntity(

        @SerializedName("_id")
        var id: String = "",

        var type: String = "",

        var link: SpecialLink = SpecialLink(),

        var image: Image = Image(),

        var data: List<Banner> = listOf()

) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        // Nested values are written inline with no type header and read back through their own
        // CREATOR, so the reader must know each exact type.
        link.writeToParcel(parcel, 0)
        image.writeToParcel(parcel, 0)
        // Length prefix: with two banners the parcel holds 2 and then both banners' fields, and
        // the reader loops that many times.
        parcel.writeInt(data.size)
        data.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpecialCatalogEntity> {
        override fun createFromParcel(parcel: Parcel): SpecialCatalogEntity {
            // Reads positionally in write order; readString()!! throws a NullPointerException if a
            // null string sits at that position.
            return SpecialCatalogEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                SpecialLink.createFromParcel(parcel),
                Image.createFromParcel(parcel),
                parcel.readInt().let {
                    // Pre-sizes the list to the count read; a count of 0 gives an empty list.
                    val ret = ArrayList<Banner>(it)
                    for (i in 0 until it) {
                        ret.add(Banner.createFromParcel(parcel))
                    }
                    return@let ret
                }
            )
        }

        override fun newArray(size: Int): Array<SpecialCatalogEntity?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Link holding an id and a list of games; its writeToParcel writes the id, then a count, then
     * each game.
     */
    data class SpecialLink(

            @SerializedName("_id")
            var id: String = "",

            var data: List<GameEntity> = listOf()

    ) : LinkEntity(), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeInt(data.size)
            data.forEach {
                it.writeToParcel(parcel, 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<SpecialLink> {
            override fun createFromParcel(parcel: Parcel): SpecialLink {
                return SpecialLink(parcel.readString()!!,
                        parcel.readInt().let {
                            val ret = ArrayList<GameEntity>(it)
                            for (i in 0 until it) {
                                // Gets GameEntity's creator from kotlinx.parcelize and reads one
                                // game per counted entry.
                                ret.add(parcelableCreator<GameEntity>().createFromParcel(parcel))
                            }
                            return@let ret
                        })
            }

            override fun newArray(size: Int): Array<SpecialLink?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Banner(

            @SerializedName("_id")
            var id: String = "",

            var title: String = "",

            var image: String = "",

            var link: LinkEntity = LinkEntity()

    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
            parcel.writeString(image)
            // Unlike the inline nested values, link goes through writeParcelable, which records
            // its class, so readParcelable can rebuild it with Banner's class loader; the !!
            // throws if null comes back.
            parcel.writeParcelable(link, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Banner> {
            override fun createFromParcel(parcel: Parcel): Banner {
                return Banner(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readParcelable(Banner::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<Banner?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Image url and title, parcelled as two strings in that order.
     */
    data class Image(

            var url: String = "",

            var title: String = ""

    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            parcel.writeString(title)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel): Image {
                return Image(
                        parcel.readString()!!,
                        parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Image?> {
                return arrayOfNulls(size)
            }
        }
    }

}
