/*
 * Holds the signed-in user's relationship to a piece of content, another user, a game or a forum
 * as a set of flags plus a few nullable objects, filled by Gson from JSON and carried between
 * Android components as a Parcelable. Several fields take alternate JSON keys, so one field covers
 * the same flag across answers, articles, questions and videos. writeToParcel and
 * Creator.createFromParcel must handle the same fields in exactly the same order. The nullable
 * list and the two drafts are preceded by a 1/0 presence marker, while moderatorPermissions is
 * written with no marker. The no-argument constructor defaults every argument through the mask
 * constructor, which then calls the primary constructor.
 */
package com.gh.gamecenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.gh.common.annotation.SyncField;
import com.gh.gamecenter.qa.entity.ArticleDraftEntity;
import com.gh.gamecenter.qa.entity.QuestionDraftEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MeEntity implements Parcelable {
    @SerializedName("is_community_voted")
    private boolean isCommunityVoted;
    @SerializedName("is_user_invite")
    private boolean isUserInvite;
    /**
     * Tagged with the ANSWER_VOTE sync name through SyncField, which is also applied to the other
     * flags marked the same way below.
     */
    @SyncField(syncNames = {"ANSWER_VOTE"})
    @SerializedName("is_answer_voted")
    private boolean isAnswerVoted;
    @SerializedName("is_answer_opposed")
    private boolean isAnswerOpposed;
    /**
     * Gson fills this from whichever of the main or alternate keys is present, so one getter
     * serves answers, community articles, questions and videos; if a response carries more than
     * one of these keys, Gson keeps the last one it reads.
     */
    @SerializedName(value = "is_answer_own", alternate = {"is_community_article_own", "is_question_own", "is_video_own"})
    private boolean isContentOwner;
    @SerializedName("is_answer_favorite")
    private boolean isAnswerFavorite;
    @SerializedName("has_draft")
    private boolean hasDraft;
    @SerializedName("is_question_followed")
    private boolean isQuestionFollowed;
    /**
     * May stay null when the response has no answer_id; writeString and readString carry null
     * through the parcel unchanged.
     */
    @SerializedName("answer_id")
    private String myAnswerId;
    @SerializedName("is_part_time")
    private boolean isPartTime;
    @SerializedName("is_game_concerned")
    private boolean isGameConcerned;
    @SerializedName("is_game_related_concerned")
    private boolean isGameRelatedConcerned;
    @SerializedName("is_article_favorite")
    private boolean isArticleFavorite;
    @SerializedName("is_question_favorite")
    private boolean isQuestionFavorite;
    @SerializedName("is_toolkit_favorite")
    private boolean isToolkitFavorite;
    /**
     * Alternate keys fold the per-content "commented" flags into the same field as is_comment_own.
     */
    @SerializedName(value = "is_comment_own", alternate = {"is_answer_commented", "is_community_article_commented", "is_video_commented", "is_question_commented"})
    private boolean isCommentOwner;
    @SyncField(syncNames = {"ARTICLE_COMMENT_VOTE"})
    @SerializedName(value = "is_comment_voted", alternate = {"is_answer_comment_voted", "is_video_comment_voted", "is_community_article_comment_voted", "is_question_comment_voted"})
    private boolean isCommentVoted;
    @SerializedName("is_version_requested")
    private boolean isVersionRequested;
    @SyncField(syncNames = {"IS_FOLLOWER"})
    @SerializedName(value = "is_follower", alternate = {"is_follow"})
    private boolean isFollower;
    @SerializedName("is_favorite")
    private boolean isCommunityArticleFavorite;
    @SyncField(syncNames = {"ARTICLE_VOTE"})
    @SerializedName("is_vote")
    private boolean isCommunityArticleVote;
    @SerializedName("is_oppose")
    private boolean isCommunityArticleOppose;
    @SerializedName("is_voted")
    private boolean isVoted;
    @SerializedName("is_commented")
    private final boolean isCommented;
    @SerializedName("libao")
    private List<UserDataLibaoEntity> userDataLibaoList;
    @SerializedName("is_video_favorite")
    private boolean isVideoFavorite;
    @SerializedName("is_moderator")
    private final boolean isModerator;
    @SerializedName("is_appointment")
    private boolean isGameReserved;
    @SerializedName("is_smart_invite")
    private boolean isSmartInvited;
    @SerializedName("permissions")
    private final Permissions moderatorPermissions;
    @SerializedName(value = "is_answer_author", alternate = {"is_community_article_author", "is_question_author", "is_video_author"})
    private final boolean isContentAuthor;
    @SerializedName("article_draft")
    private ArticleDraftEntity articleDraft;
    @SerializedName("question_draft")
    private QuestionDraftEntity questionDraft;
    @SerializedName("is_follow_bbs")
    private boolean isFollowForum;

    /**
     * Android finds this static field by name when it rebuilds a MeEntity from a parcel.
     */
    public static final Parcelable.Creator<MeEntity> CREATOR = new Creator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Throws at once if parcel is null, before anything is written.
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Every boolean is written as 1 or 0, and the reader turns it back with readInt() != 0.
        parcel.writeInt(this.isCommunityVoted ? 1 : 0);
        parcel.writeInt(this.isUserInvite ? 1 : 0);
        parcel.writeInt(this.isAnswerVoted ? 1 : 0);
        parcel.writeInt(this.isAnswerOpposed ? 1 : 0);
        parcel.writeInt(this.isContentOwner ? 1 : 0);
        parcel.writeInt(this.isAnswerFavorite ? 1 : 0);
        parcel.writeInt(this.hasDraft ? 1 : 0);
        parcel.writeInt(this.isQuestionFollowed ? 1 : 0);
        // Written as a string so that a null id survives the round trip.
        parcel.writeString(this.myAnswerId);
        parcel.writeInt(this.isPartTime ? 1 : 0);
        parcel.writeInt(this.isGameConcerned ? 1 : 0);
        parcel.writeInt(this.isGameRelatedConcerned ? 1 : 0);
        parcel.writeInt(this.isArticleFavorite ? 1 : 0);
        parcel.writeInt(this.isQuestionFavorite ? 1 : 0);
        parcel.writeInt(this.isToolkitFavorite ? 1 : 0);
        parcel.writeInt(this.isCommentOwner ? 1 : 0);
        parcel.writeInt(this.isCommentVoted ? 1 : 0);
        parcel.writeInt(this.isVersionRequested ? 1 : 0);
        parcel.writeInt(this.isFollower ? 1 : 0);
        parcel.writeInt(this.isCommunityArticleFavorite ? 1 : 0);
        parcel.writeInt(this.isCommunityArticleVote ? 1 : 0);
        parcel.writeInt(this.isCommunityArticleOppose ? 1 : 0);
        parcel.writeInt(this.isVoted ? 1 : 0);
        parcel.writeInt(this.isCommented ? 1 : 0);
        // For a list of two items the parcel gets 1, then 2, then each item; for null it gets only
        // 0, which the reader uses to skip the size and the items.
        List userDataLibaoList = this.userDataLibaoList;
        if (userDataLibaoList != null) {
            parcel.writeInt(1);
            parcel.writeInt(userDataLibaoList.size());

            for (Object entity : userDataLibaoList) {
                // writeParcelable also records each item's class, so the reader can rebuild it
                // with MeEntity's class loader.
                parcel.writeParcelable((UserDataLibaoEntity) entity, i);
            }
        } else {
            parcel.writeInt(0);
        }

        parcel.writeInt(this.isVideoFavorite ? 1 : 0);
        parcel.writeInt(this.isModerator ? 1 : 0);
        parcel.writeInt(this.isGameReserved ? 1 : 0);
        parcel.writeInt(this.isSmartInvited ? 1 : 0);
        // Written directly with no presence marker, so Creator reads it unconditionally with
        // Permissions.CREATOR; a null value here would fail this call.
        this.moderatorPermissions.writeToParcel(parcel, 0);
        parcel.writeInt(this.isContentAuthor ? 1 : 0);
        ArticleDraftEntity articleDraft = this.articleDraft;
        // A marker of 1 followed by the draft's own fields, or just 0, matches the ternary read in
        // Creator.
        if (articleDraft != null) {
            parcel.writeInt(1);
            articleDraft.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        QuestionDraftEntity questionDraft = this.questionDraft;
        // Same marker scheme as the article draft, and it must stay after the article draft so the
        // reads line up.
        if (questionDraft != null) {
            parcel.writeInt(1);
            questionDraft.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        // Written last and read last; a new field has to be added to both methods at the same
        // position.
        parcel.writeInt(this.isFollowForum ? 1 : 0);
    }

    public final ArticleDraftEntity getArticleDraft() {
        return this.articleDraft;
    }

    public final boolean getHasDraft() {
        return this.hasDraft;
    }

    /**
     * Non-null whenever the object was built through a constructor, since both the check and the
     * default-mask path supply a value.
     */
    public final Permissions getModeratorPermissions() {
        return this.moderatorPermissions;
    }

    public final String getMyAnswerId() {
        return this.myAnswerId;
    }

    public final QuestionDraftEntity getQuestionDraft() {
        return this.questionDraft;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this entity and in
     * any later parcel.
     */
    public final List<UserDataLibaoEntity> getUserDataLibaoList() {
        return this.userDataLibaoList;
    }

    public final boolean isAnswerFavorite() {
        return this.isAnswerFavorite;
    }

    public final boolean isAnswerOpposed() {
        return this.isAnswerOpposed;
    }

    public final boolean isAnswerVoted() {
        return this.isAnswerVoted;
    }

    public final boolean isArticleFavorite() {
        return this.isArticleFavorite;
    }

    public final boolean isCommentOwner() {
        return this.isCommentOwner;
    }

    public final boolean isCommentVoted() {
        return this.isCommentVoted;
    }

    public final boolean isCommented() {
        return this.isCommented;
    }

    public final boolean isCommunityArticleFavorite() {
        return this.isCommunityArticleFavorite;
    }

    public final boolean isCommunityArticleOppose() {
        return this.isCommunityArticleOppose;
    }

    public final boolean isCommunityArticleVote() {
        return this.isCommunityArticleVote;
    }

    public final boolean isCommunityVoted() {
        return this.isCommunityVoted;
    }

    public final boolean isContentAuthor() {
        return this.isContentAuthor;
    }

    public final boolean isContentOwner() {
        return this.isContentOwner;
    }

    public final boolean isFollowForum() {
        return this.isFollowForum;
    }

    public final boolean isFollower() {
        return this.isFollower;
    }

    public final boolean isGameConcerned() {
        return this.isGameConcerned;
    }

    public final boolean isGameRelatedConcerned() {
        return this.isGameRelatedConcerned;
    }

    public final boolean isGameReserved() {
        return this.isGameReserved;
    }

    public final boolean isModerator() {
        return this.isModerator;
    }

    public final boolean isPartTime() {
        return this.isPartTime;
    }

    public final boolean isQuestionFavorite() {
        return this.isQuestionFavorite;
    }

    public final boolean isQuestionFollowed() {
        return this.isQuestionFollowed;
    }

    public final boolean isSmartInvited() {
        return this.isSmartInvited;
    }

    public final boolean isToolkitFavorite() {
        return this.isToolkitFavorite;
    }

    public final boolean isUserInvite() {
        return this.isUserInvite;
    }

    public final boolean isVersionRequested() {
        return this.isVersionRequested;
    }

    public final boolean isVideoFavorite() {
        return this.isVideoFavorite;
    }

    public final boolean isVoted() {
        return this.isVoted;
    }

    /**
     * Most flags have setters so the UI can update the local state after an action without
     * fetching again; the final fields have none.
     */
    public final void setAnswerFavorite(boolean isAnswerFavorite) {
        this.isAnswerFavorite = isAnswerFavorite;
    }

    public final void setAnswerOpposed(boolean isAnswerOpposed) {
        this.isAnswerOpposed = isAnswerOpposed;
    }

    public final void setAnswerVoted(boolean isAnswerVoted) {
        this.isAnswerVoted = isAnswerVoted;
    }

    /**
     * Passing null is allowed and is written to a parcel as a 0 marker.
     */
    public final void setArticleDraft(ArticleDraftEntity articleDraft) {
        this.articleDraft = articleDraft;
    }

    public final void setArticleFavorite(boolean isArticleFavorite) {
        this.isArticleFavorite = isArticleFavorite;
    }

    public final void setCommentOwner(boolean isCommentOwner) {
        this.isCommentOwner = isCommentOwner;
    }

    public final void setCommentVoted(boolean isCommentVoted) {
        this.isCommentVoted = isCommentVoted;
    }

    public final void setCommunityArticleFavorite(boolean isCommunityArticleFavorite) {
        this.isCommunityArticleFavorite = isCommunityArticleFavorite;
    }

    public final void setCommunityArticleOppose(boolean isCommunityArticleOppose) {
        this.isCommunityArticleOppose = isCommunityArticleOppose;
    }

    public final void setCommunityArticleVote(boolean isCommunityArticleVote) {
        this.isCommunityArticleVote = isCommunityArticleVote;
    }

    public final void setCommunityVoted(boolean isCommunityVoted) {
        this.isCommunityVoted = isCommunityVoted;
    }

    public final void setContentOwner(boolean isContentOwner) {
        this.isContentOwner = isContentOwner;
    }

    public final void setFollowForum(boolean isFollowForum) {
        this.isFollowForum = isFollowForum;
    }

    public final void setFollower(boolean isFollower) {
        this.isFollower = isFollower;
    }

    public final void setGameConcerned(boolean isGameConcerned) {
        this.isGameConcerned = isGameConcerned;
    }

    public final void setGameRelatedConcerned(boolean isGameRelatedConcerned) {
        this.isGameRelatedConcerned = isGameRelatedConcerned;
    }

    public final void setGameReserved(boolean isGameReserved) {
        this.isGameReserved = isGameReserved;
    }

    public final void setHasDraft(boolean hasDraft) {
        this.hasDraft = hasDraft;
    }

    public final void setMyAnswerId(String myAnswerId) {
        this.myAnswerId = myAnswerId;
    }

    public final void setPartTime(boolean isPartTime) {
        this.isPartTime = isPartTime;
    }

    public final void setQuestionDraft(QuestionDraftEntity questionDraft) {
        this.questionDraft = questionDraft;
    }

    public final void setQuestionFavorite(boolean isQuestionFavorite) {
        this.isQuestionFavorite = isQuestionFavorite;
    }

    public final void setQuestionFollowed(boolean isQuestionFollowed) {
        this.isQuestionFollowed = isQuestionFollowed;
    }

    public final void setSmartInvited(boolean isSmartInvited) {
        this.isSmartInvited = isSmartInvited;
    }

    public final void setToolkitFavorite(boolean isToolkitFavorite) {
        this.isToolkitFavorite = isToolkitFavorite;
    }

    /**
     * Passing null is allowed and is written to a parcel as a 0 marker.
     */
    public final void setUserDataLibaoList(List<UserDataLibaoEntity> userDataLibaoList) {
        this.userDataLibaoList = userDataLibaoList;
    }

    public final void setUserInvite(boolean isUserInvite) {
        this.isUserInvite = isUserInvite;
    }

    public final void setVersionRequested(boolean isVersionRequested) {
        this.isVersionRequested = isVersionRequested;
    }

    public final void setVideoFavorite(boolean isVideoFavorite) {
        this.isVideoFavorite = isVideoFavorite;
    }

    public final void setVoted(boolean isVoted) {
        this.isVoted = isVoted;
    }

    /**
     * Only moderatorPermissions is null-checked; the string, list and drafts may be null.
     */
    public MeEntity(boolean isCommunityVoted, boolean isUserInvite, boolean isAnswerVoted, boolean isAnswerOpposed, boolean isContentOwner, boolean isAnswerFavorite, boolean hasDraft, boolean isQuestionFollowed, String myAnswerId, boolean isPartTime, boolean isGameConcerned, boolean isGameRelatedConcerned, boolean isArticleFavorite, boolean isQuestionFavorite, boolean isToolkitFavorite, boolean isCommentOwner, boolean isCommentVoted, boolean isVersionRequested, boolean isFollower, boolean isCommunityArticleFavorite, boolean isCommunityArticleVote, boolean isCommunityArticleOppose, boolean isVoted, boolean isCommented, List<UserDataLibaoEntity> userDataLibaoList, boolean isVideoFavorite, boolean isModerator, boolean isGameReserved, boolean isSmartInvited, Permissions moderatorPermissions, boolean isContentAuthor, ArticleDraftEntity articleDraft, QuestionDraftEntity questionDraft, boolean isFollowForum) {
        super();
        // Throws if moderatorPermissions is null, so callers that cannot supply one must go
        // through the mask constructor.
        Intrinsics.checkParameterIsNotNull(moderatorPermissions, "moderatorPermissions");
        this.isCommunityVoted = isCommunityVoted;
        this.isUserInvite = isUserInvite;
        this.isAnswerVoted = isAnswerVoted;
        this.isAnswerOpposed = isAnswerOpposed;
        this.isContentOwner = isContentOwner;
        this.isAnswerFavorite = isAnswerFavorite;
        this.hasDraft = hasDraft;
        this.isQuestionFollowed = isQuestionFollowed;
        this.myAnswerId = myAnswerId;
        this.isPartTime = isPartTime;
        this.isGameConcerned = isGameConcerned;
        this.isGameRelatedConcerned = isGameRelatedConcerned;
        this.isArticleFavorite = isArticleFavorite;
        this.isQuestionFavorite = isQuestionFavorite;
        this.isToolkitFavorite = isToolkitFavorite;
        this.isCommentOwner = isCommentOwner;
        this.isCommentVoted = isCommentVoted;
        this.isVersionRequested = isVersionRequested;
        this.isFollower = isFollower;
        this.isCommunityArticleFavorite = isCommunityArticleFavorite;
        this.isCommunityArticleVote = isCommunityArticleVote;
        this.isCommunityArticleOppose = isCommunityArticleOppose;
        this.isVoted = isVoted;
        this.isCommented = isCommented;
        this.userDataLibaoList = userDataLibaoList;
        this.isVideoFavorite = isVideoFavorite;
        this.isModerator = isModerator;
        this.isGameReserved = isGameReserved;
        this.isSmartInvited = isSmartInvited;
        this.moderatorPermissions = moderatorPermissions;
        this.isContentAuthor = isContentAuthor;
        this.articleDraft = articleDraft;
        this.questionDraft = questionDraft;
        this.isFollowForum = isFollowForum;
    }

    // Each bit set in defaultMask/defaultMask1 replaces the matching argument with its default value
    public MeEntity(boolean isCommunityVoted, boolean isUserInvite, boolean isAnswerVoted, boolean isAnswerOpposed, boolean isContentOwner, boolean isAnswerFavorite, boolean hasDraft, boolean isQuestionFollowed, String myAnswerId, boolean isPartTime, boolean isGameConcerned, boolean isGameRelatedConcerned, boolean isArticleFavorite, boolean isQuestionFavorite, boolean isToolkitFavorite, boolean isCommentOwner, boolean isCommentVoted, boolean isVersionRequested, boolean isFollower, boolean isCommunityArticleFavorite, boolean isCommunityArticleVote, boolean isCommunityArticleOppose, boolean isVoted, boolean isCommented, List userDataLibaoList, boolean isVideoFavorite, boolean isModerator, boolean isGameReserved, boolean isSmartInvited, Permissions moderatorPermissions, boolean isContentAuthor, ArticleDraftEntity articleDraft, QuestionDraftEntity questionDraft, boolean isFollowForum, int defaultMask, int defaultMask1, DefaultConstructorMarker marker) {

        // Bit k of defaultMask (1 << k) defaults argument k for the first 32 arguments, and
        // defaultMask1 bits 1 and 2 cover questionDraft and isFollowForum; for example 536870912
        // is 1 << 29 and replaces moderatorPermissions with new Permissions(), and -2147483648 is
        // bit 31 and defaults articleDraft to null.
        this((defaultMask & 1) != 0 ? false : isCommunityVoted, (defaultMask & 2) != 0 ? false : isUserInvite, (defaultMask & 4) != 0 ? false : isAnswerVoted, (defaultMask & 8) != 0 ? false : isAnswerOpposed, (defaultMask & 16) != 0 ? false : isContentOwner, (defaultMask & 32) != 0 ? false : isAnswerFavorite, (defaultMask & 64) != 0 ? false : hasDraft, (defaultMask & 128) != 0 ? false : isQuestionFollowed, (defaultMask & 256) != 0 ? null : myAnswerId, (defaultMask & 512) != 0 ? false : isPartTime, (defaultMask & 1024) != 0 ? false : isGameConcerned, (defaultMask & 2048) != 0 ? false : isGameRelatedConcerned, (defaultMask & 4096) != 0 ? false : isArticleFavorite, (defaultMask & 8192) != 0 ? false : isQuestionFavorite, (defaultMask & 16384) != 0 ? false : isToolkitFavorite, (defaultMask & 32768) != 0 ? false : isCommentOwner, (defaultMask & 65536) != 0 ? false : isCommentVoted, (defaultMask & 131072) != 0 ? false : isVersionRequested, (defaultMask & 262144) != 0 ? false : isFollower, (defaultMask & 524288) != 0 ? false : isCommunityArticleFavorite, (defaultMask & 1048576) != 0 ? false : isCommunityArticleVote, (defaultMask & 2097152) != 0 ? false : isCommunityArticleOppose, (defaultMask & 4194304) != 0 ? false : isVoted, (defaultMask & 8388608) != 0 ? false : isCommented, (defaultMask & 16777216) != 0 ? null : userDataLibaoList, (defaultMask & 33554432) != 0 ? false : isVideoFavorite, (defaultMask & 67108864) != 0 ? false : isModerator, (defaultMask & 134217728) != 0 ? false : isGameReserved, (defaultMask & 268435456) != 0 ? false : isSmartInvited, (defaultMask & 536870912) != 0 ? new Permissions() : moderatorPermissions, (1073741824 & defaultMask) != 0 ? false : isContentAuthor, (defaultMask & -2147483648) != 0 ? null : articleDraft, (defaultMask1 & 1) != 0 ? null : questionDraft, (defaultMask1 & 2) != 0 ? false : isFollowForum);
    }

    public MeEntity() {
        // Mask -1 sets all 32 bits and mask1 3 sets both remaining bits, so every argument is
        // defaulted; the null passed for moderatorPermissions is swapped for new Permissions()
        // before the primary constructor checks it.
        this(false, false, false, false, false, false, false, false, (String)null, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, (List)null, false, false, false, false, (Permissions)null, false, (ArticleDraftEntity)null, (QuestionDraftEntity)null, false, -1, 3, (DefaultConstructorMarker)null);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; any difference in order or type
     * shifts every later read.
     */
    public static final class Creator implements Parcelable.Creator<MeEntity> {
        @Override
        public final MeEntity createFromParcel(Parcel in) {
            // Throws if the parcel is null before any read.
            Intrinsics.checkParameterIsNotNull(in, "in");
            boolean isCommunityVoted = in.readInt() != 0;
            boolean isUserInvite = in.readInt() != 0;
            boolean isAnswerVoted = in.readInt() != 0;
            boolean isAnswerOpposed = in.readInt() != 0;
            boolean isContentOwner = in.readInt() != 0;
            boolean isAnswerFavorite = in.readInt() != 0;
            boolean hasDraft = in.readInt() != 0;
            boolean isQuestionFollowed = in.readInt() != 0;
            String myAnswerId = in.readString();
            boolean isPartTime = in.readInt() != 0;
            boolean isGameConcerned = in.readInt() != 0;
            boolean isGameRelatedConcerned = in.readInt() != 0;
            boolean isArticleFavorite = in.readInt() != 0;
            boolean isQuestionFavorite = in.readInt() != 0;
            boolean isToolkitFavorite = in.readInt() != 0;
            boolean isCommentOwner = in.readInt() != 0;
            boolean isCommentVoted = in.readInt() != 0;
            boolean isVersionRequested = in.readInt() != 0;
            boolean isFollower = in.readInt() != 0;
            boolean isCommunityArticleFavorite = in.readInt() != 0;
            boolean isCommunityArticleVote = in.readInt() != 0;
            boolean isCommunityArticleOppose = in.readInt() != 0;
            boolean isVoted = in.readInt() != 0;
            boolean isCommented = in.readInt() != 0;
            ArrayList<UserDataLibaoEntity> userDataLibaoList;
            // The presence marker comes first; only when it is non-zero is the size read, and then
            // that many items follow.
            if (in.readInt() != 0) {
                int size = in.readInt();
                userDataLibaoList = new ArrayList<>(size);

                // Counts size down to zero, so a stored size of 0 yields an empty, non-null list.
                for (; size != 0; --size) {
                    // MeEntity's class loader is used to resolve the item class that
                    // writeParcelable recorded.
                    userDataLibaoList.add((UserDataLibaoEntity) in.readParcelable(MeEntity.class.getClassLoader()));
                }
            } else {
                userDataLibaoList = null;
            }

            boolean isVideoFavorite = in.readInt() != 0;
            boolean isModerator = in.readInt() != 0;
            boolean isGameReserved = in.readInt() != 0;
            boolean isSmartInvited = in.readInt() != 0;
            // Read with no marker, matching the unconditional write, so the result is never null
            // here.
            Permissions moderatorPermissions = Permissions.CREATOR.createFromParcel(in);
            boolean isContentAuthor = in.readInt() != 0;
            // A marker of 0 means the draft was null when written, and none of its fields follow.
            ArticleDraftEntity articleDraft = in.readInt() != 0 ? ArticleDraftEntity.CREATOR.createFromParcel(in) : null;
            // Read after the article draft, keeping the same order as the write side.
            QuestionDraftEntity questionDraft = in.readInt() != 0 ? QuestionDraftEntity.CREATOR.createFromParcel(in) : null;
            boolean isFollowForum = in.readInt() != 0;
            // Goes through the primary constructor, so a non-null moderatorPermissions is checked
            // again on rebuild.
            return new MeEntity(isCommunityVoted, isUserInvite, isAnswerVoted, isAnswerOpposed, isContentOwner, isAnswerFavorite, hasDraft, isQuestionFollowed, myAnswerId, isPartTime, isGameConcerned, isGameRelatedConcerned, isArticleFavorite, isQuestionFavorite, isToolkitFavorite, isCommentOwner, isCommentVoted, isVersionRequested, isFollower, isCommunityArticleFavorite, isCommunityArticleVote, isCommunityArticleOppose, isVoted, isCommented, userDataLibaoList, isVideoFavorite, isModerator, isGameReserved, isSmartInvited, moderatorPermissions, isContentAuthor, articleDraft, questionDraft, isFollowForum);
        }

        @Override
        public final MeEntity[] newArray(int size) {
            return new MeEntity[size];
        }
    }
}
