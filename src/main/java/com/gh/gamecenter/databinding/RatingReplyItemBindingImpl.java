/*
 * Binds one reply row to a RatingReplyEntity. setEntity stores the entity and marks it dirty.
 * executeBindings later reads the time, vote count, weight and the viewer's vote state from it,
 * and uses them to fill the time text, the vote label's visibility, and the vote button's checked
 * state and text. A 64-bit dirty mask, guarded by synchronizing on this, links setEntity and
 * invalidateAll to executeBindings, which copies and clears the mask before binding. The other
 * views are only looked up by id and passed to the base class; nothing here binds them.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.databind.BindingAdapters;
import com.gh.common.util.NewsUtils;
import com.gh.common.util.NumberUtils;
import com.gh.common.view.AvatarBorderView;
import com.ghyx.game.R;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.RatingReplyEntity;

public class RatingReplyItemBindingImpl extends RatingReplyItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 1 to 3 are not listed here;
        // the constructor clears the tags of the time, vote label and vote button views once they
        // are mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comment_item, 4);
        sViewsWithIds.put(R.id.content, 9);
        sViewsWithIds.put(R.id.reply_button, 10);
        sViewsWithIds.put(R.id.line, 11);
        sViewsWithIds.put(R.id.user_icon, 5);
        sViewsWithIds.put(R.id.user_name, 6);
        sViewsWithIds.put(com.ghyx.game.R.id.sdv_user_badge, 7);
        sViewsWithIds.put(com.ghyx.game.R.id.tv_badge_name, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public RatingReplyItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into an array of 12 slots, with the root layout in slot 0.
        // The private constructor then casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RatingReplyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[9]
            , (View) bindings[11]
            , (TextView) bindings[10]
            , (SimpleDraweeView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (AvatarBorderView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (CheckedTextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.time.setTag(null);
        this.voteLabel.setTag(null);
        this.voteButton.setTag(null);
        setRootTag(root);
        // When this runs, the field initializer has already set the all-ones mask. invalidateAll
        // replaces it with 0x2, so the first pass binds all four bound views even with no entity
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means a full refresh. executeBindings tests 0x3, so either this bit or the
                // entity bit 0x1 causes all four views to be rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as a pending rebind, including the full-refresh bit left by the
            // constructor before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setEntity(@Nullable RatingReplyEntity reply) {
        // The field is written before the flag is raised, so the pass that requestRebind schedules
        // reads the new entity.
        this.mEntity = reply;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Only the entity variable is accepted. Any other id changes nothing and returns false,
        // and a value of another type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (com.gh.gamecenter.BR.entity == variableId) {
            setEntity((RatingReplyEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no observable fields are tracked and
        // this callback never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock. A setEntity call during binding
            // therefore sets a fresh bit for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RatingReplyEntity reply = mEntity;
        String voteButtonText = null;
        boolean replyMeIsVoted = false;
        int voteCount;
        String timeText;
        boolean isWeightOne;
        boolean hasVotes;

        if ((dirtyFlags & 0x3L) != 0) {
                long replyTime;
                MeEntity replyMe;
                int replyWeight;
                // A null entity binds as time 0, zero votes, weight 0 and not voted, so a reused
                // row is reset rather than keeping old values.
                if (reply != null) {
                    replyTime = reply.getTime();
                    voteCount = reply.getVote();
                    replyWeight = reply.getWeight();
                    replyMe = reply.getMe();
                }
                else {
                    replyTime = 0;
                    replyMe = null;
                    replyWeight = 0;
                    voteCount = 0;
                }

                timeText = NewsUtils.getStringTime(replyTime);
                // Example: a vote count of 1500 sets 0x8 below, so the button text becomes
                // NumberUtils.getUnitCount(1500). A count of 0 or less sets 0x4, and the text
                // becomes the empty string.
                hasVotes = voteCount > 0;
                // Only a weight of exactly 1 passes true to BindingAdapters.setVisible for the
                // vote label; 0, 2 or any other weight passes false.
                isWeightOne = replyWeight == 1;
            if((dirtyFlags & 0x3L) != 0) {
                // 0x8L: the vote count is shown, 0x4L: the vote text stays empty
                if(hasVotes) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // Without a MeEntity, replyMeIsVoted keeps its false default and the button is
                // unchecked.
                if (replyMe != null) {
                    replyMeIsVoted = replyMe.isVoted();
                }
        }
        else {
            timeText = null;
            isWeightOne = false;
            voteCount = 0;
            hasVotes = false;
        }
        // getUnitCount is only called when the count is positive, so no formatting happens for the
        // empty-text case.
        String unitVoteCount = (dirtyFlags & 0x8L) != 0 ? NumberUtils.getUnitCount(voteCount) : null;
        if ((dirtyFlags & 0x3L) != 0) {
            voteButtonText = hasVotes ? unitVoteCount : "";
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.time, timeText);
            BindingAdapters.setVisible(this.voteLabel, Boolean.valueOf(isWeightOne));
            this.voteButton.setChecked(replyMeIsVoted);
            TextViewBindingAdapter.setText(this.voteButton, voteButtonText);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
