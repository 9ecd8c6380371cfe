/*
 * Base data binding for the hot_forum_item layout. A concrete subclass passes in the follow text
 * view and the icon view, and this class keeps them in public final fields. The bound ForumEntity
 * is held in mForum, and callers read it back through getForum. Every inflate or bind overload
 * without a component adds DataBindingUtil's default component and forwards to a deprecated
 * overload, which calls the library with R.layout.hot_forum_item.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.ForumEntity;

/**
 * Data-binding base for a forum item. setForum supplies the ForumEntity that the title and icon
 * bind to.
 */
public abstract class HotForumItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView followTv;

  @NonNull
  public final GameIconView iconView;

  /**
   * Read by getForum. This class never assigns it, so it holds whatever the subclass's setForum
   * stores, and it is null until then.
   */
  protected ForumEntity mForum;

  protected HotForumItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView followTv, GameIconView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followTv = followTv;
    this.iconView = iconView;
  }

  public abstract void setForum(@Nullable ForumEntity forum);
  @Nullable
  public ForumEntity getForum() {
    return mForum;
  }

  @NonNull
  public static HotForumItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotForumItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal builds the concrete binding registered for this layout id. When attachToRoot
    // is false, root only supplies layout parameters, following the LayoutInflater contract.
    return ViewDataBinding.<HotForumItemBinding>inflateInternal(inflater, R.layout.hot_forum_item, root, attachToRoot, component);
  }

  @NonNull
  public static HotForumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotForumItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached view that has no parent layout parameters.
    return ViewDataBinding.<HotForumItemBinding>inflateInternal(inflater, R.layout.hot_forum_item, null, false, component);
  }

  public static HotForumItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HotForumItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a base ViewDataBinding for this layout id, and the cast narrows it to
    // this type.
    return (HotForumItemBinding) bind(component, view, R.layout.hot_forum_item);
  }
}
