/*
 * Binds a MessageUnreadEntity to three unread-count badges for votes, invites and service
 * messages. setMessageUnread stores the entity and sets dirty bit 0x1, and invalidateAll sets bit
 * 0x2. executeBindings reads four counts from the entity, derives each badge's number and whether
 * that number is non-zero, and passes both to BindingAdapters. The screen's other twelve views are
 * only located by id and passed to the superclass.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.common.binding.BindingAdapters;
import com.gh.gamecenter.entity.MessageUnreadEntity;
import com.ghyx.game.R;

public class MessageListBinding extends MessageUnreadItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 15 are views found by id; slots 0 to 3 are the root and the three count
     * TextViews, which this map leaves out.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.message_vote, 4);
        sViewsWithIds.put(R.id.message_vote_icon, 5);
        sViewsWithIds.put(R.id.guideline_vote, 6);
        sViewsWithIds.put(R.id.message_vote_name, 7);
        sViewsWithIds.put(R.id.message_invite, 8);
        sViewsWithIds.put(R.id.message_invite_icon, 9);
        sViewsWithIds.put(R.id.guideline_invite, 10);
        sViewsWithIds.put(R.id.message_invite_name, 11);
        sViewsWithIds.put(R.id.message_service, 12);
        sViewsWithIds.put(R.id.message_service_icon, 13);
        sViewsWithIds.put(R.id.guideline_service, 14);
        sViewsWithIds.put(R.id.message_service_name, 15);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * The three badges are private to this class, so executeBindings is the only code here that
     * writes them.
     */
    @NonNull
    private final TextView voteCountView;
    @NonNull
    private final TextView inviteCountView;
    @NonNull
    private final TextView serviceCountView;
    /**
     * Starts at -1, but the constructor's invalidateAll resets it to 0x2 before the first binding.
     */
    private long mDirtyFlags = -1L;

    public MessageListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the bindings array size: one slot for each mapped view, from 0 to 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MessageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order, so each cast names
        // its slot; swapping two indices of the same view type would hand the wrong view to a
        // field with no error at all.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.voteCountView = (android.widget.TextView) bindings[1];
        this.voteCountView.setTag(null);
        this.inviteCountView = (android.widget.TextView) bindings[2];
        this.inviteCountView.setTag(null);
        this.serviceCountView = (android.widget.TextView) bindings[3];
        this.serviceCountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the messageUnread variable id is accepted; any other id returns false to tell the
        // caller that nothing was set.
        if (com.gh.gamecenter.BR.messageUnread == variableId) {
            setMessageUnread((MessageUnreadEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setMessageUnread(@Nullable MessageUnreadEntity MessageUnread) {
        this.mMessageUnread = MessageUnread;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageUnreadEntity messageUnread = mMessageUnread;
        // Counts default to 0 and flags to false, so a null entity binds 0 and false to every
        // badge.
        int messageUnreadSystemInvited = 0;
        int messageUnreadVoteCount = 0;
        int messageUnreadInvited = 0;
        int messageUnreadService = 0;
        int inviteCount = 0;
        boolean hasVotes = false;
        boolean hasInvites = false;
        boolean hasService = false;

        // Mask 0x3 covers both the entity bit and the invalidate-all bit, so either a new entity
        // or invalidateAll recomputes every badge.
        if ((dirtyFlags & 0x3L) != 0) {


                // The invite badge sums invited and systemInvited, for example 2 and 3 bind a
                // count of 5 with true; a sum of zero binds false even when the parts are
                // non-zero, such as 1 and -1.
                if (messageUnread != null) {
                    // read messageUnread.systemInvited
                    messageUnreadSystemInvited = messageUnread.getSystemInvited();
                    // read messageUnread.service
                    messageUnreadService = messageUnread.getService();
                    // read messageUnread.voteCount
                    messageUnreadVoteCount = messageUnread.getVoteCount();
                    // read messageUnread.invited
                    messageUnreadInvited = messageUnread.getInvited();
                }


                // read messageUnread.service != 0
                hasService = (messageUnreadService) != (0);
                // read messageUnread.voteCount != 0
                hasVotes = (messageUnreadVoteCount) != (0);
                // read messageUnread.invited + messageUnread.systemInvited
                inviteCount = (messageUnreadInvited) + (messageUnreadSystemInvited);
                // read (messageUnread.invited + messageUnread.systemInvited) != 0
                hasInvites = (inviteCount) != (0);
        }
        // Each badge receives its count and its non-zero flag in the same pass, so both values
        // come from the same read of the entity.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.bindCount(this.voteCountView, messageUnreadVoteCount);
            BindingAdapters.bindVisibility(this.voteCountView, hasVotes);
            BindingAdapters.bindCount(this.inviteCountView, inviteCount);
            BindingAdapters.bindVisibility(this.inviteCountView, hasInvites);
            BindingAdapters.bindCount(this.serviceCountView, messageUnreadService);
            BindingAdapters.bindVisibility(this.serviceCountView, hasService);
        }
    }
}
