/*
 * Abstract binding base that holds an icon image, a game icon view and title and name text views,
 * with a GameEntity setter that subclasses implement to fill them.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.GameEntity;

public abstract class GameEntityBinding extends ViewDataBinding {
  public final ImageView ivIcon;

  public final GameIconView gameIconView;

  public final TextView tvTitle;

  public final TextView tvName;

  protected GameEntity mEntity;

  /**
   * The gameIcon argument goes into gameIconView; the parameter order differs from the field
   * order, so pass views by position with care.
   */
  protected GameEntityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, LinearLayout item, TextView tvTitle, GameIconView gameIcon,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.gameIconView = gameIcon;
    this.tvTitle = tvTitle;
    this.tvName = tvName;
  }

  public abstract void setEntity(GameEntity entity);
}
