/*
 * Concrete binding that maps a personal-history item's views into a seven-slot array and fills
 * them from a PersonalHistoryEntity. setEntity stores the entity, sets dirty bit 0x1, notifies
 * property listeners and requests a rebind, while invalidateAll sets bit 0x2 instead.
 * executeBindings takes a copy of the flags and clears them under the lock. If 0x1 or 0x2 was set,
 * it reads vote state, star rating and reply and vote counts from the entity. It then writes reply
 * text into titleView, the star into ratingBar, and the voted state and vote text into
 * commentCheck.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.util.FormatUtils;
import com.gh.common.view.AvatarBorderView;
import com.gh.common.view.ExpandTextView;
import com.gh.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.PersonalHistoryEntity;
import com.ghyx.game.R;

public class PersonalHistoryItemBinding extends PersonalHomeRatingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Only slots 4 to 6 are found by id; the constructor reads slots 1 to 3 for the views that
        // receive bound values and slot 0 for the root.
        sViewsWithIds.put(R.id.user_icon, 4);
        sViewsWithIds.put(R.id.user_command, 5);
        sViewsWithIds.put(R.id.content, 6);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public PersonalHistoryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds));
    }
    private PersonalHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not the slot order; for example, slot
        // 6 is passed second.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ExpandTextView) bindings[6]
            , (MaterialRatingBar) bindings[3]
            , (TextView) bindings[5]
            , (AvatarBorderView) bindings[4]
            , (CheckedTextView) bindings[2]
            );
        // Clears the lookup tags on the three views this class writes to and on the root.
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratingBar.setTag(null);
        this.commentCheck.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; it makes executeBindings take the full update
                // path, just as a new entity does.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setEntity(@Nullable PersonalHistoryEntity entity) {
        this.mEntity = entity;
        synchronized(this) {
            // 0x1 means the entity changed; using OR keeps any other pending bits.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying the flags and zeroing them under the lock lets a later setEntity set fresh
            // bits while this pass works from its copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PersonalHistoryEntity entity = mEntity;
        // These defaults apply when the entity or a nested object is null: zero counts, zero stars
        // and not voted.
        int reply = 0;
        int vote = 0;
        boolean hasReply = false;
        boolean hasVote = false;
        boolean voted = false;
        int star = 0;

        // The mask 0x3 covers both the entity-changed bit and the invalidate-all bit.
        if ((dirtyFlags & 0x3L) != 0) {
            MeEntity me = null;
            PersonalHistoryEntity.Comment comment = null;
            PersonalHistoryEntity.Count count = null;
            if (entity != null) {
                me = entity.getMe();
                comment = entity.getComment();
                count = entity.getCount();
            }

            if (me != null) {
                voted = me.isVoted();
            }
            if (comment != null) {
                star = comment.getStar();
            }
            if (count != null) {
                reply = count.getReply();
                vote = count.getVote();
            }

            // Only strictly positive counts are shown; zero or negative counts produce empty text.
            hasReply = reply > 0;
            hasVote = vote > 0;
            // 0x8/0x4 mark whether the reply count is shown, 0x20/0x10 the vote count
            if (hasReply) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
            if (hasVote) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        // Formatting runs only for counts that will be shown. For example, reply 0 sets 0x4 and
        // leaves 0x8 clear, so formatCountWan is skipped and replyText becomes an empty string.
        String formattedReply = (dirtyFlags & 0x8L) != 0 ? FormatUtils.formatCountWan(reply) : null;
        String formattedVote = (dirtyFlags & 0x20L) != 0 ? FormatUtils.formatCountWan(vote) : null;
        String replyText = null;
        String voteText = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // An empty string is written when the count is not positive, replacing any earlier
            // text.
            replyText = hasReply ? formattedReply : "";
            voteText = hasVote ? formattedVote : "";
        }
        // All four view writes happen together whenever 0x1 or 0x2 was set.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, replyText);
            // star is an int taken from the comment and passed as the rating value; with no
            // comment it is 0.
            RatingBarBindingAdapter.setRating(this.ratingBar, star);
            this.commentCheck.setChecked(voted);
            TextViewBindingAdapter.setText(this.commentCheck, voteText);
        }
    }
    // 0x1: entity changed, 0x2: all bindings invalidated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
