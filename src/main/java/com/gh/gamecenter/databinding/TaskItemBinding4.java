/*
 * Abstract data-binding base for a task row that exposes action, subtitle, icon, title and status
 * views and a TaskEntity variable. The constructor initialises ViewDataBinding first and then
 * stores each view once.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.TaskEntity;

public abstract class TaskItemBinding4 extends ViewDataBinding {
  public final TextView actionView;

  public final TextView subtitleView;

  public final SimpleDraweeView iconView;

  public final TextView titleView;

  public final ImageView statusIcon;

  /**
   * Task variable; the abstract setTask is the setter declared for it, with no body here.
   */
  protected TaskEntity mTask;

  protected TaskItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionView, TextView subtitleView, SimpleDraweeView iconView, TextView titleView,
      ImageView statusIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionView = actionView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.statusIcon = statusIcon;
  }

  public abstract void setTask(TaskEntity task);
}
