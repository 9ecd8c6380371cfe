/*
 * Binds a ConstraintLayout root holding one recycler_view and declares no variables of its own, so
 * its binding pass has nothing to apply. The dirty flags only track whether a pass is pending:
 * invalidateAll sets them, executeBindings clears them, and hasPendingBindings reports whether
 * they are non-zero.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

public class RecyclerBinding2 extends HomeAmwayListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.recycler_view, 1);
  }
  @NonNull
  private final ConstraintLayout rootLayout;

  public RecyclerBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks mapBindings for 2 slots: 0 for the root and 1 for recycler_view, which goes to the
    // superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private RecyclerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (RecyclerView) bindings[1]
      );
    this.rootLayout = (ConstraintLayout) bindings[0];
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
    // The flags start with every bit set, so this reports true until the first executeBindings,
    // and again after any invalidateAll.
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // 0x1L: everything invalidated
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
