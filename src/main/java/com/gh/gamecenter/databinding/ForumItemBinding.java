/*
 * Abstract data binding for the forum_item layout. A subclass passes the follow text, the forum
 * icon and the title view to the constructor, and it implements setEntity to bind a ForumEntity.
 * Every static inflate and bind overload ends in ViewDataBinding with R.layout.forum_item, and the
 * shorter forms supply DataBindingUtil's default component.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.ForumEntity;
import com.ghyx.game.R;

public abstract class ForumItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView followTv;

  @NonNull
  public final GameIconView forumIcon;

  @NonNull
  public final TextView titleView;


  /**
   * Field for the entity stored by the subclass's setEntity; getEntity returns it, and it is null
   * before any call.
   */
  protected ForumEntity mEntity;

  protected ForumItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView followTv, GameIconView forumIcon, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followTv = followTv;
    this.forumIcon = forumIcon;
    this.titleView = titleView;
  }

  public abstract void setEntity(@Nullable ForumEntity entity);

  @NonNull
  public static ForumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the inflated tree is added to parent; otherwise parent only
    // supplies layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ForumItemBinding>inflateInternal(inflater, R.layout.forum_item, parent, attachToParent, component);
  }
  @Nullable
  public ForumEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static ForumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForumItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root is not attached and gets no parent layout parameters.
    return ViewDataBinding.<ForumItemBinding>inflateInternal(inflater, R.layout.forum_item, null, false, component);
  }

  public static ForumItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForumItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library builds the binding registered for R.layout.forum_item.
    return (ForumItemBinding) bind(component, view, R.layout.forum_item);
  }
}
