package com.gh.gamecenter.entity

/**
 * One user in a folded message group (e.g. who voted), with the time of their action.
 */
data class MessageFold(
        var user: UserEntity = UserEntity(),
        var time: Long = 0
)
