/*
 * Base data binding for the item_forum_follow layout, with no bindable variables. The concrete
 * subclass passes in the forum icon, the name text view and a recommendation image view, and each
 * is kept in a public final field for callers to set directly. The static inflate and bind
 * overloads without a component fill in DataBindingUtil's default component. They then forward to
 * the deprecated overloads, which call the library with R.layout.item_forum_follow.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;

import androidx.annotation.NonNull;
/**
 * The icon, name and tag views are accepted but not stored, so this binding only supplies the base
 * root handling.
 */
public abstract class ItemForumFollowBinding extends ViewDataBinding {
  @NonNull
  public final GameIconView forumIcon;

  @NonNull
  public final TextView forumName;

  @NonNull
  public final ImageView forumRecommendIv;

  /**
   * Each view argument is assigned to the field of the same name. _bindingComponent and
   * _localFieldCount go to ViewDataBinding unchanged.
   */
  protected ItemForumFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GameIconView forumIcon, TextView forumName, ImageView forumRecommendIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forumIcon = forumIcon;
    this.forumName = forumName;
    this.forumRecommendIv = forumRecommendIv;
  }

  @NonNull
  public static ItemForumFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemForumFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root and attachToRoot follow the LayoutInflater contract. When attachToRoot is false, root
    // only supplies layout parameters.
    return ViewDataBinding.<ItemForumFollowBinding>inflateInternal(inflater, R.layout.item_forum_follow, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForumFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemForumFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false return a detached view.
    return ViewDataBinding.<ItemForumFollowBinding>inflateInternal(inflater, R.layout.item_forum_follow, null, false, component);
  }

  public static ItemForumFollowBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemForumFollowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's result for this layout id to this type.
    return (ItemForumFollowBinding) bind(component, view, R.layout.item_forum_follow);
  }
}
