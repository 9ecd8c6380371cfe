/*
 * Describes a comment with its author, parent, counters, flags and nested replies. Gson maps JSON
 * keys, and SyncField tags the vote and reply counts with sync names. writeToParcel and CREATOR
 * share one field order, and each nullable nested object gets a 1/0 presence flag. Sub-comments
 * are written and read recursively.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

import com.gh.common.annotation.SyncField
import com.google.gson.annotations.SerializedName

data class CommentEntity constructor(
    @SerializedName("_id")
    var id: String? = null,           // 评论ID

    var user: UserEntity = UserEntity(),

    var parent: ArticleCommentParent? = null,

    @SerializedName("parent_user")
    var parentUser: CommentParentEntity? = null,  // 被回复评论的用户信息

    var content: String? = null,              // 回复内容

    @SyncField(syncNames = ["ARTICLE_COMMENT_VOTE_COUNT"])
    var vote: Int = 0,                       // 点赞数

    @SyncField(syncNames = ["ARTICLE_COMMENT_REPLY_COUNT"])
    var reply: Int = 0,                      // 回复数

    var time: Long = 0,                      // 回复的时间

    var priority: Int = 0,

    @SerializedName("me")
    var me: MeEntity? = null,                 // 当前用户的此信息

    @SerializedName("is_top")
    var isTop: Boolean = false,

    var type: String = "comment",             // 评论类型

    var accept: Boolean = false,

    var choiceness: Boolean = false,          // 是否为精选评论

    var floor: Int = 0,                       // 楼层

    @SerializedName("attached")
    var subCommentList: ArrayList<CommentEntity>? = null

) : Parcelable {

    /**
     * This field order is the contract with createFromParcel, so adding or reordering a field
     * means changing both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // user is non-null, so it is written with no presence flag and read back unconditionally.
        user.writeToParcel(parcel, 0)
        // A nullable nested object is preceded by an int flag, 1 when present and 0 when null,
        // which tells the reader whether object data follows.
        parent?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        parentUser?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        parcel.writeString(content)
        parcel.writeInt(vote)
        parcel.writeInt(reply)
        parcel.writeLong(time)
        parcel.writeInt(priority)
        me?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        // Booleans travel as ints 1 or 0 and are read back as != 0.
        parcel.writeInt(if (isTop) 1 else 0)
        parcel.writeString(type)
        parcel.writeInt(if (accept) 1 else 0)
        parcel.writeInt(if (choiceness) 1 else 0)
        parcel.writeInt(floor)
        // Replies are written as flag, count, then each full record, so two replies give 1, 2 and
        // two comments. Each reply nests its own attached list the same way.
        subCommentList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { entity -> entity.writeToParcel(parcel, 0) }
        } ?: parcel.writeInt(0)

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Makes a shallow copy that shares user, parent, parentUser, me and the subCommentList
     * instance with this entity, so mutating those objects affects both.
     */
    fun clone(): CommentEntity {
        return CommentEntity(id, user, parent, parentUser, content, vote, reply, time, priority, me, isTop, type, accept, choiceness, floor, subCommentList)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommentEntity> {
            override fun createFromParcel(parcel: Parcel): CommentEntity {
                return CommentEntity(
                        parcel.readString(),
                        UserEntity.CREATOR.createFromParcel(parcel),
                        parcel.readInt().let {
                            // A non-zero flag means writeToParcel wrote the object right after it;
                            // zero means nothing follows.
                            if (it != 0) ArticleCommentParent.CREATOR.createFromParcel(parcel) else null
                        },
                        parcel.readInt().let {
                            if (it != 0) CommentParentEntity.CREATOR.createFromParcel(parcel) else null
                        },
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readLong(),
                        parcel.readInt(),
                        parcel.readInt().let {
                            if (it != 0) MeEntity.CREATOR.createFromParcel(parcel) else null
                        },
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readInt().let {
                            if (it != 0) {
                                // The count is read only when the list flag was non-zero, matching
                                // the writer, which writes no count for a null list.
                                val size = parcel.readInt()
                                arrayListOf<CommentEntity>().apply {
                                    // Calls this same creator for each entry, consuming the nested
                                    // comments from the parcel one after another.
                                    addAll(Array(size) { createFromParcel(parcel) })
                                }
                            } else {
                                null
                            }
                        }
                )
            }

            override fun newArray(size: Int): Array<CommentEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
