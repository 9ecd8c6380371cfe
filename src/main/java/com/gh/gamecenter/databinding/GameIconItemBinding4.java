/*
 * Data binding for a game icon item. setGame stores a GameEntity and sets bit 0x1, and
 * executeBindings passes the entity to the icon view and its name to the text view whenever the
 * game changed or a full invalidation (bit 0x2) is pending.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.common.binding.BindingAdapters;
import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.subject.horizontal.GameItemViewHolder;

public class GameIconItemBinding4 extends GameItemBinding3
{
  /**
   * No includes and no id-only views, so both lookup tables are null.
   */
  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout rootView;
  private long mDirtyFlags = -1L;

  public GameIconItemBinding4(DataBindingComponent bindingComponent, View root)
  {
    // Three slots: the root in 0, the icon in 1 and the name in 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
  }

  private GameIconItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // No observable fields are tracked, so localFieldCount is 0.
    super(bindingComponent, root, 0, (GameIconView)bindings[1], (TextView)bindings[2]);
    this.gameIcon.setTag(null);
    this.gameName.setTag(null);
    this.rootView = (LinearLayout)bindings[0];
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // The bits are taken and cleared under the lock, so a setter running at the same time
      // re-marks its bit for the next pass.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    String name = null;
    GameEntity game = this.mGame;
    long gameDirty = dirtyFlags & 0x3L;
    // A null game leaves name null, while displayGameIcon still receives the null game.
    if ((gameDirty != 0L) && (game != null))
      name = game.getName();
    if (gameDirty != 0L)
    {
      BindingAdapters.displayGameIcon(this.gameIcon, game);
      GameItemViewHolder.setTextAndFit(this.gameName, name);
    }
  }

  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L)
        return true;
      return false;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // No observed fields; only setGame and invalidateAll mark this binding dirty.
    return false;
  }

  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // 0x2 falls inside the 0x3 mask, so a full invalidation rebinds both views.
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public void setGame(GameEntity game)
  {
    // Stores the game, sets bit 0x1, notifies property 17 and schedules a rebind; several calls
    // before the pass result in one bind with the last game.
    this.mGame = game;
    synchronized (this)
    {
      this.mDirtyFlags = (1L | this.mDirtyFlags);
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }
}
