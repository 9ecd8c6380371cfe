/*
 * Data binding for the service card. The constructor maps five views by id plus the root, passes
 * the views to ListItemCountBinding and schedules a pass. setCount and setIndex each store a
 * nullable Integer, raise their own dirty bit and request a rebind. executeBindings takes and
 * clears the bits, unboxes only the values whose bits are set, and hands each one, together with
 * the root layout, to its own static helper.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

public class ServiceCardBinding extends ListItemCountBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleTv, 1);
    sViewsWithIds.put(R.id.tipsIv, 2);
    sViewsWithIds.put(R.id.moreTv, 3);
    sViewsWithIds.put(R.id.serviceRv, 4);
    sViewsWithIds.put(R.id.tipsTv, 5);
  }
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;
  public ServiceCardBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root at 0 and the five id-mapped views at 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ServiceCardBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[3]
        , (RecyclerView) bindings[4]
        , (ImageView) bindings[2]
        , (TextView) bindings[5]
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
      // 4 is flag 0x4, which has no variable. Because the tests below use 0x5 and 0x6, this value
      // makes both helpers run.
      mDirtyFlags = 4;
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
  public void setCount(Integer Count) {
    this.mCount = Count;
    synchronized(this) {
      // Only the count bit is raised, so a later pass re-applies the count and leaves the index
      // helper alone unless its bit is also set.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  @Override
  public void setIndex(Integer Index) {
    this.mIndex = Index;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared in one locked step, so a setter arriving after this
    // schedules a fresh pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Integer count = mCount;
    Integer index = mIndex;
    int countJavaLangObjectNull = 0;
    int indexJavaLangObjectNull = 0;

    if ((dirtyFlags & 0x5L) != 0) {

        // Entered for a count change or a full invalidation; safeUnbox turns a null count into 0.
        countJavaLangObjectNull = ViewDataBinding.safeUnbox(count);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // Entered for an index change or a full invalidation; a null index becomes 0.
        indexJavaLangObjectNull = ViewDataBinding.safeUnbox(index);
    }

    if ((dirtyFlags & 0x5L) != 0) {
      // Example: after only setIndex(3) the flags are 0x2, so this call is skipped and only the
      // index helper runs, receiving 3.
      androidx.databinding.i.f_2.f(this.rootLayout, countJavaLangObjectNull);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      androidx.databinding.i.f_2.c(this.rootLayout, indexJavaLangObjectNull);
    }
  }
  // flag mapping
  //         flag 0 (0x1L): count
  //         flag 1 (0x2L): index
  //         flag 2 (0x4L): null
  // [End] flag mapping
}
