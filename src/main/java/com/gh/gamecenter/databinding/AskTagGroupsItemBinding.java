/*
 * Binds a tag-group entity's icon and name onto a row of three views that mapBindings locates
 * through their binding tags. setTagGroups stores the entity and raises bit 0x1 in dirtyFlags, and
 * invalidateAll sets bit 0x2. executeBindings snapshots and clears the flags under the lock. When
 * either bit is set, it pushes the icon URI and the name to the views, and a null entity sends
 * null to both adapters.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.qa.entity.AskTagGroupsEntity;

public class AskTagGroupsItemBinding extends com.gh.gamecenter.databinding.AskTagColumnBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  
  // views
  private final android.widget.LinearLayout rootLayout;
  private final com.facebook.drawee.view.SimpleDraweeView iconImage;
  private final android.widget.TextView nameText;

  public AskTagGroupsItemBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a three-slot array: 0 is the root, 1 the icon view and 2 the name view,
    // which are the indexes the private constructor casts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AskTagGroupsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clearing each view's tag removes the binding marker left from mapping.
    this.rootLayout.setTag(null);
    this.iconImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
    this.iconImage.setTag(null);
    this.nameText = (android.widget.TextView) bindings[2];
    this.nameText.setTag(null);
    setRootTag(root);
    // Starting with bit 0x2 set makes the first executeBindings write the views even if no entity
    // is ever set.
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
        // This assigns rather than ORs, so a pending 0x1 is replaced, and since executeBindings
        // tests 0x3 as a whole the views still refresh.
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
  public void setTagGroups(AskTagGroupsEntity TagGroups) {
    this.tagGroups = TagGroups;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing in one locked step means a setter call during binding raises a
        // fresh bit and causes another pass instead of being lost.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    java.lang.String tagGroupsIcon = null;
    com.gh.gamecenter.qa.entity.AskTagGroupsEntity tagGroups = this.tagGroups;
    java.lang.String tagGroupsName = null;

    // The mask 0x3 covers both bits: after invalidateAll alone the flags are 0x2, 0x2 & 0x3 is 2,
    // and the views are refreshed.
    if ((dirtyFlags & 0x3L) != 0) {
                if (tagGroups != null) {
                    // read tagGroups.icon
                    tagGroupsIcon = tagGroups.getIcon();
                    // read tagGroups.name
                    tagGroupsName = tagGroups.getName();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        com.gh.common.binding.BindingAdapters.setImageUri(this.iconImage, tagGroupsIcon);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, tagGroupsName);
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): tagGroups
      flag 1 (0x2L): null
    flag mapping end*/
}
