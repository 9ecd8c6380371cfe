/*
 * Concrete data binding that copies a TaskEntity's icon and name into two views. setTask, whether
 * called directly or through setVariable, stores the task and sets dirty bit 0x1. invalidateAll
 * sets bit 0x2, and both paths request a rebind that later runs executeBindings. That pass takes
 * and clears the flags under the object lock, then writes both views if either bit was set.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class TaskItemBinding2 extends TaskItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Only slots 3 and 4 are listed by id here. mapBindings finds slots 1 and 2 through their
        // binding tags, and slot 0 is the root.
        viewsWithIds.put(R.id.taskNotice, 3);
        viewsWithIds.put(R.id.taskBtn, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TaskItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private TaskItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match TaskItemBinding's constructor. If a slot's view has another
        // type, the cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.descView.setTag(null);
        setRootTag(root);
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
    public void setTask(@Nullable com.gh.gamecenter.entity.TaskEntity Task) {
        this.mTask = Task;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the task variable is accepted. Any other id returns false, and a value that is not
        // a TaskEntity fails the cast.
        if (com.gh.gamecenter.BR.task == variableId) {
            setTask((com.gh.gamecenter.entity.TaskEntity) variable);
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step. A setTask that arrives during
            // this pass therefore sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String taskIcon = null;
        com.gh.gamecenter.entity.TaskEntity task = this.mTask;
        java.lang.String taskName = null;

        // Either bit 0x1 (task) or bit 0x2 (invalidateAll) triggers a read. With a null task, both
        // strings stay null, so both views are bound to null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (task != null) {
                    // read task.icon
                    taskIcon = task.getIcon();
                    // read task.name
                    taskName = task.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setTask alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
            // icon and the text are both rewritten. With flags of 0, neither view is touched.
            com.gh.common.binding.BindingAdapters.setImageUri(this.iconView, taskIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descView, taskName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): task
        flag 1 (0x2L): null
    flag mapping end*/
}
