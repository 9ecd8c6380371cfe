/*
 * Binds a header row of three unread badges to a MessageUnreadEntity. setEntity stores the entity,
 * sets dirty bit 0x1 and requests a rebind. executeBindings reads the vote, invited,
 * system-invited and service counts, and writes each count and a visibility flag into one of three
 * text views. The invite badge shows the sum of the invited and system-invited counts. The root
 * and the three badge views are kept in private fields, because the superclass only exposes the
 * id-bearing containers, icons, guidelines and names.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.common.databind.BindingAdapters;
import com.ghyx.game.R;
import com.gh.gamecenter.entity.MessageUnreadEntity;

public class MessageItemTopBindingImpl extends MessageItemTopBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views use slots 4 to 15. Slots 0 to 3 are the tagged root and the three badge
        // views.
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
    /**
     * These views have binding tags but no ids, so this class keeps its own references to them.
     */
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public MessageItemTopBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 is the highest slot, 15, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MessageItemTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Each tagged view is cast from its slot and then has its tag cleared, so the views are
        // held only through these fields.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() 
    {
        synchronized(this) 
        {
            // 0x2 is the invalidate-all bit. Together with the entity's 0x1 it forms the 0x3 mask
            // that executeBindings tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() 
    {
        synchronized(this) 
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setEntity(MessageUnreadEntity Entity) {
        // The field is assigned before the flag is set, so the scheduled pass reads the new
        // entity.
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() 
    {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean serviceNotZeroViewBooleanTrueViewBooleanFalse = false;
        boolean voteCountNotZeroViewBooleanTrueViewBooleanFalse = false;
        boolean inviteAndSystemInviteNotZeroViewBooleanTrueViewBooleanFalse = false;
        int entityService = 0;
        int entityVoteCount = 0;
        int entitySystemInvited = 0;
        int entityInvited = 0;
        int entityInvitedAndSystemInvited = 0;
        // The entity is read once outside the lock, so all three badges reflect the same entity
        // reference.
        MessageUnreadEntity entity = mEntity;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null entity every count stays 0, so all three badges are hidden.
                if (entity != null) {
                    entitySystemInvited = entity.getSystemInvited();
                    entityService = entity.getService();
                    entityVoteCount = entity.getVoteCount();
                    entityInvited = entity.getInvited();
                }

                serviceNotZeroViewBooleanTrueViewBooleanFalse = entityService != 0;
                voteCountNotZeroViewBooleanTrueViewBooleanFalse = entityVoteCount != 0;
                // For example, invited 2 and system-invited 3 give an invite badge of 5, which is
                // shown. If both are 0, the sum is 0 and the badge is hidden.
                entityInvitedAndSystemInvited = entityInvited + entitySystemInvited;
                inviteAndSystemInviteNotZeroViewBooleanTrueViewBooleanFalse = entityInvitedAndSystemInvited != 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Each badge gets its count and then its visibility, and a count of zero hides
                // that badge.
                BindingAdapters.setCount(this.mboundView1, entityVoteCount);
                BindingAdapters.setVisible(this.mboundView1, voteCountNotZeroViewBooleanTrueViewBooleanFalse);
                BindingAdapters.setCount(this.mboundView2, entityInvitedAndSystemInvited);
                BindingAdapters.setVisible(this.mboundView2, inviteAndSystemInviteNotZeroViewBooleanTrueViewBooleanFalse);
                BindingAdapters.setCount(this.mboundView3, entityService);
                BindingAdapters.setVisible(this.mboundView3, serviceNotZeroViewBooleanTrueViewBooleanFalse);
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
