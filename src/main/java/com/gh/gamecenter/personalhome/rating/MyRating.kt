/*
 * Holds one user's rating of a game as parsed by Gson, and converts it into the shapes other
 * screens use: a RatingComment, a PersonalHistoryEntity, or a GameEntity built from the nested
 * game. Each conversion copies fields straight across and leaves this object unchanged.
 * getFormatTime turns the seconds timestamp into display text.
 */
package com.gh.gamecenter.personalhome.rating

import androidx.annotation.Keep
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.MeEntity
import com.gh.gamecenter.entity.PersonalEntity
import com.gh.gamecenter.entity.PersonalHistoryEntity
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.entity.TagStyleEntity
import com.gh.gamecenter.entity.UserEntity
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Kept from code shrinking so Gson can still map JSON keys, including the renamed _id, is_jingxuan
 * and anliwall, onto these fields.
 */
@Keep
data class MyRating(

        /**
         * 本条评分唯一Id
         */
        @SerializedName("_id")
        val id: String = "",
        /**
         * 评分分值
         */
        var star: Int = 0,
        /**
         * 评分内容
         */
        var content: String = "",
        /**
         * 发布时间戳 秒
         */
        val time: Long = 0L,
        var vote: Int = -1,
        var reply: Int = -1,
        var user: PersonalEntity? = null,
        var me: MeEntity = MeEntity(),
        /**
         * 默认为true
         */
        val active: Boolean = true,
        var audit: Boolean = false,
        /**
         * 是否精选
         */
        @SerializedName("is_jingxuan")
        val excellent: Boolean = false,

        /**
         * 安利墙中展示
         */
        @SerializedName("anliwall")
        val amway: Boolean = false,

        val game: PersonalHistoryEntity.Game = PersonalHistoryEntity.Game()
) {
    /**
     * When user is null, the UserEntity gets null icon, name and id instead of failing.
     */
    fun transformCommentEntity(): RatingComment {
        return RatingComment(
                id = id,
                content = content,
                star = star,
                time = time,
                me = me,
                active = active,
                audit = audit,
                // icon, name and id come from the rating's user; time, auth, badge and border
                // (flag bits 8, 16, 32, 64) keep their defaults.
                user = UserEntity(
                        user?.icon,
                        user?.name,
                        user?.id,
                        null, null, null, null, 120, null
                ),
                vote = vote,
                reply = reply
        )
    }

    /**
     * Wraps the rating as a history entry: the nested comment reuses this rating's id, and vote
     * and reply move into Count.
     */
    fun transformHistoryEntity(): PersonalHistoryEntity {
        return PersonalHistoryEntity(
                id = id,
                time = time, user = user,
                comment = PersonalHistoryEntity.Comment(
                        id,
                        star,
                        content,
                        game
                ),
                count = PersonalHistoryEntity.Count(
                        vote = vote,
                        reply = reply
                ))
    }

    /**
     * Built only from the nested game, so star here is the game's star, not this rating's star.
     */
    fun transformGameEntity(): GameEntity {
        return GameEntity(
                id = game.id,
                mName = game.name,
                nameSuffix = game.nameSuffix,
                mIcon = game.icon,
                mTagStyle = game.tag,
                star = game.star
        )
    }

    fun getFormatTime(pattern: String): String? {
        // A zero time means there is no timestamp, so null is returned instead of a 1970 date.
        return if (time == 0L) {
            null
        } else {
            // time is in seconds and SimpleDateFormat takes milliseconds, so 1600000000 becomes
            // 1600000000000 before it is formatted with the China locale.
            SimpleDateFormat(pattern, Locale.CHINA).format(time * 1000)
        }
    }
}
