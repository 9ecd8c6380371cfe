/*
 * Gives typed access to the game icon and name text of the official_forum_item layout and to the
 * ForumEntity they display. An inflate overload creates the layout, and bind wraps an existing
 * view. Overloads without a component fall back to DataBindingUtil's default component. setForum
 * is implemented by a subclass, while getForum reads the protected mForum.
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

public abstract class ForumItemBinding3 extends ViewDataBinding  {
  @NonNull
  public final GameIconView gameIcon;

  @NonNull
  public final TextView nameText;


    /**
     * Starts as null. This class reads it through getForum but never writes it.
     */
    protected ForumEntity mForum;

  protected ForumItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      GameIconView gameIcon, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameIcon = gameIcon;
    this.nameText = nameText;
  }
    public abstract void setForum(@Nullable com.gh.gamecenter.entity.ForumEntity forum);

  @Nullable
  public com.gh.gamecenter.entity.ForumEntity getForum() {
    return mForum;
  }

  @NonNull
  public static ForumItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForumItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal creates official_forum_item under root, attaching it as attachToRoot says,
    // and returns the typed binding.
    return ViewDataBinding.<ForumItemBinding3>inflateInternal(inflater, R.layout.official_forum_item, root, attachToRoot, component);
  }

  @NonNull
  public static ForumItemBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForumItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached root, which the caller must add to a container
    // itself.
    return ViewDataBinding.<ForumItemBinding3>inflateInternal(inflater, R.layout.official_forum_item, null, false, component);
  }

  public static ForumItemBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForumItemBinding3 bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from official_forum_item.
    return (ForumItemBinding3) bind(component, view, R.layout.official_forum_item);
  }
}
