/*
 * Concrete binding for a layout with a title and seven game-icon views in a ConstraintLayout under
 * a FrameLayout root. The views are found through an id-to-slot map and passed to the
 * GameIconGridBinding constructor. With no variables, setVariable stores nothing and
 * executeBindings only clears the dirty flag.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class GameIconGridBinding2 extends com.gh.gamecenter.databinding.GameIconGridBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id is mapped to its slot in the binding array, and slot 0 is left for the root, which
    // makes 10 slots in all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.titleTv, 2);
    sViewsWithIds.put(R.id.iconIv2, 3);
    sViewsWithIds.put(R.id.iconIv1, 4);
    sViewsWithIds.put(R.id.iconIv3, 5);
    sViewsWithIds.put(R.id.iconIv4, 6);
    sViewsWithIds.put(R.id.iconIv5, 7);
    sViewsWithIds.put(R.id.iconIv6, 8);
    sViewsWithIds.put(R.id.iconIv7, 9);
  }
  
  // views
  private final FrameLayout rootLayout;

  public GameIconGridBinding2(DataBindingComponent bindingComponent, View root) {
    // The count 10 covers slots 0 to 9 from the map above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private GameIconGridBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order: the second argument takes
    // slot 4 (iconIv1) and the third takes slot 3 (iconIv2).
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.gh.common.view.GameIconView) bindings[4]
        , (com.gh.common.view.GameIconView) bindings[3]
        , (com.gh.common.view.GameIconView) bindings[5]
        , (com.gh.common.view.GameIconView) bindings[6]
        , (com.gh.common.view.GameIconView) bindings[7]
        , (com.gh.common.view.GameIconView) bindings[8]
        , (com.gh.common.view.GameIconView) bindings[9]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidateAll sets bit 0x1 so that one pass runs and clears the initial all-ones flags.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every id and value without storing anything.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so a pass only clears the flags, and after that hasPendingBindings returns
    // false.
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
