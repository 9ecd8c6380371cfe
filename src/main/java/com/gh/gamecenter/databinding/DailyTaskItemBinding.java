/*
 * Declares the abstract data-binding base for the daily_task_item row. It holds action and button
 * text views, a SimpleDraweeView icon, a title and a status ImageView, plus a TaskEntity variable.
 * A concrete subclass hands over the laid-out views and implements setTask, whose stored value
 * getTask returns. The inflate and bind helpers route to ViewDataBinding with this layout id,
 * using the default component when none is given.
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
/**
 * Task row binding. Views are filled from mTask by the subclass.
 */
public abstract class DailyTaskItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionView;

  @NonNull
  public final TextView taskBtn;

  @NonNull
  public final SimpleDraweeView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView statusIcon;

  /**
   * Set only through the subclass's setTask; null until then.
   */
  protected TaskEntity mTask;

  /**
   * The five views must be passed in this order; each is stored in a final field and never
   * reassigned.
   */
  protected DailyTaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionView, TextView taskBtn, SimpleDraweeView iconView, TextView titleView,
      ImageView statusIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionView = actionView;
    this.taskBtn = taskBtn;
    this.iconView = iconView;
    this.titleView = titleView;
    this.statusIcon = statusIcon;
  }

  /**
   * Storing a task schedules a rebind. A null task is allowed.
   */
  public abstract void setTask(TaskEntity task);
  @Nullable
  public TaskEntity getTask() {
    // Null before any setTask call or after setTask(null).
    return mTask;
  }

  @NonNull
  public static DailyTaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DailyTaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DailyTaskItemBinding>inflateInternal(inflater, R.layout.daily_task_item, root, attachToRoot, component);
  }

  @NonNull
  public static DailyTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DailyTaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the returned root is detached from any container.
    return ViewDataBinding.<DailyTaskItemBinding>inflateInternal(inflater, R.layout.daily_task_item, null, false, component);
  }

  public static DailyTaskItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DailyTaskItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The data-binding runtime picks the concrete class for this layout; the cast narrows it to
    // this base type.
    return (DailyTaskItemBinding) bind(component, view, R.layout.daily_task_item);
  }
}
