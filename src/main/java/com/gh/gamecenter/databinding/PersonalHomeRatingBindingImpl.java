/*
 * Shows one rating entry from a PersonalHistoryEntity: the reply count, the comment's star rating
 * and a checkable vote counter. setPersonalHistory stores the entity and raises bit 0x1, and
 * invalidateAll raises 0x2. executeBindings takes and clears the flags under the lock, then
 * derives values from the entity's me, comment and count parts. Counts above zero are formatted by
 * NumberUtils.formatCount, zero counts give empty text, and the vote view's checked state follows
 * whether the current user voted.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.util.NumberUtils;
import com.ghyx.game.R;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.PersonalHistoryEntity;

public class PersonalHomeRatingBindingImpl extends PersonalHomeRatingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views at slots 4 to 6 of the bindings array are held but get no bound values; slots 0 to
        // 3 are the root and the three bound views.
        sViewsWithIds.put(R.id.user_icon, 4);
        sViewsWithIds.put(R.id.user_command, 5);
        sViewsWithIds.put(R.id.content, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PersonalHomeRatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PersonalHomeRatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.gh.common.view.ExpandTextView) bindings[6]
            , (com.gh.common.view.materialratingbar.MaterialRatingBar) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.gh.common.view.AvatarBorderView) bindings[4]
            , (android.widget.CheckedTextView) bindings[2]
            );
        this.replyCount.setTag(null);
        // The root layout is kept in this class's own field rather than passed to the superclass,
        // and its tag is cleared like those of the bound views.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratingBar.setTag(null);
        this.voteView.setTag(null);
        setRootTag(root);
        // Forces a first full bind. With no entity set, the counts read as zero, the texts are
        // empty, the rating is 0 and the vote view is unchecked.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPersonalHistory(com.gh.gamecenter.entity.PersonalHistoryEntity PersonalHistory) {
        // The entity is stored before 0x1 is raised, so the scheduled rebind reads it.
        this.mPersonalHistory = PersonalHistory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter call during binding raises a new bit
            // and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PersonalHistoryEntity personalHistory = mPersonalHistory;
        String replyText = null;
        boolean hasVote = false;
        int personalHistoryCountReply;
        int personalHistoryCountVote;
        boolean hasReply;
        boolean meVoted;
        int personalHistoryCommentStar;

        if ((dirtyFlags & 0x3L) != 0) {
            MeEntity personalHistoryMe;
            PersonalHistoryEntity.Comment personalHistoryComment;
            PersonalHistoryEntity.Count personalHistoryCount;
            // A null entity, or a null me, comment or count part, degrades to false or 0 rather
            // than throwing.
            if (personalHistory != null) {
                personalHistoryMe = personalHistory.getMe();
                personalHistoryComment = personalHistory.getComment();
                personalHistoryCount = personalHistory.getCount();
            } else {
                personalHistoryCount = null;
                personalHistoryMe = null;
                personalHistoryComment = null;
            }
            meVoted = personalHistoryMe != null ? personalHistoryMe.isVoted() : false;
            personalHistoryCommentStar = personalHistoryComment != null ? personalHistoryComment.getStar() : 0;
            if (personalHistoryCount != null) {
                personalHistoryCountReply = personalHistoryCount.getReply();
                personalHistoryCountVote = personalHistoryCount.getVote();
            } else {
                personalHistoryCountVote = 0;
                personalHistoryCountReply = 0;
            }
            // Bits 0x8/0x4 record whether the reply count is positive and 0x20/0x10 whether the
            // vote count is; the next steps read only 0x8 and 0x20.
            hasReply = personalHistoryCountReply > 0;
            hasVote = personalHistoryCountVote > 0;
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasReply) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasVote) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            personalHistoryCountVote = 0;
            meVoted = false;
            personalHistoryCommentStar = 0;
            personalHistoryCountReply = 0;
            hasReply = false;
        }

        // formatCount runs only for a positive count, because 0x8 and 0x20 are raised just above
        // only in that case; otherwise the string starts as null.
        String formattedReplyCount = (dirtyFlags & 0x8L) != 0 ? NumberUtils.formatCount(personalHistoryCountReply) : null;
        String voteText = (dirtyFlags & 0x20L) != 0 ? NumberUtils.formatCount(personalHistoryCountVote) : null;
        // Trace: reply 0 and vote 5 give replyText "" and voteText formatCount(5). Both texts are
        // null when no rebind bit is set, but the views are not written then.
        if ((dirtyFlags & 0x3L) != 0) {
            // zero counts are shown as empty text
            replyText = hasReply ? formattedReplyCount : "";
            if (!hasVote) {
                voteText = "";
            }
        } else {
            voteText = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.replyCount, replyText);
            // The integer star value is widened to a float rating.
            RatingBarBindingAdapter.setRating(this.ratingBar, personalHistoryCommentStar);
            // The same CheckedTextView carries both the user's vote, as its checked state, and the
            // vote count, as its text.
            this.voteView.setChecked(meVoted);
            TextViewBindingAdapter.setText(this.voteView, voteText);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows the variable belongs elsewhere.
        if (com.gh.gamecenter.BR.personalHistory == variableId) {
            setPersonalHistory((com.gh.gamecenter.entity.PersonalHistoryEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the local field count is 0, so no field change
        // triggers a rebind.
        return false;
    }

    // 0x1: personal history set, 0x2: full rebind; higher bits mark the branches taken in executeBindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
