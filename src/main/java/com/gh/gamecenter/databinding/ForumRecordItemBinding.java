/*
 * Abstract data binding for the forum_record_item layout. The static inflate and bind methods go
 * through ViewDataBinding, which builds the concrete binding for that layout, and the result is
 * cast back to this type. Callers pass a ForumEntity to setForum, which the subclass implements,
 * and getForum returns whatever is held in mForum. The overloads without a component all route
 * through DataBindingUtil.getDefaultComponent.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.ForumEntity;

import androidx.annotation.NonNull;
/**
 * Base type for a forum item. It holds only the icon view, and the forum is passed in through
 * setForum.
 */
public abstract class ForumRecordItemBinding extends ViewDataBinding {
  @NonNull
  public final GameIconView iconView;

  /**
   * Starts out null here; getForum returns it as is.
   */
  protected ForumEntity mForum;

  protected ForumRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GameIconView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
  }

  public abstract void setForum(ForumEntity forum);
  @Nullable
  public ForumEntity getForum() {
    return mForum;
  }

  /**
   * Use this overload when no custom DataBindingComponent is needed; it supplies the default one.
   */
  @NonNull
  public static ForumRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForumRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout with the given parent and attach flag and returns the
    // binding made for it.
    return ViewDataBinding.<ForumRecordItemBinding>inflateInternal(inflater, R.layout.forum_record_item, root, attachToRoot, component);
  }

  @NonNull
  public static ForumRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForumRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false for attaching, so the view comes back detached.
    return ViewDataBinding.<ForumRecordItemBinding>inflateInternal(inflater, R.layout.forum_record_item, null, false, component);
  }

  public static ForumRecordItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForumRecordItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for a view already inflated from
    // forum_record_item.
    return (ForumRecordItemBinding) bind(component, view, R.layout.forum_record_item);
  }
}
