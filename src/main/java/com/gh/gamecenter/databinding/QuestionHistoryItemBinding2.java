/*
 * Shows one question-history row from a QuestionHistoryEntity set through setEntity: the
 * question's title and the name of its community. setEntity stores the entity, sets dirty bit 1
 * and requests a rebind; invalidateAll sets bit 2. executeBindings takes a snapshot of the bits
 * and clears them, then writes both texts if either bit was set. The time view in slot 3 is mapped
 * but never written here.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.qa.entity.QuestionHistoryEntity;
import com.ghyx.game.R;

public class QuestionHistoryItemBinding2 extends QuestionHistoryItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;
    private long dirtyFlags;

    public QuestionHistoryItemBinding2(DataBindingComponent bindingComponent, View root) {
        // There are 4 slots: the root at 0, slots 1 and 2 located by binding tag, and slot 3 by
        // the id below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.question_history_item_time, 3);
    }

    private QuestionHistoryItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        // Every bit is marked dirty during setup; invalidateAll then narrows the flag to 2 and
        // requests the first pass.
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // These two text views carry binding expressions, and their tags were only needed to
        // locate them.
        this.contentText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setEntity during this pass sets a
        // new bit and schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String communityTitle = null;
        // The entity is read once so the whole pass uses the same history.
        QuestionHistoryEntity history = this.history;
        CommunityEntity community = null;
        String historyTitle = null;
        // Either bit 1 or bit 2 means both texts must be recomputed.
        if ((dirtyFlags & 3) != 0) {
            if (history != null) {
                // read history.title
                historyTitle = history.getTitle();
                // read history.community
                community = history.getCommunity();
            }
            // community stays null when history is null, so both texts fall back to null.
            if (community != null) {
                // read community.name
                communityTitle = community.getName();
            }


        }
        if ((dirtyFlags & 3) != 0) {
            // A missing history or community sets null text here, which leaves the view empty.
            TextViewBindingAdapter.setText(this.contentText, communityTitle);
            TextViewBindingAdapter.setText(this.titleText, historyTitle);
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
            // The flag is assigned rather than OR-ed; any value with bit 1 or bit 2 set triggers
            // the same full pass.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 11 is handled, the same number setEntity reports through notifyPropertyChanged;
        // the cast throws for a value that is not a QuestionHistoryEntity.
        if (11 == variableId) {
            setEntity((QuestionHistoryEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setEntity(QuestionHistoryEntity history) {
        // The entity is stored before the dirty bit is set, so the rebind reads the new value.
        this.history = history;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

}
