package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.binding.BindingAdapters;
import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.GameEntity;
import com.ghyx.game.R;

/**
 * Binds a GameEntity to the icon and intro text. The views under addIv and hintTv are looked up
 * but never written here.
 */
public class GameItemBinding extends GameEntityItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The numbers are slots in the mapBindings array. Slot 0 is the root, and slots 1 and 2 are
    // the views that carry binding tags.
    sViewsWithIds.put(R.id.addIv, 3);
    sViewsWithIds.put(R.id.hintTv, 4);
  }

  private final RelativeLayout rootLayout;
  private long mDirtyFlags = -1L;

  public GameItemBinding(DataBindingComponent bindingComponent, View root) {
    // A count of 5 covers slots 0 to 4 from sViewsWithIds and the tagged views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private GameItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[3],
        (TextView) bindings[4], (GameIconView) bindings[1],
        (TextView) bindings[2]);
    // The tags are cleared after mapping so the binding tags do not stay on the views.
    this.gameIconView.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.introTv.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Flag 1 (0x2) marks a full rebind. Because it falls inside the 0x3 mask, every bound view
      // is written on the next pass.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setGame(GameEntity entity) {
    // The entity is stored before the dirty bit is set, so a rebind that runs in between already
    // sees the new value.
    this.entity = entity;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String gameNameTv = null;
    GameEntity entity = this.entity;

    // 0x3 means the entity changed (0x1) or everything was invalidated (0x2). When the entity is
    // null, the name stays null and the icon adapter receives null.
    if ((dirtyFlags & 0x3L) != 0) {
      if (entity != null) {
        gameNameTv = entity.getName();
      }
    }

    if ((dirtyFlags & 0x3L) != 0) {
      BindingAdapters.setGameIcon(this.gameIconView, entity);
      TextViewBindingAdapter.setText(this.introTv, gameNameTv);
    }
  }
  // flag mapping
  //         flag 0 (0x1L): entity
  //         flag 1 (0x2L): null
  // [End] flag mapping
}
