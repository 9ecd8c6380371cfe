/*
 * Parcelable counters for comments, votes, favorites, replies and answers, where SyncField names
 * which sync keys update each counter. The answer getter returns its stored value plus reply. So
 * the custom Parceler writes that sum and subtracts reply when reading it back, writing and
 * reading fields in the same order.
 */
package com.gh.gamecenter.qa.entity

import android.os.Parcel
import android.os.Parcelable

import com.gh.common.annotation.SyncField

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
@Parcelize
data class Count(

    @SyncField(syncNames = ["ARTICLE_COMMENT_COUNT", "ANSWER_COMMENT_COUNT"])
    var comment: Int = 0,

    @SyncField(syncNames = ["ARTICLE_VOTE_COUNT", "ANSWER_VOTE_COUNT"])
    var vote: Int = 0,

    var favorite: Int = 0,

    @SyncField(syncNames = ["ANSWER_COMMENT_REPLY_COUNT"])
    var reply: Int = 0

) : Parcelable {

    /**
     * 回答数量
     */
    @SyncField(syncNames = ["ANSWER_COUNT"])
    var answer: Int = 0
        get() = field + reply
        set(value) {
            field = value
        }

    companion object : Parceler<Count> {
        override fun create(parcel: Parcel): Count {
            val count = Count()
            count.comment = parcel.readInt()
            count.vote = parcel.readInt()
            count.favorite = parcel.readInt()
            count.reply = parcel.readInt()
            // Reply is read before this line so subtracting it restores the stored answer: stored
            // 3 with reply 2 writes 5, reading gives 5-2=3, and the getter shows 5 again.
            count.answer = parcel.readInt() - count.reply
            return count
        }

        override fun Count.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(comment)
            parcel.writeInt(vote)
            parcel.writeInt(favorite)
            parcel.writeInt(reply)
            parcel.writeInt(answer)
        }
    }

}
