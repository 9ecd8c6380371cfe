/*
 * Holds the game detail payload that Gson fills from JSON, along with nested types for custom
 * columns, related versions and videos, and passes it between Android components as a Parcelable.
 * Each class writes its fields in writeToParcel and reads them back in its Parcel constructor in
 * one fixed order, so the two must change together. Nullable objects and lists are preceded by a 1
 * or 0 presence int, and lists also by their size; non-null lists carry only the size. Tag and
 * tips data go through the settings check only when read through their getters, not when
 * parcelled.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable
import com.gh.common.settings.SettingsManager
import com.gh.gamecenter.entity.GameEntity.Dialog
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. tag
 * and tips are private so that outside reads go through the filtered getters below.
 */
class GameDetailEntity(var id: String? = null,
                       var info: TipsEntity? = null,
                       @SerializedName("top_tag")
                       var topTag: ArrayList<TagEntity>? = null,
                       @SerializedName("update_des")
                       var updateDes: String? = "",
                       var video: ArrayList<String>? = ArrayList(),
                       @SerializedName("image_recommend")
                       var imageRecommend: LinkEntity? = null,
                       private var tag: ArrayList<TagEntity>? = null,
                       private var tips: TipsEntity? = null,
                       var news: List<NewsEntity>? = null,
                       var gallery: ArrayList<String>? = null,
                       var des: String? = null,
                       @SerializedName("article_types")
                       var articleTypes: ArrayList<String>? = null,
                       @SerializedName("share_code")
                       var shareCode: String? = null,
                       @SerializedName("download_off_text")
                       var downloadOffText: String? = null,
                       @SerializedName("skin_test")
                       var isSkinTest: Boolean = false,
                       var contact: GameDetailContact? = null,
                       var notice: List<NewsEntity>? = null,
                       @SerializedName("tag_style")
                       var tagStyle: ArrayList<TagStyleEntity> = arrayListOf(),
                       @SerializedName("server")
                       var serverEntity: GameDetailServer? = null,
                       @SerializedName("related_game")
                       var relatedGames: List<GameDetailRelatedGame>? = null,
                       var fulishuoming: String? = null,
                       @SerializedName("show_comment")
                       val showComment: Boolean = false,
                       @SerializedName("me")
                       var me: MeEntity = MeEntity(),
                       @SerializedName("related_version")
                       var relatedVersion: ArrayList<RelatedVersion> = arrayListOf(),
                       @SerializedName("custom_columns")
                       var customColumns: ArrayList<CustomColumn> = arrayListOf(),
                       @SerializedName("detail_dialog")
                       var detailDialog: Dialog? = null,
                       @SerializedName("server_label")
                       val serverLabel: ColorEntity? = null,
                       @SerializedName("top_video")
                       var topVideo: Video? = null,
                       @SerializedName("intro_video")
                       var introVideo: Video? = null,
                       @SerializedName("direct_comment")
                       val directComment: Boolean = false
) : Parcelable {
    // Tags and tips are only exposed for ids allowed by the settings check
    fun getTag(): ArrayList<TagEntity> {
        // Yields an empty list if the check passes while tag is still null, since the JSON may omit it. When the
        // check fails an empty list is returned instead, whatever tag holds.
        return if (SettingsManager.shouldShowTagsAndTips(id)) {
            tag ?: arrayListOf()
        } else arrayListOf()
    }

    // These setters take non-null values, but the getters still consult the settings check, so a
    // tag set here may still be hidden from callers.
    fun setTag(tag: ArrayList<TagEntity>) {
        this.tag = tag
    }

    fun getTips(): TipsEntity? {
        // Same rule as getTag: a null tips with the check passing yields null, as does a failed
        // check.
        return if (SettingsManager.shouldShowTagsAndTips(id)) {
            tips
        } else null
    }

    fun setTips(tips: TipsEntity) {
        this.tips = tips
    }

    // Reads fields in exactly the order writeToParcel writes them. Each read consumes data, so a
    // skipped or reordered read shifts every later field. A flag of 0 means null with no size or
    // body after it: a null topTag was written as a single 0 and reads back as null, while [a, b]
    // was written as 1, 2, a, b. String-list items that read as null become empty strings.
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt().run { if (this != 0) TipsEntity.CREATOR.createFromParcel(parcel) else null },
            parcel.readInt().run { if (this != 0) { ArrayList<TagEntity>().apply { repeat(parcel.readInt()) { add(TagEntity.CREATOR.createFromParcel(parcel)) } } } else null },
            parcel.readString(),
            parcel.readInt().run { if (this != 0) { ArrayList<String>().apply { repeat(parcel.readInt()) { add(parcel.readString() ?: "") } } } else null },
            parcel.readParcelable(LinkEntity::class.java.classLoader),
            parcel.readInt().run { if (this != 0) { ArrayList<TagEntity>().apply { repeat(parcel.readInt()) { add(TagEntity.CREATOR.createFromParcel(parcel)) } } } else null },
            parcel.readInt().run { if (this != 0) TipsEntity.CREATOR.createFromParcel(parcel) else null },
            parcel.readInt().run { if (this != 0) { ArrayList<NewsEntity>().apply { repeat(parcel.readInt()) { add(parcel.readParcelable(NewsEntity::class.java.classLoader)!!) } } } else null },
            parcel.readInt().run { if (this != 0) { ArrayList<String>().apply { repeat(parcel.readInt()) { add(parcel.readString() ?: "") } } } else null },
            parcel.readString(),
            parcel.readInt().run { if (this != 0) { ArrayList<String>().apply { repeat(parcel.readInt()) { add(parcel.readString() ?: "") } } } else null },
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readParcelable(GameDetailContact::class.java.classLoader),
            parcel.readInt().run { if (this != 0) { ArrayList<NewsEntity>().apply { repeat(parcel.readInt()) { add(parcel.readParcelable(NewsEntity::class.java.classLoader)!!) } } } else null },
            ArrayList<TagStyleEntity>().apply { repeat(parcel.readInt()) { add(TagStyleEntity.CREATOR.createFromParcel(parcel)) } },
            parcel.readInt().run { if (this != 0) GameDetailServer.CREATOR.createFromParcel(parcel) else null },
            parcel.readInt().run { if (this != 0) { ArrayList<GameDetailRelatedGame>().apply { repeat(parcel.readInt()) { add(parcel.readParcelable(GameDetailRelatedGame::class.java.classLoader)!!) } } } else null },
            parcel.readString(),
            parcel.readInt() != 0,
            MeEntity.CREATOR.createFromParcel(parcel),
            ArrayList<RelatedVersion>().apply { repeat(parcel.readInt()) { add(RelatedVersion.CREATOR.createFromParcel(parcel)) } },
            ArrayList<CustomColumn>().apply { repeat(parcel.readInt()) { add(CustomColumn.CREATOR.createFromParcel(parcel)) } },
            parcel.readInt().run { if (this != 0) Dialog.CREATOR.createFromParcel(parcel) else null },
            parcel.readInt().run { if (this != 0) ColorEntity.CREATOR.createFromParcel(parcel) else null },
            parcel.readInt().run { if (this != 0) Video.CREATOR.createFromParcel(parcel) else null },
            parcel.readInt().run { if (this != 0) Video.CREATOR.createFromParcel(parcel) else null },
            parcel.readInt() != 0
    )

    // Returns 0 because nothing written here is a file descriptor; the nested types below return 0
    // for the same reason.
    override fun describeContents(): Int {
        return 0
    }

    // The form x?.apply { writeInt(1); ... } ?: writeInt(0) works because apply returns its
    // non-null receiver, so the elvis branch runs only when the field is null. Inline entities use
    // their own writeToParcel with flags 0 so the constructor can read them through CREATOR
    // directly. imageRecommend, contact and the items of news, notice and relatedGames go through
    // writeParcelable, which also records the class for readParcelable.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        info?.apply { parcel.writeInt(1); writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
        topTag?.apply { parcel.writeInt(1); parcel.writeInt(size); forEach { it.writeToParcel(parcel, 0) } } ?: parcel.writeInt(0)
        parcel.writeString(updateDes)
        // video defaults to an empty list but is a nullable var, so it still needs the presence
        // flag.
        video?.apply { parcel.writeInt(1); parcel.writeInt(size); forEach { parcel.writeString(it) } } ?: parcel.writeInt(0)
        // writeParcelable also encodes null, so imageRecommend and contact need no separate
        // presence flag.
        parcel.writeParcelable(imageRecommend, flags)
        // Writes the raw tag and tips fields, not the getters, so the settings check is not
        // applied here; the rebuilt object filters again when its getters are called.
        tag?.apply { parcel.writeInt(1); parcel.writeInt(size); forEach { it.writeToParcel(parcel, 0) } } ?: parcel.writeInt(0)
        tips?.apply { parcel.writeInt(1); writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
        news?.apply { parcel.writeInt(1); parcel.writeInt(size); forEach { parcel.writeParcelable(it, flags) } } ?: parcel.writeInt(0)
        gallery?.apply { parcel.writeInt(1); parcel.writeInt(size); forEach { parcel.writeString(it) } } ?: parcel.writeInt(0)
        parcel.writeString(des)
        articleTypes?.apply { parcel.writeInt(1); parcel.writeInt(size); forEach { parcel.writeString(it) } } ?: parcel.writeInt(0)
        parcel.writeString(shareCode)
        parcel.writeString(downloadOffText)
        parcel.writeInt(if (isSkinTest) 1 else 0)
        parcel.writeParcelable(contact, flags)
        notice?.apply { parcel.writeInt(1); parcel.writeInt(size); forEach { parcel.writeParcelable(it, flags) } } ?: parcel.writeInt(0)
        // tagStyle, relatedVersion and customColumns are non-null, so only their size is written,
        // with no presence flag; the constructor mirrors this by calling repeat on the count
        // directly.
        parcel.writeInt(tagStyle.size)
        tagStyle.forEach { it.writeToParcel(parcel, 0) }
        serverEntity?.apply { parcel.writeInt(1); writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
        relatedGames?.apply { parcel.writeInt(1); parcel.writeInt(size); forEach { parcel.writeParcelable(it, flags) } } ?: parcel.writeInt(0)
        parcel.writeString(fulishuoming)
        parcel.writeInt(if (showComment) 1 else 0)
        // me is non-null and written without a flag; the constructor reads it straight through
        // MeEntity.CREATOR.
        me.writeToParcel(parcel, 0)
        parcel.writeInt(relatedVersion.size)
        relatedVersion.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeInt(customColumns.size)
        customColumns.forEach { it.writeToParcel(parcel, 0) }
        detailDialog?.apply { parcel.writeInt(1); writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
        serverLabel?.apply { parcel.writeInt(1); writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
        topVideo?.apply { parcel.writeInt(1); writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
        introVideo?.apply { parcel.writeInt(1); writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
        // directComment is the last value on both sides, so a new field must be appended at the
        // same point in the constructor as here.
        parcel.writeInt(if (directComment) 1 else 0)
    }

    // Unlike the outer class, name has no default, so Kotlin emits no no-argument constructor for
    // this class. showInfoTag and showInfoTagDes default to true when not set.
    data class CustomColumn(var name: String,
                            var link: LinkEntity? = null,
                            @SerializedName("info_tag")
                            var infoTag: ArrayList<TagEntity> = arrayListOf(),
                            var title: Title? = null,
                            var order: Int = 0,
                            var des: String = "",
                            @SerializedName("show_info_tag_des")
                            var showInfoTagDes: Boolean = true,
                            @SerializedName("show_info_tag")
                            var showInfoTag: Boolean = true) : Parcelable {
        /**
         * A null name or des in the parcel becomes an empty string. link is read with this class's
         * class loader, and the info tags are read as a bare count followed by that many items.
         */
        constructor(parcel: Parcel) : this(parcel.readString() ?: "",
                parcel.readParcelable<LinkEntity>(CustomColumn::class.java.classLoader),
                ArrayList<TagEntity>().apply { repeat(parcel.readInt()) { add(TagEntity.CREATOR.createFromParcel(parcel)) } },
                parcel.readInt().run { if (this != 0) Title.CREATOR.createFromParcel(parcel) else null },
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readInt() != 0,
                parcel.readInt() != 0)

        /**
         * Writes in the order the Parcel constructor reads: name, link, tag count and tags, the
         * flagged title, order, des, then the two show flags as 1 or 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeParcelable(link, flags)
            parcel.writeInt(infoTag.size)
            infoTag.forEach { it.writeToParcel(parcel, 0) }
            title?.apply { parcel.writeInt(1); writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
            parcel.writeInt(order)
            parcel.writeString(des)
            parcel.writeInt(if (showInfoTagDes) 1 else 0)
            parcel.writeInt(if (showInfoTag) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CustomColumn> {
                override fun createFromParcel(parcel: Parcel): CustomColumn {
                    return CustomColumn(parcel)
                }

                override fun newArray(size: Int): Array<CustomColumn?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * All three strings are non-null, and a null read from the parcel becomes an empty string.
         */
        data class Title(var icon: String, var value: String, var color: String) : Parcelable {
            constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "")

            /**
             * Passes icon first, then a TitleEntity built from color followed by value, then the
             * caller's des. For example, Title("i", "Hot", "#f00").titleToTips("d") gives
             * TipsEntity("i", TitleEntity("#f00", "Hot"), "d").
             */
            fun titleToTips(des: String): TipsEntity = TipsEntity(icon, TitleEntity(color, value), des)

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(icon)
                parcel.writeString(value)
                parcel.writeString(color)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Title> {
                    override fun createFromParcel(parcel: Parcel): Title {
                        return Title(parcel)
                    }

                    override fun newArray(size: Int): Array<Title?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }

    // index has no default, so every caller must pass it. gameTags accepts either the game_tag or
    // the new_game_tag JSON key.
    data class RelatedVersion(var first: Boolean = false,
                              var last: Boolean = false,
                              var game: SimpleGame? = null,
                              @SerializedName("game_id")
                              var gameId: String = "",
                              @SerializedName("game_name")
                              private var mGameName: String = "",
                              @SerializedName("name_suffix")
                              var nameSuffix: String? = "",
                              @SerializedName("game_icon")
                              var gameIcon: String = "",
                              @SerializedName(value = "game_tag", alternate = ["new_game_tag"])
                              var gameTags: ArrayList<TagStyleEntity> = arrayListOf(),
                              var index: Int) : Parcelable {

        /**
         * Drops one trailing dot from the stored name and appends nameSuffix, treating null as
         * empty. "Alpha." with "(Beta)" gives "Alpha(Beta)", while "Alpha.." keeps one dot. The
         * value is computed on every read and never stored.
         */
        val gameName: String
            get() = mGameName.removeSuffix(".") + (nameSuffix ?: "")

        /**
         * nameSuffix is the only string that stays nullable on read; the other strings fall back
         * to empty.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt().run { if (this != 0) SimpleGame.CREATOR.createFromParcel(parcel) else null },
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readString() ?: "",
                ArrayList<TagStyleEntity>().apply { repeat(parcel.readInt()) { add(TagStyleEntity.CREATOR.createFromParcel(parcel)) } },
                parcel.readInt())

        /**
         * Writes mGameName rather than gameName, so the suffix is not baked into the stored name
         * and is not appended twice after a round trip.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (first) 1 else 0)
            dest.writeInt(if (last) 1 else 0)
            game?.apply { dest.writeInt(1); writeToParcel(dest, 0) } ?: dest.writeInt(0)
            dest.writeString(gameId)
            dest.writeString(mGameName)
            dest.writeString(nameSuffix)
            dest.writeString(gameIcon)
            dest.writeInt(gameTags.size)
            gameTags.forEach { it.writeToParcel(dest, 0) }
            dest.writeInt(index)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RelatedVersion> {
                override fun createFromParcel(parcel: Parcel): RelatedVersion {
                    return RelatedVersion(parcel)
                }

                override fun newArray(size: Int): Array<RelatedVersion?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // Accepts either _id or video_id, and either new_video_count or video_count, from JSON.
    data class Video(
            @SerializedName(value = "_id", alternate = ["video_id"])
            var videoId: String = "",
            @SerializedName(value = "new_video_count", alternate = ["video_count"])
            var videoCount: Int = 0,
            var poster: String = "",
            var title: String = "",
            var url: String = "",
            var user: User? = null,
            var vote: Int = 0
    ) : Parcelable {

        /**
         * user is read after its presence flag through parcelableCreator from kotlinx.parcelize,
         * which looks up User's CREATOR.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt().run { if (this != 0) parcelableCreator<User>().createFromParcel(parcel) else null },
                parcel.readInt()
        )

        /**
         * The order must match the constructor: id, count, poster, title, url, the flagged user,
         * then vote.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(videoId)
            parcel.writeInt(videoCount)
            parcel.writeString(poster)
            parcel.writeString(title)
            parcel.writeString(url)
            user?.apply { parcel.writeInt(1); writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
            parcel.writeInt(vote)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Video> {
                override fun createFromParcel(parcel: Parcel): Video {
                    return Video(parcel)
                }

                override fun newArray(size: Int): Array<Video?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // This static creator builds the outer entity, and each call runs the full Parcel constructor
    // above, including every nested read.
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GameDetailEntity> {
            override fun createFromParcel(parcel: Parcel): GameDetailEntity {
                return GameDetailEntity(parcel)
            }

            override fun newArray(size: Int): Array<GameDetailEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
