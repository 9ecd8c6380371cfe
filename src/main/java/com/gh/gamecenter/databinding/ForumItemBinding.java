package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.ForumEntity;

/**
 * Base type for a forum item. It holds only the icon view, and the forum is passed in through
 * setForum.
 */
public abstract class ForumItemBinding extends ViewDataBinding {
  public final GameIconView iconView;

  protected ForumEntity mForum;

  protected ForumItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GameIconView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
  }

  public abstract void setForum(ForumEntity forum);
}
