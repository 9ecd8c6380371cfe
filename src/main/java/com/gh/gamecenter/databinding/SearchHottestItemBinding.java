/*
 * Concrete binding that shows a SearchHottestEntity in a row of title, icon and subtitle views,
 * plus two column views that are not bound. setHottest stores the entity and raises dirty bit 0x1,
 * and invalidateAll sets 0x2. executeBindings snapshots and clears the flags, and when either bit
 * is set it writes the entity's fields to the views. The entity's description goes to titleText
 * and its title to subtitleText.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.qa.entity.SearchHottestEntity;
import com.ghyx.game.R;

public class SearchHottestItemBinding extends com.gh.gamecenter.databinding.SearchHottestBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Only the two column views are found by id; slots 1 to 3 are found through binding tags and
    // slot 0 is the root, which makes six slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.column_name, 4);
    sViewsWithIds.put(R.id.column_skip, 5);
  }
  
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public SearchHottestItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private SearchHottestItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 to 3 are the tagged, bound views whose tags are cleared below, while slots 4 and 5
    // were matched by id and carry no binding tag.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        );
    this.titleText.setTag(null);
    this.icon.setTag(null);
    this.subtitleText.setTag(null);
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
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x2 replaces any pending 0x1, which is harmless because executeBindings tests
        // both bits together.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void setHottest(SearchHottestEntity Hottest) {
    this.hottest = Hottest;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Property listeners are told about the change before the rebind is scheduled.
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshot and reset happen together under the lock, so a setHottest call during the pass
        // raises a new bit instead of being cleared.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    java.lang.String hottestTitle = null;
    java.lang.String hottestDescription = null;
    com.gh.gamecenter.qa.entity.SearchHottestEntity hottest = this.hottest;
    java.lang.String hottestIcon = null;

    // 0x3 covers the entity bit and the invalidate-all bit; a null entity leaves all three strings
    // null, and the adapters receive null.
    if ((dirtyFlags & 0x3L) != 0) {
                if (hottest != null) {
                    // read hottest.title
                    hottestTitle = hottest.getTitle();
                    // read hottest.description
                    hottestDescription = hottest.getDescription();
                    // read hottest.icon
                    hottestIcon = hottest.getIcon();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, hottestDescription);
        // The icon URI is loaded through setIconUri into the SimpleDraweeView.
        com.gh.common.binding.BindingAdapters.setIconUri(this.icon, hottestIcon);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, hottestTitle);
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): hottest
      flag 1 (0x2L): null
    flag mapping end*/
}
