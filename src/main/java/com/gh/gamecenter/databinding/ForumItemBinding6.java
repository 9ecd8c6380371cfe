/*
 * Abstract data-binding base for a forum row: it exposes the title text view and the game icon
 * view, and leaves setForum to a concrete subclass.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.ForumEntity;

public abstract class ForumItemBinding6 extends ViewDataBinding {
  /**
   * Declared for subclasses and null unless one assigns it; no getter reads it here.
   */
  protected ForumEntity mForum;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final GameIconView iconView;

  protected ForumItemBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTv, GameIconView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
    this.iconView = iconView;
  }

  /**
   * Abstract, so the concrete binding decides how a null or new forum reaches the title and icon.
   */
  public abstract void setForum(@Nullable ForumEntity forum);
}
