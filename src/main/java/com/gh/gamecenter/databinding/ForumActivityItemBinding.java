/*
 * Declares the view fields and the activity variable for the forum_activity_item layout, and
 * leaves setActivity to a concrete subclass that stores the value and schedules the rebind.
 * Callers either inflate the layout, with or without a parent, or bind a view that is already
 * inflated. Each overload without a component passes DataBindingUtil.getDefaultComponent() to a
 * deprecated overload, which calls ViewDataBinding's inflateInternal or bind with the fixed layout
 * id.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.ForumActivityEntity;

import androidx.annotation.NonNull;
public abstract class ForumActivityItemBinding extends ViewDataBinding  {
  @NonNull
  public final SimpleDraweeView iconView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView countView;


    /**
     * Holds the value exposed by getActivity, which returns null until an activity has been
     * assigned.
     */
    protected ForumActivityEntity mActivity;

  protected ForumActivityItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView iconView, View line, TextView statusTv, TextView timeTv, TextView countView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.line = line;
    this.statusTv = statusTv;
    this.timeTv = timeTv;
    this.countView = countView;
  }
    public abstract void setActivity(ForumActivityEntity Activity);

  @Nullable
  public ForumActivityEntity getActivity() {
    return mActivity;
  }

  /**
   * When attachToRoot is true, the new hierarchy is added to root; root may be null, in which case
   * nothing is attached.
   */
  @NonNull
  public static ForumActivityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForumActivityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ForumActivityItemBinding>inflateInternal(inflater, R.layout.forum_activity_item, root, attachToRoot, component);
  }

  @NonNull
  public static ForumActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForumActivityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // parent itself.
    return ViewDataBinding.<ForumActivityItemBinding>inflateInternal(inflater, R.layout.forum_activity_item, null, false, component);
  }

  public static ForumActivityItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForumActivityItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ForumActivityItemBinding) bind(component, view, R.layout.forum_activity_item);
  }
}
