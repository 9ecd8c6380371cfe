/*
 * Binds a question-history entity to a row with two text views, reading the entity's title and the
 * name of its community. setEntity stores the entity, sets dirty flag 0x1 and schedules a rebind,
 * while invalidateAll sets flag 0x2. executeBindings takes and clears the flags under lock. When
 * either flag is set, it reads through the entity and its community with null checks before
 * writing both texts. A third text view is found by id only and is never written here.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ghyx.game.R;
import com.gh.gamecenter.qa.entity.QuestionHistoryEntity;

public class QuestionHistoryItemBindingImpl extends QuestionHistoryItemBinding {

    private final RelativeLayout mboundView0;

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The time view has an id but no binding tag, so mapBindings locates it by id and stores
        // it in slot 3.
        sViewsWithIds.put(R.id.question_history_item_time, 3);
    }

    public QuestionHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root RelativeLayout at 0 plus three child text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private QuestionHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.communityView.setTag(null);
        setRootTag(root);
        // Schedules the first bind, which runs with whatever entity has been set by then, or with
        // null.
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
    public void setEntity(QuestionHistoryEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags under the lock keeps a concurrent setEntity from being
            // lost: its flag lands after the reset and requests another pass.
            mDirtyFlags = 0;
        }
        com.gh.gamecenter.qa.entity.QuestionHistoryEntity entity = mEntity;
        java.lang.String entityCommunityName = null;
        com.gh.gamecenter.entity.CommunityEntity entityCommunity = null;
        java.lang.String entityTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (entity != null) {
                // read entity.title
                entityTitle = entity.getTitle();
                // read entity.community
                entityCommunity = entity.getCommunity();
            }


            // A null entity or a null community leaves the community name null, so the chained
            // read cannot throw.
            if (entityCommunity != null) {
                // read entity.community.name
                entityCommunityName = entityCommunity.getName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, entityCommunityName);
            TextViewBindingAdapter.setText(this.communityView, entityTitle);
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type throws ClassCastException from the
        // cast.
        if (com.gh.gamecenter.BR.entity == variableId) {
            setEntity((QuestionHistoryEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never requests a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
