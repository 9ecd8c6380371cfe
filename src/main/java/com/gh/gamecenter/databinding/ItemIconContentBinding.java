/*
 * Data binding for an icon-and-text item, with no variables. The constructor maps the root, an
 * icon and a content view into three slots, gives the content view and the icon to
 * ImageTextItemBinding, clears the root's tag and schedules one pass. executeBindings only resets
 * the dirty flag, because no view values come from data.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public class ItemIconContentBinding extends ImageTextItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.content, 2);
  }
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;
  public ItemIconContentBinding(DataBindingComponent bindingComponent, View root) {
    // The three slots are the root at 0, the icon at 1 and the content at 2, as set in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemIconContentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass takes the content view first and the icon second, the reverse of their slot
    // order.
    super(bindingComponent, root, 0, (TextView) bindings[2]
        , (SimpleDraweeView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
  protected void executeBindings() {
    // Resetting the flag ends the pending state that hasPendingBindings reports.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // flag mapping
  //         flag 0 (0x1L): null
  // [End] flag mapping
}
