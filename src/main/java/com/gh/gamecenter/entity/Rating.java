/*
 * Gson model of a rating section: a Star, a device string, a MeEntity, whether a comment exists,
 * two optional RatingComments, comment and fold counts, and a description string. The no-arg
 * constructor goes through the mask constructor with every bit set, so Gson-built instances start
 * from those defaults and keep them for keys the JSON lacks. star, device and me are final and
 * have no setters; the other fields can be changed after construction.
 */
package com.gh.gamecenter.entity;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Rating {
    private final String device;

    private final MeEntity me;

    @SerializedName("ignore_comment")
    private boolean ignoreComment;

    /**
     * Has no SerializedName, so the JSON key is "isExistComment". Its default, set through the
     * mask constructor, is true, not false.
     */
    private boolean isExistComment;

    @SerializedName("comment_count")
    private int commentCount;

    @SerializedName("comment_description")
    private String commentDescription;

    private final Star star;

    /**
     * Read from the JSON key "comment". It defaults to null and may be set back to null through
     * setMyComment.
     */
    @SerializedName("comment")
    private RatingComment myComment;

    @SerializedName("fold_count")
    private int foldCount;

    @SerializedName("service_comment")
    private RatingComment serviceComment;

    public Rating() {
        // 1023 (2^10 − 1) sets all ten mask bits. The result is a default Star, device "", a
        // default MeEntity, isExistComment true, both comments null, both counts 0, ignoreComment
        // false and commentDescription "".
        this(null, null, null, false, null, null, 0, false, null, 0, 1023, null);
    }

    public final int getCommentCount() {
        return this.commentCount;
    }

    public final String getCommentDescription() {
        return this.commentDescription;
    }

    public final String getDevice() {
        return this.device;
    }

    public final int getFoldCount() {
        return this.foldCount;
    }

    public final boolean getIgnoreComment() {
        return this.ignoreComment;
    }

    public final MeEntity getMe() {
        return this.me;
    }

    public final RatingComment getMyComment() {
        return this.myComment;
    }

    public final RatingComment getServiceComment() {
        return this.serviceComment;
    }

    public final Star getStar() {
        return this.star;
    }

    public final boolean isExistComment() {
        return this.isExistComment;
    }

    public final void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public final void setCommentDescription(String commentDescription) {
        // Rejects null, so commentDescription stays non-null through every constructor and setter
        // call.
        Intrinsics.checkParameterIsNotNull(commentDescription, "<set-?>");
        this.commentDescription = commentDescription;
    }

    public final void setExistComment(boolean isExistComment) {
        this.isExistComment = isExistComment;
    }

    public final void setFoldCount(int foldCount) {
        this.foldCount = foldCount;
    }

    public final void setIgnoreComment(boolean ignoreComment) {
        this.ignoreComment = ignoreComment;
    }

    public final void setMyComment(RatingComment myComment) {
        this.myComment = myComment;
    }

    public final void setServiceComment(RatingComment serviceComment) {
        this.serviceComment = serviceComment;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public Rating(Star star, String device, MeEntity me, boolean isExistComment, RatingComment serviceComment, RatingComment myComment, int commentCount, boolean ignoreComment, String commentDescription, int foldCount, int mask, DefaultConstructorMarker marker) {
        // Each argument is replaced only when its own bit is set. For example, mask 8 swaps in
        // true for isExistComment and keeps every other passed value, while mask 48 (16 + 32)
        // clears both comments to null.
        this((mask & 1) != 0 ? new Star(0.0f, 0, 0, 0, 0, 0, 0, 0, 255, null) : star, (mask & 2) != 0 ? "" : device, (mask & 4) != 0 ? new MeEntity(false, false, false, false, false, false, false, false, null, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, null, false, false, false, false, null, false, null, null, false, -1, 3, null) : me, (mask & 8) != 0 ? true : isExistComment, (mask & 16) != 0 ? null : serviceComment, (mask & 32) != 0 ? null : myComment, (mask & 64) != 0 ? 0 : commentCount, (mask & 128) != 0 ? false : ignoreComment, (mask & 256) != 0 ? "" : commentDescription, (mask & 512) != 0 ? 0 : foldCount);
    }

    /**
     * Null-checks only star, device, me and commentDescription. serviceComment and myComment may
     * be null here and through their setters.
     */
    public Rating(Star star, String device, MeEntity me, boolean isExistComment, RatingComment serviceComment, RatingComment myComment, int commentCount, boolean ignoreComment, String commentDescription, int foldCount) {
        Intrinsics.checkParameterIsNotNull(star, "star");
        Intrinsics.checkParameterIsNotNull(device, "device");
        Intrinsics.checkParameterIsNotNull(me, "me");
        Intrinsics.checkParameterIsNotNull(commentDescription, "commentDescription");
        this.star = star;
        this.device = device;
        this.me = me;
        this.isExistComment = isExistComment;
        this.serviceComment = serviceComment;
        this.myComment = myComment;
        this.commentCount = commentCount;
        this.ignoreComment = ignoreComment;
        this.commentDescription = commentDescription;
        this.foldCount = foldCount;
    }
}
