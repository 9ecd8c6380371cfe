/*
 * Binds a rating reply entity to a reply row. It shows the formatted time, shows the delete view
 * only for replies with weight 1, and sets the like view's checked state and vote count. setEntity
 * stores the entity and sets dirty bit 0x01, invalidateAll sets bit 0x02, and executeBindings
 * reads and clears the flags under the lock before it evaluates anything. Inside executeBindings
 * the vote test adds bit 0x08 or 0x04 to the local copy, which decides whether the count is
 * formatted or left empty. Only the three views whose tags are cleared in the constructor are
 * written; the other mapped views are passed to the superclass.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.binding.BindingAdapters;
import com.gh.common.util.FormatUtils;
import com.gh.common.util.TimeUtils2;
import com.gh.common.view.AvatarBorderView;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.RatingReplyEntity;
import com.ghyx.game.R;

public class RatingReplyItemBinding2 extends RatingReplyItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.comment_item, 4);
        viewIds.put(R.id.user_icon, 5);
        viewIds.put(R.id.user_name, 6);
        viewIds.put(R.id.sdv_user_badge, 7);
        viewIds.put(R.id.tv_badge_name, 8);
        viewIds.put(R.id.content, 9);
        viewIds.put(R.id.reply_button, 10);
        viewIds.put(R.id.line, 11);
    }

    private final LinearLayout rootLayout2;
    /**
     * Starts at -1, with every bit set, so the first executeBindings evaluates everything.
     */
    private long dirtyFlags = -1;

    public RatingReplyItemBinding2(DataBindingComponent bindingComponent, View root) {
        // 12 slots: the root at 0, the three bound views, and the eight ids from the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIds));
    }

    private RatingReplyItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[4], (TextView) bindings[9], (View) bindings[11], (TextView) bindings[10], (SimpleDraweeView) bindings[7], (TextView) bindings[2], (TextView) bindings[8], (AvatarBorderView) bindings[5], (TextView) bindings[6], (TextView) bindings[1], (CheckedTextView) bindings[3]);
        rootLayout2 = (LinearLayout) bindings[0];
        rootLayout2.setTag(null);
        // The three views that executeBindings writes have their tags cleared along with the root.
        contentTv.setTag(null);
        deleteTv.setTag(null);
        likeCheckView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and reset dirty flags atomically
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // A local copy, so every read below sees the same entity.
        RatingReplyEntity entity = this.mEntity;
        java.lang.String contentEntityTimeProcess = null;
        boolean meentityisVoted = false;
        boolean isVote = false;
        boolean isOwn = false;
        int votedNum = 0;
        int entityWeight = 0;
        java.lang.String votedCount = null;
        com.gh.gamecenter.entity.MeEntity meentity = null;
        // Mask 3 covers bit 0x01 from setEntity and bit 0x02 from invalidateAll, so either one
        // triggers evaluation.
        int dirtyFlagsRead41 = 3;

        if ((dirtyFlagsRead41 & dirtyFlags) != 0) {

            // read entity.time
            long time = 0L;
            // read entity
            if (entity != null) {
                // read entity.time
                time = entity.getTime();
                // read entity.vote
                votedNum = entity.getVote();
                // read entity.weight
                entityWeight = entity.getWeight();
                // read entity.me
                meentity = entity.getMe();
            }

            // read com.gh.common.util.TimeUtils2.formatTime(entity.time)
            contentEntityTimeProcess = TimeUtils2.formatTime(time);
            // read entity.vote > 0
            isVote = votedNum > 0;
            // read entity.weight == 1
            isOwn = entityWeight == 1;

            // Example: a vote of 5 sets bit 0x08 so the count is formatted below; a vote of 0 sets
            // bit 0x04 and the text is left empty.
            if ((dirtyFlagsRead41 & dirtyFlags) != 0) {
                if (isVote) {
                    dirtyFlags |= 0x08L;
                } else {
                    dirtyFlags |= 0x04L;
                }
            }

            // A missing me entity leaves the like view unchecked.
            if (meentity != null) {
                // read entity.me.isVoted()
                meentityisVoted = meentity.isVoted();
            }
        }

        // Runs when bit 0x08 is set, which the positive-vote branch ensures; on the first run the
        // -1 start also sets this bit, and the empty-text step below then covers a zero vote.
        if ((dirtyFlags & 0x08L) != 0) {
            votedCount = FormatUtils.formatCount(votedNum);
        }

        if ((dirtyFlagsRead41 & dirtyFlags) != 0) {

            // read entity.vote > 0 ? com.gh.common.util.FormatUtils.formatCount(entity.vote) : ""
            if (!isVote) {
                votedCount = "";
            }
        }
        if ((dirtyFlagsRead41 & dirtyFlags) != 0) {
            // All four writes happen together whenever either input bit is set; no single field is
            // updated on its own.
            TextViewBindingAdapter.setText(this.contentTv, contentEntityTimeProcess);
            BindingAdapters.visibleGone(this.deleteTv, isOwn);
            this.likeCheckView.setChecked(meentityisVoted);
            TextViewBindingAdapter.setText(this.likeCheckView, votedCount);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x02, which lies within mask 3, so a full evaluation runs on the next
            // pass.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setEntity(RatingReplyEntity entity) {
        this.mEntity = entity;
        synchronized (this) {
            // OR keeps any bits already pending from invalidateAll.
            dirtyFlags |= 0x01L;
        }
        // 11 is the same id that setVariable matches, so observers of that id are told about the
        // new entity.
        notifyPropertyChanged(11);
        // Schedules executeBindings instead of binding right away.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id is refused by returning false; a value of the wrong type for id 11 throws
        // ClassCastException at the cast.
        if (11 == variableId) {
            setEntity((RatingReplyEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The entity is not observed, so its later changes show only after setEntity or
        // invalidateAll.
        return false;
    }
}
