/*
 * Binds a ConstraintLayout root holding a title TextView, an ExpandTextView and a historyVersionTv
 * TextView, and applies two nullable Integer variables to that root. Each setter stores its value,
 * marks a dirty bit and requests a rebind. executeBindings takes a copy of the bits, clears them
 * and unboxes the changed values. Traced end to end, a value given to setPageSize reaches f_2.f,
 * and one given to setPageIndex reaches f_2.c.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.ExpandTextView;
import com.ghyx.game.R;

public class VersionHistoryItemBinding extends ExpandTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.titleTv, 1);
    sViewsWithIds.put(R.id.contentTv, 2);
    sViewsWithIds.put(R.id.historyVersionTv, 3);
  }
  @NonNull
  private final ConstraintLayout rootLayout;

  public VersionHistoryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 for the root and 1 to 3 for titleTv, contentTv and historyVersionTv; the
    // superclass receives them in the order 2, 3, 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private VersionHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (ExpandTextView) bindings[2]
      , (TextView) bindings[3]
      , (TextView) bindings[1]
      );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
  public void setPageIndex(@Nullable Integer pageIndex) {
    this.pageSize = pageIndex;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  @Override
  public void setPageSize(@Nullable Integer pageSize) {
    this.pageIndex = pageSize;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Integer pageSize = this.pageIndex;
    Integer pageIndex = this.pageSize;

    int pageSizeInt0 = 0;
    int pageIndexInt0 = 0;

    // No default replaces zero here: null unboxes to 0 and is applied as 0, and 24 is applied as
    // 24.
    if ((dirtyFlags & 0x5L) != 0) {
      pageSizeInt0 = ViewDataBinding.safeUnbox(pageSize);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      pageIndexInt0 = ViewDataBinding.safeUnbox(pageIndex);
    }
    // Each call runs only when its own bit or the invalidate-all bit 0x4 is set, so after
    // invalidateAll both run.
    if ((dirtyFlags & 0x5L) != 0) {
        androidx.databinding.i.f_2.f(this.rootLayout, pageSizeInt0);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        androidx.databinding.i.f_2.c(this.rootLayout, pageIndexInt0);
    }
  }
  // 0x1L: pageIndex, 0x2L: pageSize, 0x4L: everything invalidated
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
