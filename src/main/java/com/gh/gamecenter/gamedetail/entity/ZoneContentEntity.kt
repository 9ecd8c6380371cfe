/*
 * Holds one block of a game zone's content: a type string plus optional lists of news, toolbox
 * entries and answers, and an optional community. It is copied through an Android Parcel by hand.
 * Gson fills the answers list from the "community_column_content" key. writeToParcel and the
 * Parcel constructor must stay in lockstep. The type string comes first. Each nullable field
 * follows with a 1 or 0 presence flag, and each list adds its size and then that many parcelables.
 * ZoneEntity and the framework rebuild instances through CREATOR.
 */
package com.gh.gamecenter.gamedetail.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.NewsEntity
import com.gh.gamecenter.entity.ToolBoxEntity
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.google.gson.annotations.SerializedName

@Keep
data class ZoneContentEntity(var type: String = "", var notice: ArrayList<NewsEntity>? = null, var article: ArrayList<NewsEntity>? = null,
                             var toolkit: ArrayList<ToolBoxEntity>? = null, var community: CommunityEntity? = null,
                             @SerializedName("community_column_content")
                             var answer: ArrayList<AnswerEntity>? = null) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. A flag of 0 yields null, while
     * flag 1 with size 0 yields an empty list, so null and empty stay distinct after a round trip.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readInt().let { 
                if (it != 0) {
                    ArrayList<NewsEntity>().apply { 
                        repeat(source.readInt()) {
                            // Each element is resolved through this class's class loader, using
                            // the class name that writeParcelable stored ahead of the element's
                            // data.
                            this.add(source.readParcelable(ZoneContentEntity::class.java.classLoader))
                        }
                    }
                } else null
            },
            source.readInt().let {
                if (it != 0) {
                    ArrayList<NewsEntity>().apply {
                        repeat(source.readInt()) {
                            this.add(source.readParcelable(ZoneContentEntity::class.java.classLoader))
                        }
                    }
                } else null
            },
            source.readInt().let {
                if (it != 0) {
                    ArrayList<ToolBoxEntity>().apply {
                        repeat(source.readInt()) {
                            this.add(source.readParcelable(ZoneContentEntity::class.java.classLoader))
                        }
                    }
                } else null
            },
            source.readInt().let {
                if (it != 0) {
                    // Community is written inline with its own writeToParcel and no class-name
                    // header, so it must be read back through CommunityEntity.CREATOR rather than
                    // readParcelable.
                    CommunityEntity.CREATOR.createFromParcel(source)
                } else null
            },
            source.readInt().let {
                if (it != 0) {
                    ArrayList<AnswerEntity>().apply { 
                        repeat(source.readInt()) {
                            this.add(source.readParcelable(ZoneContentEntity::class.java.classLoader))
                        }
                    }
                } else null
            }
    )

    override fun describeContents() = 0

    /**
     * Example: with notice null and two articles, the parcel holds the type, 0, 1, 2, article,
     * article, and then the toolkit, community and answer sections.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        if (notice != null) {
            writeInt(1)
            writeInt(notice!!.size)
            notice!!.forEach {
                writeParcelable(it, flags)
            }
        } else {
            writeInt(0)
        }
        if (article != null) {
            writeInt(1)
            writeInt(article!!.size)
            article!!.forEach {
                writeParcelable(it, flags)
            }
        } else {
            writeInt(0)
        }
        if (toolkit != null) {
            writeInt(1)
            writeInt(toolkit!!.size)
            toolkit!!.forEach {
                writeParcelable(it, flags)
            }
        } else {
            writeInt(0)
        }
        if (community != null) {
            writeInt(1)
            // Writes with flags 0, which matches the direct CREATOR read in the constructor.
            community!!.writeToParcel(dest, 0)
        } else {
            writeInt(0)
        }
        if (answer != null) {
            writeInt(1)
            writeInt(answer!!.size)
            answer!!.forEach {
                writeParcelable(it, flags)
            }
        } else {
            writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZoneContentEntity> = ZoneContentEntityCreator()
    }

    class ZoneContentEntityCreator : Parcelable.Creator<ZoneContentEntity> {
        override fun createFromParcel(source: Parcel): ZoneContentEntity {
            return ZoneContentEntity(source)
        }

        override fun newArray(size: Int): Array<ZoneContentEntity?> {
            return arrayOfNulls(size)
        }
    }
}
