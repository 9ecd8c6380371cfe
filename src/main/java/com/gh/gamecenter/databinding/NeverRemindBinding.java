/*
 * Concrete binding for a row that includes the game_item layout plus a never_remind text view
 * under a ConstraintLayout root. mapBindings creates the included GameItemBinding from the include
 * table. This binding registers it as a contained binding and observes it as local field 0, so its
 * change events set dirty bit 0x1. Pending checks and invalidation are forwarded to the include.
 * executeBindings clears this binding's flags and then runs the include's pass.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class NeverRemindBinding extends PluggableItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // Slot 0, the root, holds the include, which goes to slot 1 as layout game_item; never_remind
    // takes slot 2, so mapBindings needs 3 slots.
    sIncludes.setIncludes(0, new String[] {"game_item"}, new int[] {1}, new int[] {R.layout.game_item});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.never_remind, 2);
  }
  
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public NeverRemindBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private NeverRemindBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 lets the included GameItemBinding be observed as field 0.
    super(bindingComponent, root, 1
        , (com.gh.gamecenter.databinding.GameItemBinding) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Registering the include routes its rebind requests through this binding instead of
    // scheduling them separately.
    setContainedBinding(pluginContent);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Reports pending work if the include has any, even when this binding's own flags are clear.
    if (pluginContent.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    // Invalidating the include as well lets a full refresh reach its views.
    pluginContent.invalidateAll();
    requestRebind();
  }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Every call returns false because this binding accepts no variables.
        variableSet = false;
        return variableSet;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Changes from the observed include go to its handler, and any other local field id
            // returns false.
            return onGameItemChanged((com.gh.gamecenter.databinding.GameItemBinding) variable, fieldId);
    }
    return false;
  }


  private boolean onGameItemChanged(com.gh.gamecenter.databinding.GameItemBinding GameItem, int fieldId) {
    switch (fieldId) {
      // 0 stands for a change of all properties
      case 0: {
        synchronized(this) {
                // Only fieldId 0, a change of all properties, marks this binding dirty; the
                // include's other property ids return false.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
    // Runs the include's pending bindings inside this pass.
    executeBindingsOn(pluginContent);
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): gameItem
      flag 1 (0x2L): null
    flag mapping end*/
}
