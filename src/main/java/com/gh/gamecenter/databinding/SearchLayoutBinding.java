/*
 * Binding for the search layout, which holds two included layouts, reuse_none_data and
 * reuse_no_connection, plus id-only views for the search bar and content. It has no expressions of
 * its own: executeBindings clears its flags and runs the pending bindings of both included
 * bindings. A change reported by an included binding sets bit 0x1 or 0x2, invalidateAll sets 0x4
 * and also invalidates both children, and hasPendingBindings reports work pending here or in
 * either child.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class SearchLayoutBinding extends HelpContainerBinding
{
  /**
   * Ten slots; the includes table describes the layouts included into slot 0, the root.
   */
  private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(10);
  private static final SparseIntArray sViewsWithIds;

  private final FrameLayout rootView;
  private long mDirtyFlags = -1L;

  static
  {
    // The two included layouts fill slots 1 and 2 of the bindings array, in that order.
    includes.setIncludes(0, new String[] { "reuse_none_data", "reuse_no_connection" }, new int[] { 1, 2 }, new int[] { R.layout.reuse_none_data, R.layout.reuse_no_connection });
    sViewsWithIds = new SparseIntArray();
    // Id-only views take slots 3 to 9 and are passed to the superclass constructor.
    sViewsWithIds.put(R.id.content, 3);
    sViewsWithIds.put(R.id.search_bar, 4);
    sViewsWithIds.put(R.id.search_background, 5);
    sViewsWithIds.put(R.id.search_input, 6);
    sViewsWithIds.put(R.id.delete_button, 7);
    sViewsWithIds.put(R.id.search_button, 8);
    sViewsWithIds.put(R.id.content_container, 9);
  }

  public SearchLayoutBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, sViewsWithIds));
  }

  private SearchLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // localFieldCount 2 covers the two included bindings, which become local fields 0 and 1 in
    // onFieldChange.
    super(bindingComponent, root, 2, (LinearLayout)bindings[3], (FrameLayout)bindings[9], (ImageView)bindings[7], (NoConnectionBinding)bindings[2], (ReuseNoneDataBinding)bindings[1], (View)bindings[5], (ConstraintLayout)bindings[4], (TextView)bindings[8], (EditText)bindings[6]);
    // Registers this binding as the parent of each included binding, so their rebind requests go
    // through it.
    setContainedBinding(this.reuseNoConnection);
    setContainedBinding(this.reuseNoneData);
    this.rootView = (FrameLayout)bindings[0];
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private boolean onChangeIncludedNoConnection(NoConnectionBinding noConnection, int fieldId)
  {
    // Field id 0 is the all-properties notification; any other field id is ignored and returns
    // false.
    if (fieldId == 0)
      synchronized (this)
      {
        this.mDirtyFlags = (0x2 | this.mDirtyFlags);
        return true;
      }
    return false;
  }

  private boolean onChangeIncludedNoneData(ReuseNoneDataBinding noneData, int fieldId)
  {
    if (fieldId == 0)
      synchronized (this)
      {
        // Bit 0x1 marks the none-data include, just as 0x2 marks the no-connection include.
        this.mDirtyFlags = (1L | this.mDirtyFlags);
        return true;
      }
    return false;
  }

  @Override
  protected void executeBindings()
  {
    // Only clears the flags, because the included bindings track their own dirty state.
    synchronized (this)
    {
      this.mDirtyFlags = 0L;
    }
    // Runs each child's pending bindings now, so the children stay in step with this pass.
    ViewDataBinding.executeBindingsOn(this.reuseNoneData);
    ViewDataBinding.executeBindingsOn(this.reuseNoConnection);
  }

  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L)
        return true;
    }
    // The children are checked outside the lock, after this binding's own flags.
    if (this.reuseNoneData.hasPendingBindings())
      return true;
    if (this.reuseNoConnection.hasPendingBindings())
      return true;
    return false;
  }

  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Bit 0x4 marks a full invalidation, and both children are then invalidated too.
      this.mDirtyFlags = 4L;
    }
    this.reuseNoneData.invalidateAll();
    this.reuseNoConnection.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Local field 0 is reuseNoneData and 1 is reuseNoConnection; any other id reports no change.
    switch (localFieldId)
    {
    default:
      return false;
    case 0:
      return onChangeIncludedNoneData((ReuseNoneDataBinding)object, fieldId);
    case 1:
      return onChangeIncludedNoConnection((NoConnectionBinding)object, fieldId);
    }
  }
}
