package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.TaskEntity;

/**
 * This is the base binding for a task row; subclasses bind the TaskEntity in setTask.
 */
public abstract class TaskItemBinding extends ViewDataBinding {

    public final ImageView arrowView;
    public final TextView descView;
    public final SimpleDraweeView iconView;
    public final TextView titleView;
    protected TaskEntity task;

    /**
     * Parameter order is title, icon, desc, arrow, and subclasses must pass views in exactly this
     * order.
     */
    protected TaskItemBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, SimpleDraweeView iconView, TextView descView, ImageView arrowView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.descView = descView;
        this.arrowView = arrowView;
    }

    public abstract void setTask(TaskEntity task);

}
