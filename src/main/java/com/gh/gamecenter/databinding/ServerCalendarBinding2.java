/*
 * Binds a LinearLayout root that includes a reuse_toolbar layout, an add_post TextView and a
 * listContainer. listContainer is filled from two variables, a click listener and a list of
 * ServerCalendarEntity. Setters record dirty bits and request a rebind, and executeBindings then
 * hands both current values to BindingAdapters.bindServerCalendarList and runs the toolbar
 * binding's own pending work. Invalidation and pending checks cover the included toolbar binding
 * as well as this one.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.base.ItemClickListener;
import com.gh.common.binding.BindingAdapters;
import com.gh.gamecenter.entity.ServerCalendarEntity;
import com.ghyx.game.R;

import java.util.List;

public class ServerCalendarBinding2 extends KaifuAddBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four slots: 0 is the root, 1 is listContainer, 2 is the included toolbar and 3 is add_post;
    // the include is declared on slot 0, so the root is its parent.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[]{"reuse_toolbar"}, new int[]{2}, new int[]{R.layout.reuse_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.add_post, 3);
  }
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final ToolbarBinding reuseToolbarBinding;

  public ServerCalendarBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ServerCalendarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (TextView) bindings[3]
      , (LinearLayout) bindings[1]
      );
    this.listContainer.setTag(null);
    this.reuseToolbarBinding = (ToolbarBinding) bindings[2];
    setContainedBinding(this.reuseToolbarBinding);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // Invalidating the toolbar too keeps a full rebind from skipping the included layout.
    reuseToolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the toolbar counts as pending here, even when this binding's own flags are
    // clear.
    if (reuseToolbarBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable ItemClickListener viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  @Override
  public void setServerCalendars(@Nullable List<ServerCalendarEntity> serverCalendars) {
    this.mServerCalendars = serverCalendars;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare; a value of the wrong type
        // for a known id fails the cast with ClassCastException.
        boolean variableSet = true;
        if (com.gh.gamecenter.BR.viewModel == variableId) {
            setViewModel((ItemClickListener) variable);
        }
        else if (com.gh.gamecenter.BR.serverCalendars == variableId) {
            setServerCalendars((List<ServerCalendarEntity>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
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
    ItemClickListener viewModel = this.mViewModel;
    List<ServerCalendarEntity> serverCalendars = this.mServerCalendars;

    // Mask 0x7 covers both variables and the invalidate-all bit, so changing either value rebuilds
    // the whole list with both current values; for example, setViewModel alone still passes the
    // existing serverCalendars.
    if ((dirtyFlags & 0x7L) != 0) {
        BindingAdapters.bindServerCalendarList(this.listContainer, serverCalendars, viewModel);
    }
    // Runs after this binding's own work, so the toolbar's pending bindings execute in the same
    // pass.
    ViewDataBinding.executeBindingsOn(reuseToolbarBinding);

  }
  // 0x1L: viewModel, 0x2L: serverCalendars, 0x4L: everything invalidated
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
