/*
 * Holds one video record as Gson maps it from the JSON keys in the @SerializedName annotations,
 * and passes it between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel work as a pair: the reader takes values back in exactly the order the
 * writer put them in. Any field that is added, removed or moved must therefore change in both
 * places together. The nested Time type and the user, me and game objects write themselves into
 * the same parcel in line, and game is preceded by a presence flag. gameName and getThumb derive
 * display values from the stored fields.
 */
package com.gh.gamecenter.entity

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so callers can leave any of them out, and Kotlin also emits a
 * no-argument constructor. CREATOR relies on the positional order of these parameters.
 */
open class VideoEntity(
        @SerializedName("_id")
        val id: String = "",
        var title: String = "",
        var poster: String = "",
        val url: String = "",
        @SerializedName("game_id")
        val gameId: String = "",
        @SerializedName("game_name")
        private var mGameName: String = "",
        @SerializedName("name_suffix")
        var nameSuffix: String? = null,
        @SerializedName("game_icon")
        val gameIcon: String = "",
        @SerializedName("category_id")
        var categoryId: String = "",
        var vote: Int = 0,
        @SerializedName("vote_recently")
        val voteRecently: Int = 0,
        @SerializedName("comment_count")
        var commentCount: Int = 0,
        val user: UserEntity = UserEntity(),
        val me: MeEntity = MeEntity(),
        val size: Long = 0L,
        val length: Long = 0L,
        var status: String = "",
        val format: String = "Mp4",
        @SerializedName("tag_id")
        var tagsId: List<String> = mutableListOf(),
        @SerializedName("game_active")
        val gameActive: Boolean = false,
        var game: GameEntity? = null,
        @SerializedName("share")
        var shareCount: Int = 0,
        val time: Time = Time(),
        var watched: Boolean = false,
        val watermark: Boolean = false,
        val audit: Boolean = false,
        val original: String = "",
        val source: String = "",
        @SerializedName("tag_activity_name")
        val tagActivityName: String = "",
        @SerializedName("tag_activity_id")
        var tagActivityId: String = "",
        var videoIsMuted: Boolean = false,
        var isFirstBind: Boolean = false
) : Parcelable {

    // Upload time held as a single long. It parcels only that one value, so its CREATOR reads back
    // exactly one long.
    data class Time(
            val upload: Long = 0L
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(upload)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Time> {
                override fun createFromParcel(parcel: Parcel) = Time(parcel.readLong())
                override fun newArray(size: Int): Array<Time?> = arrayOfNulls(size)
            }
        }
    }

    // Drops one trailing "." from mGameName and appends nameSuffix, with a null suffix adding
    // nothing.
    val gameName: String
        get() = mGameName.removeSuffix(".") + (nameSuffix ?: "")

    // Builds a cover image address by appending a fixed snapshot query to url that asks for the
    // frame at t_0 as a jpg. For an empty url, the result is the query string alone.
    fun getThumb(): String {
        return "$url?x-oss-process=video/snapshot,t_0,f_jpg,w_0,h_0,ar_auto"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(poster)
        parcel.writeString(url)
        parcel.writeString(gameId)
        // The raw name is parcelled instead of gameName, so the dot trimming and the suffix are
        // applied again on each read rather than stored.
        parcel.writeString(mGameName)
        parcel.writeString(nameSuffix)
        parcel.writeString(gameIcon)
        parcel.writeString(categoryId)
        parcel.writeInt(vote)
        parcel.writeInt(voteRecently)
        parcel.writeInt(commentCount)
        // user and me are written with no null marker because their types are non-null. The reader
        // calls their CREATORs directly at the same position.
        user.writeToParcel(parcel, 0)
        me.writeToParcel(parcel, 0)
        parcel.writeLong(size)
        parcel.writeLong(length)
        parcel.writeString(status)
        parcel.writeString(format)
        parcel.writeStringList(tagsId)
        // Booleans are written as ints, 1 for true and 0 for false. The reader treats any non-zero
        // int as true.
        parcel.writeInt(if (gameActive) 1 else 0)

        // A 1 or 0 marker comes before the optional game so the reader knows whether a GameEntity
        // follows. For null, only the 0 is written.
        if (game != null) {
            parcel.writeInt(1)
            game?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(shareCount)

        time.writeToParcel(parcel, 0)

        parcel.writeInt(if (watched) 1 else 0)
        parcel.writeInt(if (watermark) 1 else 0)
        parcel.writeInt(if (audit) 1 else 0)
        parcel.writeString(original)
        parcel.writeString(source)
        parcel.writeString(tagActivityName)
        parcel.writeString(tagActivityId)
        parcel.writeInt(if (videoIsMuted) 1 else 0)
        parcel.writeInt(if (isFirstBind) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoEntity> {
            // Arguments are positional and match the write order field by field. A null string
            // read back becomes an empty string, except nameSuffix, which stays nullable. A
            // missing tag list becomes an empty list.
            override fun createFromParcel(parcel: Parcel) = VideoEntity(
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString(),
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    UserEntity.CREATOR.createFromParcel(parcel),
                    MeEntity.CREATOR.createFromParcel(parcel),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.createStringArrayList() ?: arrayListOf(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) {
                        // Reached only when the preceding marker was non-zero, matching the 1
                        // written before game.
                        parcelableCreator<GameEntity>().createFromParcel(parcel)
                    } else {
                        null
                    },
                    parcel.readInt(),
                    Time.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<VideoEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
