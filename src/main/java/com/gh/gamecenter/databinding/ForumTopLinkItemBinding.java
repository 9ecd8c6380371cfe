/*
 * Abstract data binding base for forum_top_link_item that exposes arrowIv and linkNameTv. The bind
 * and inflate overloads hand off to ViewDataBinding with this layout id. The overloads without a
 * component fall back to DataBindingUtil.getDefaultComponent().
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public abstract class ForumTopLinkItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView linkNameTv;

  /**
   * Both view references are supplied by the concrete binding and are never reassigned.
   */
  protected ForumTopLinkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIv, TextView linkNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIv = arrowIv;
    this.linkNameTv = linkNameTv;
  }
    /**
     * Uses the default component, which stays null unless the app sets one through
     * DataBindingUtil.
     */
    public static ForumTopLinkItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ForumTopLinkItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ForumTopLinkItemBinding)bind(component, view, R.layout.forum_top_link_item);
    }

  /**
   * root is used for layout params. When attachToRoot is true, it is also the parent the row is
   * added to.
   */
  @NonNull
  public static ForumTopLinkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForumTopLinkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ForumTopLinkItemBinding>inflateInternal(inflater, R.layout.forum_top_link_item, root, attachToRoot, component);
  }

  @NonNull
  public static ForumTopLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place the root view itself.
   */
  @NonNull
  @Deprecated
  public static ForumTopLinkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ForumTopLinkItemBinding>inflateInternal(inflater, R.layout.forum_top_link_item, null, false, component);
  }
}
