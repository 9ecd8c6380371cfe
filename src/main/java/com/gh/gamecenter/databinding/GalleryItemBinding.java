/*
 * Binds a ConstraintLayout root holding titleTv, moreTv and galleryRv, and turns two nullable
 * Integer variables into values applied to that root. Each setter stores its value, sets its dirty
 * bit and requests a rebind. executeBindings later takes a copy of the bits and clears them under
 * the lock, then unboxes whichever value changed. It replaces zero or null with a dip2px default
 * and passes the result, with rootLayout, to f_2.f or f_2.c.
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

import com.gh.common.util.DensityUtils;
import com.gh.common.view.InterceptRecyclerView;
import com.ghyx.game.R;

public class GalleryItemBinding extends InterceptRecyclerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots in the bindings array. Slot 0 is the root and slots 1 to 3 hold
   * titleTv, moreTv and galleryRv, which is why mapBindings is asked for 4 and the superclass
   * receives slots 3, 2, 1.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.titleTv, 1);
    sViewsWithIds.put(R.id.moreTv, 2);
    sViewsWithIds.put(R.id.galleryRv, 3);
  }
  @NonNull
  private final ConstraintLayout rootLayout;

  public GalleryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private GalleryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (InterceptRecyclerView) bindings[3]
      , (TextView) bindings[2]
      , (TextView) bindings[1]
      );
    // The root's tag is cleared after mapping, then setRootTag ties root to this binding, and
    // invalidateAll schedules the first full pass.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags rather than ORing into them; 0x4 alone falls in both masks 0x5 and
        // 0x6, so the next pass recomputes both values.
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
    this.pageIndex = pageIndex;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  @Override
  public void setPageSize(@Nullable Integer pageSize) {
    this.pageSize = pageSize;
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
    Integer pageSize = this.pageSize;
    Integer pageIndex = this.pageIndex;

    int pageSizeInt0 = 0;
    boolean pageSizeParse0 = false;
    int pageIndexInt0 = 0;
    boolean pageIndexParse0 = false;

    // Example: a pageSize of null or 0 unboxes to 0, so the dip2px value for 11 is used, while a
    // pageSize of 24 passes 24 through. pageIndex follows the same rule with 16 as its default.
    if ((dirtyFlags & 0x5L) != 0) {
      pageSizeInt0 = ViewDataBinding.safeUnbox(pageSize);
      pageSizeParse0 = (pageSizeInt0) == (0);
      if ((dirtyFlags & 0x5L) != 0) {
        if(pageSizeParse0) {
          dirtyFlags |= 0x10L;
        }
        else {
          dirtyFlags |= 0x8L;
        }
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      pageIndexInt0 = ViewDataBinding.safeUnbox(pageIndex);
      pageIndexParse0 = (pageIndexInt0) == (0);
      if ((dirtyFlags & 0x6L) != 0) {
        if(pageIndexParse0) {
          dirtyFlags |= 0x40L;
        }
        else {
          dirtyFlags |= 0x20L;
        }
      }
    }

    int pageSizeDimension = 0;
    int pageIndexDimension = 0;

    // A value of zero falls back to a default size
    if ((dirtyFlags & 0x5L) != 0) {
      pageSizeDimension = ((pageSizeParse0) ? (DensityUtils.dip2px(11.0F)) : (pageSizeInt0));
    }
    if ((dirtyFlags & 0x6L) != 0) {
      pageIndexDimension = ((pageIndexParse0) ? (DensityUtils.dip2px(16.0F)) : (pageIndexInt0));
    }
    // pageIndex's value goes to f_2.f and pageSize's to f_2.c, each only when its own bit or the
    // invalidate-all bit is set.
    if ((dirtyFlags & 0x6L) != 0) {
        androidx.databinding.i.f_2.f(this.rootLayout, pageIndexDimension);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        androidx.databinding.i.f_2.c(this.rootLayout, pageSizeDimension);
    }
  }
  // 0x1L: pageSize, 0x2L: pageIndex, 0x4L: everything invalidated
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
