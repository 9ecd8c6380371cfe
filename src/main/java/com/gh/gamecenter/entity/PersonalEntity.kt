/*
 * Holds a user's profile as parsed by Gson through the SerializedName keys, and hand-writes the
 * Parcelable logic so the profile can travel between Android components. writeToParcel and the
 * Parcel constructor must process fields in exactly the same order, since a Parcel carries no
 * field names. Nullable nested objects are written as an int presence flag followed by the object
 * itself. Count uses the same flag scheme for its nullable ints.
 */
package com.gh.gamecenter.entity

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PersonalEntity(
        @SerializedName("_id")
        val id: String = "",
        var name: String = "",
        var icon: String = "",
        var introduce: String? = "",
        @SerializedName("name_label")
        var nameLabel: String? = "",
        val count: Count = Count(),
        val auth: Auth? = null,
        val badge: Badge? = null,
        val me: MeEntity = MeEntity(),
        @SerializedName("icon_border_url")
        var border: String = "",
        @SerializedName("icon_border")
        var iconBorder: AvatarBorderEntity? = null,
        var background: BackgroundImageEntity? = null,
        @SerializedName("last_visitor")
        val lastVisitor: LastVisitor? = null,
        @SerializedName("etiquette_exam")
        val regulationTest: RegulationTest? = null
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them. Each flag int is consumed before its
     * object, so a 0 flag yields null without reading further. The !! on id, name, icon and border
     * assumes those strings were written non-null.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString(),
            source.readString(),
            Count.CREATOR.createFromParcel(source),
            if (source.readInt() != 0) Auth.CREATOR.createFromParcel(source) else null,
            if (source.readInt() != 0) Badge.CREATOR.createFromParcel(source) else null,
            MeEntity.CREATOR.createFromParcel(source),
            source.readString()!!,
            if (source.readInt() != 0) AvatarBorderEntity.CREATOR.createFromParcel(source) else null,
            if (source.readInt() != 0) BackgroundImageEntity.CREATOR.createFromParcel(source) else null,
            if (source.readInt() != 0) parcelableCreator<LastVisitor>().createFromParcel(source) else null,
            if (source.readInt() != 0) RegulationTest.CREATOR.createFromParcel(source) else null
    )

    override fun describeContents() = 0

    /**
     * Any field added, removed or reordered here must be changed identically in the Parcel
     * constructor, or every later read is shifted.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(name)
            writeString(icon)
            writeString(introduce)
            writeString(nameLabel)
            // count and me are non-null, so they are written inline with no presence flag.
            count.writeToParcel(this, 0)
            // Each nullable value is preceded by a presence flag
            writeInt(if (auth != null) 1 else 0)
            auth?.writeToParcel(this, 0)
            writeInt(if (badge != null) 1 else 0)
            badge?.writeToParcel(this, 0)
            me.writeToParcel(this, 0)
            writeString(border)
            // iconBorder is a var, so it is copied to a local so that the null check and the write
            // see the same value and the smart cast compiles.
            val currentIconBorder = iconBorder
            writeInt(if (currentIconBorder != null) 1 else 0)
            currentIconBorder?.writeToParcel(this, 0)
            val currentBackground = background
            writeInt(if (currentBackground != null) 1 else 0)
            currentBackground?.writeToParcel(this, 0)
            writeInt(if (lastVisitor != null) 1 else 0)
            lastVisitor?.writeToParcel(this, 0)
            writeInt(if (regulationTest != null) 1 else 0)
            regulationTest?.writeToParcel(this, 0)
        }
    }

    /**
     * Per-user activity counters, which can be changed after creation only through fans.
     */
    data class Count(
            val vote: Int? = 0,
            val answer: Int = 0,
            val question: Int = 0,
            var fans: Int = 0,
            val follower: Int = 0,
            @SerializedName("community_article")
            val communityArticle: Int = 0,
            @SerializedName("game_comment")
            val gameComment: Int = 0,
            val video: Int = 0,
            @SerializedName("today_visit")
            val todayVisit: Int? = 0
    ) : Parcelable {
        /**
         * vote and todayVisit each occupy one flag int and then one value int only when present.
         * For example, a null vote writes just 0, and reading that 0 yields null without consuming
         * a value.
         */
        constructor(source: Parcel) : this(
                if (source.readInt() != 0) source.readInt() else null,
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                if (source.readInt() != 0) source.readInt() else null
        )

        /**
         * The user's question-and-answer content: questions, answers and community articles.
         */
        val qaCount: Int
            get() = question + answer + communityArticle

        override fun describeContents() = 0

        /**
         * The write order must mirror the Count Parcel constructor field by field.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeInt(if (vote != null) 1 else 0)
                vote?.let { writeInt(it) }
                writeInt(answer)
                writeInt(question)
                writeInt(fans)
                writeInt(follower)
                writeInt(communityArticle)
                writeInt(gameComment)
                writeInt(video)
                writeInt(if (todayVisit != null) 1 else 0)
                todayVisit?.let { writeInt(it) }
            }
        }

        /**
         * Sums four counters, for example video 2, answer 3, question 4 and communityArticle 5
         * gives 14. This is qaCount plus video.
         */
        fun getTotalCount(): Int {
            return video + answer + question + communityArticle
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Count> = object : Parcelable.Creator<Count> {
                override fun createFromParcel(source: Parcel): Count = Count(source)
                override fun newArray(size: Int): Array<Count?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * createFromParcel delegates to the Parcel constructor, so it depends on the same read order.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalEntity> = object : Parcelable.Creator<PersonalEntity> {
            override fun createFromParcel(source: Parcel): PersonalEntity = PersonalEntity(source)
            override fun newArray(size: Int): Array<PersonalEntity?> = arrayOfNulls(size)
        }
    }
}
