/*
 * Unread counters parsed from JSON, each defaulting to 0 when its key is missing; system_invited
 * and vote_count map to systemInvited and voteCount.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/**
 * Unread message counts of the logged-in user; meta describes the newest answer notification.
 */
data class MessageUnreadEntity(
        var total: Int = 0,
        var fans: Int = 0,
        var invited: Int = 0,
        @SerializedName("system_invited")
        var systemInvited: Int = 0,
        var service: Int = 0,
        @SerializedName("vote_count")
        var voteCount: Int = 0,
        var meta: Meta? = null
) {

    /**
     * The keys answer_id and message_id fill answerId and messageId; missing ones stay empty
     * strings.
     */
    data class Meta(
            var user: UserEntity? = null,
            var type: String = "",
            @SerializedName("answer_id")
            var answerId: String = "",
            @SerializedName("message_id")
            var messageId: String = ""
    )
}
