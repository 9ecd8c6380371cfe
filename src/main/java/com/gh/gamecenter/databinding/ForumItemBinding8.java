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

/**
 * Abstract base for a forum item layout: it holds the title, icon and subtitle views and the
 * ForumEntity set through setForumEntity. A subclass implements the setter and the binding logic.
 * Callers get an instance from inflate, which inflates R.layout.forum_item through
 * ViewDataBinding.inflateInternal.
 */
public abstract class ForumItemBinding8 extends ViewDataBinding {

  @NonNull
  public final TextView titleView;

  @NonNull
  public final GameIconView iconView;

  @NonNull
  public final TextView subtitleView;

  /**
   * The field is protected so that the subclass implementing setForumEntity can store the value
   * and read it when binding.
   */
  protected ForumEntity mForumEntity;

  protected ForumItemBinding8(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, GameIconView iconView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
  }

  public abstract void setForumEntity(@Nullable ForumEntity forumEntity);

  @NonNull
  public static ForumItemBinding8 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the overload below, using DataBindingUtil's default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForumItemBinding8 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The caller-supplied component is passed through unchanged, and attachToParent decides
    // whether the inflated root is added to parent.
    return ViewDataBinding.<ForumItemBinding8>inflateInternal(inflater, R.layout.forum_item, parent, attachToParent, component);
  }
}
