/*
 * Holds one news or article item that Gson fills from JSON, accepting alternate keys for several
 * fields, and that Android passes between components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle fields in the same order, and orderTag is never parcelled. clone and
 * deepCopy make field-by-field copies.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class NewsEntity : Parcelable, Cloneable {
    /**
     * Not written to the Parcel, so an instance rebuilt through CREATOR always has 0 here.
     */
    var orderTag = 0L
    /**
     * Gson reads either "_id" or "article_id"; the "" default keeps id non-null when both keys are
     * absent.
     */
    @SerializedName(alternate = ["article_id"], value = "_id")
    var id = ""
    var active = true
    var type: String? = null
    var title: String? = null

    @SerializedName("time")
    var publishOn: Long = 0L
    @SerializedName(alternate = ["image"], value = "thumb")
    var thumb: String? = null
    var thumbnail: ThumbnailEntity? = null
    @SerializedName(alternate = ["content"], value = "intro")
    var intro: String? = null
    var views: Int = 0
    @SerializedName(alternate = ["url"], value = "link")
    var link: String? = null
    @SerializedName("game_name")
    var gameName: String? = null
    var overtime: Long = 0

    var priority: Int = 0

    constructor()

    /**
     * Object.clone copies each field as it is, so a copy shares the same thumbnail instance with
     * its source.
     */
    override fun clone(): Any {
        return super.clone()
    }

    /**
     * Field order here must mirror the Parcel constructor exactly; active goes last as one byte, 1
     * for true and 0 for false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        dest.writeString(title)
        dest.writeLong(publishOn)
        dest.writeString(thumb)
        dest.writeParcelable(thumbnail, flags)
        dest.writeString(intro)
        dest.writeInt(views)
        dest.writeString(link)
        dest.writeString(gameName)
        dest.writeLong(overtime)
        dest.writeInt(priority)
        dest.writeByte(if (active) 1.toByte() else 0.toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    protected constructor(`in`: Parcel) {
        // A null string read back falls to "" so id stays non-null.
        this.id = `in`.readString() ?: ""
        this.active = true  // 默认为 true
        this.type = `in`.readString()
        this.title = `in`.readString()
        this.publishOn = `in`.readLong()
        this.thumb = `in`.readString()
        // ThumbnailEntity's class loader is passed so the nested Parcelable can be rebuilt; a null
        // thumbnail written earlier reads back as null.
        this.thumbnail = `in`.readParcelable<ThumbnailEntity>(ThumbnailEntity::class.java.classLoader)
        this.intro = `in`.readString()
        this.views = `in`.readInt()
        this.link = `in`.readString()
        this.gameName = `in`.readString()
        this.overtime = `in`.readLong()
        this.priority = `in`.readInt()
        // Replaces the default set above with the last byte written; any nonzero value means true.
        this.active = `in`.readByte().toInt() != 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsEntity> = object : Parcelable.Creator<NewsEntity> {
            override fun createFromParcel(source: Parcel): NewsEntity {
                return NewsEntity(source)
            }

            override fun newArray(size: Int): Array<NewsEntity?> {
                return arrayOfNulls(size)
            }
        }

        // 深复制，每个对象都是全新的
        fun deepCopy(list: List<NewsEntity>?): List<NewsEntity>? {
            // Null input yields null; otherwise every element is cloned into a new list.
            list ?: return null
            return list.map { it.clone() as NewsEntity }
        }
    }
}
