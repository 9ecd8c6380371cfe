/*
 * Concrete binding for a screen with an included reuse_toolbar layout above a title and a content
 * TextView, all under a LinearLayout root. mapBindings builds the toolbar binding from the include
 * table, and this binding registers it as contained but does not observe it, since the local field
 * count is 0. hasPendingBindings, invalidateAll and executeBindings each handle this binding's
 * single dirty bit and then delegate to the toolbar. No variables are accepted.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class TitleContentToolbarBinding extends ActivityHelpDetailBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // Slot 0 holds the include, which goes into slot 1 as a reuse_toolbar binding, and title and
    // content take slots 2 and 3, so mapBindings needs four slots.
    sIncludes.setIncludes(0, new String[] {"reuse_toolbar"}, new int[] {1}, new int[] {R.layout.reuse_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.content, 3);
  }
  
  // views
  private final android.widget.LinearLayout rootLayout;
  private final com.gh.gamecenter.databinding.ToolbarBinding toolbar;

  public TitleContentToolbarBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private TitleContentToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 (content) is passed before slot 2 (title).
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.toolbar = (com.gh.gamecenter.databinding.ToolbarBinding) bindings[1];
    // Registering the toolbar routes its rebind requests through this binding.
    setContainedBinding(this.toolbar);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
    // Reports pending work when the toolbar has any, even if this binding's own flag is clear.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    // Invalidating the toolbar too lets a full refresh reach the included views.
    toolbar.invalidateAll();
    requestRebind();
  }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Every call returns false because no variables are accepted.
        variableSet = false;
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
    synchronized(this) {
        this.dirtyFlags = 0;
    }
    // This binding has nothing of its own to write, so a pass only runs the toolbar's pending
    // bindings.
    executeBindingsOn(toolbar);
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
