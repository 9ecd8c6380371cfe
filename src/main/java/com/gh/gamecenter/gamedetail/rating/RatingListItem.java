/*
 * Mutable holder for one entry of a rating list, grouping a game, a rating comment, a reply count
 * and a reply, any of which may be null. The no-argument constructor delegates to the masked
 * constructor, which in turn calls the four-argument constructor.
 */
package com.gh.gamecenter.gamedetail.rating;

import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.RatingComment;
import com.gh.gamecenter.entity.RatingReplyEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RatingListItem {
    private RatingComment comment;
    private GameEntity gameEntity;
    /**
     * Boxed Integer, so the count can be null as well as zero, and callers that unbox it must
     * check for null first.
     */
    private Integer replyCount;
    private RatingReplyEntity reply;

    /**
     * Mask 15 sets bits 1, 2, 4 and 8, so all four fields start null.
     */
    public RatingListItem() {
        this(null, null, null, null, 15, null);
    }

    /**
     * Parameter order puts the game before the comment, unlike the field declarations.
     */
    public RatingListItem(GameEntity gameEntity, RatingComment ratingComment, Integer replyCount, RatingReplyEntity ratingReplyEntity) {
        this.gameEntity = gameEntity;
        this.comment = ratingComment;
        this.replyCount = replyCount;
        this.reply = ratingReplyEntity;
    }

    public final RatingComment getComment() {
        return this.comment;
    }

    public final GameEntity getGameEntity() {
        return this.gameEntity;
    }

    public final RatingReplyEntity getReply() {
        return this.reply;
    }

    public final Integer getReplyCount() {
        return this.replyCount;
    }

    /**
     * Setters do no checks and accept null.
     */
    public final void setComment(RatingComment ratingComment) {
        this.comment = ratingComment;
    }

    public final void setGameEntity(GameEntity gameEntity) {
        this.gameEntity = gameEntity;
    }

    public final void setReply(RatingReplyEntity ratingReplyEntity) {
        this.reply = ratingReplyEntity;
    }

    public final void setReplyCount(Integer replyCount) {
        this.replyCount = replyCount;
    }

    public RatingListItem(GameEntity gameEntity, RatingComment ratingComment, Integer replyCount, RatingReplyEntity ratingReplyEntity, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each set bit nulls one argument: 1 game, 2 comment, 4 reply count, 8 reply. For example,
        // mask 6 nulls comment and reply count and keeps game and reply.
        this((mask & 1) != 0 ? null : gameEntity, (mask & 2) != 0 ? null : ratingComment, (mask & 4) != 0 ? null : replyCount, (mask & 8) != 0 ? null : ratingReplyEntity);
    }
}
