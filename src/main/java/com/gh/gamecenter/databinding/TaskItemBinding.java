/*
 * Declares the button, icon, description and arrow views of the novice task item, together with
 * factories that inflate novice_task_item or wrap a view already built from it. setTask is left to
 * subclasses, and getTask returns mTask, which this class never assigns. Overloads without a
 * component argument pass DataBindingUtil's default component on.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.TaskEntity;

import androidx.annotation.NonNull;
public abstract class TaskItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView taskBtn;

  @NonNull
  public final SimpleDraweeView iconView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final ImageView arrowView;


    /**
     * Holds the current task for subclass bindings; it stays null until a subclass sets it.
     */
    protected TaskEntity mTask;

  protected TaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView taskBtn, SimpleDraweeView iconView, TextView descView, ImageView arrowView) {
    // The parent is initialised before the four view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.taskBtn = taskBtn;
    this.iconView = iconView;
    this.descView = descView;
    this.arrowView = arrowView;
  }

    public abstract void setTask(TaskEntity task);

  @Nullable
  public com.gh.gamecenter.entity.TaskEntity getTask() {
    return mTask;
  }

  @NonNull
  public static TaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<TaskItemBinding>inflateInternal(inflater, R.layout.novice_task_item, root, attachToRoot, component);
  }

  @NonNull
  public static TaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the view comes back unattached and without parent layout
    // parameters.
    return ViewDataBinding.<TaskItemBinding>inflateInternal(inflater, R.layout.novice_task_item, null, false, component);
  }

  public static TaskItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaskItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with the novice_task_item layout id and casts the
    // result.
    return (TaskItemBinding) bind(component, view, R.layout.novice_task_item);
  }
}
