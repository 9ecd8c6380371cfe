/*
 * Shows an ActivityLabelEntity's name and description in a label row. setLabelEntity stores the
 * entity, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. When either bit is
 * set, executeBindings reads both strings and writes them to the name and description text views.
 * The arrow and selected-check images are only exposed as fields and are never written here.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;
import com.gh.gamecenter.entity.ActivityLabelEntity;

public class VideoLabelItemBindingImpl extends VideoLabelItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The arrow and the selected check go into slots 3 and 4, after the root (0), the name (1)
        // and the description (2).
        sViewsWithIds.put(R.id.arrowIv, 3);
        sViewsWithIds.put(R.id.selectedIv, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;
    public VideoLabelItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots: root 0, name 1, description 2, arrow 3, selected check 4; the arrow and the
        // check are id-mapped because they have no expression.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VideoLabelItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        // The description and name views were located through layout tags, and their tags are
        // reset to null here.
        this.description.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // The first pass therefore runs with a null entity and writes null into both text views.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void setLabelEntity(ActivityLabelEntity LabelEntity) {
        this.mLabelEntity = LabelEntity;
        synchronized(this) {
            // OR keeps a pending full refresh 0x2 while adding 0x1.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // A copy is taken and cleared under the lock, so an entity set during the pass raises a
        // new bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        com.gh.gamecenter.entity.ActivityLabelEntity labelEntity = mLabelEntity;
        java.lang.String labelEntityName = null;
        java.lang.String labelEntityGetDesc = null;

        // Either bit recomputes both strings. A null entity leaves both null, so both text views
        // are set to null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (labelEntity != null) {
                    // read labelEntity.name
                    labelEntityName = labelEntity.getName();
                    // read labelEntity.desc
                    labelEntityGetDesc = labelEntity.getDesc();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, labelEntityGetDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, labelEntityName);
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the labelEntity id is accepted and other ids return false; a value of another type
        // fails the cast.
        if (com.gh.gamecenter.BR.labelEntity == variableId) {
            setLabelEntity((ActivityLabelEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Always false, because no observable field is registered.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

}
