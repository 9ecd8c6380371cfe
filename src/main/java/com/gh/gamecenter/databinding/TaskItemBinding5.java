/*
 * Shows a TaskEntity as a row with an icon, a name and a progress count, as the concrete
 * DailyTaskItemBinding. setTask or setVariable stores the task, sets a dirty bit and requests a
 * rebind. executeBindings then reads the icon, fixed state, name, progress and quota, builds the
 * progress string and applies it with the other values. The notice image and the button are only
 * located by id and receive no values here.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.TaskEntity;
import com.ghyx.game.R;

public class TaskItemBinding5 extends DailyTaskItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static  {
        sIncludes = null;
        // Slots 4 and 5 come from view ids, while the root (slot 0) and slots 1 to 3 are tagged
        // views, giving six slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.taskNotice, 4);
        sViewsWithIds.put(R.id.taskBtn, 5);
    }

    // dirty bits of the bindings that still have to be executed
    private long pendingFlags = -1L;
    private final LinearLayout rootLayout;

    public TaskItemBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TaskItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (pendingFlags != 0) {
                    return true;
                }
            }
            return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so 0x2 stands for a full rebind and any pending 0x1
                // task bit is replaced; both bits fall within the 0x3 mask that executeBindings
                // tests.
                pendingFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.gh.gamecenter.BR.task == variableId) {
            setTask((TaskEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId)  {
        return false;
    }

    @Override
    public void setTask(TaskEntity Task) {
        this.mTask = Task;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means a setTask that arrives during this
        // pass schedules a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        TaskEntity task = mTask;
        String iconTask = null;
        boolean isFinish = false;
        int taskQuota = 0;
        String taskTitle = null;
        String progressText = null;
        int taskProgress = 0;
        String taskName = null;

        if ((dirtyFlags & 0x3L) != 0) {



            // A null task leaves every default in place, so the count reads "0/0", the count view
            // stays visible, and the icon and name receive null. Example: progress 3 and quota 10
            // give "3/" and then "3/10".
            if (task != null) {
                // read task.icon
                iconTask = task.getIcon();
                // read task.isFixed()
                isFinish = task.isFixed();
                // read task.name
                taskName = task.getName();
                // read task.progress
                taskProgress = task.getProgress();
                // read task.quota
                taskQuota = task.getQuota();
            }
            // read String.valueOf(task.progress) + "/"
            progressText = String.valueOf(taskProgress) + "/";
            // read String.valueOf(task.progress) + "/" + String.valueOf(task.quota)
            taskTitle = progressText + String.valueOf(taskQuota);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The count view is hidden when isFixed() returns true, but its text is updated in
            // either case.
            com.gh.common.binding.BindingAdapters.goneIf(this.titleView, isFinish);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, taskTitle);
            com.gh.common.binding.BindingAdapters.loadIcon(this.iconView, iconTask);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionView, taskName);
        }
    }
}
