/*
 * Binding for a layout with a title, a recycler view and a more text, and no bound variables. The
 * views are found once by id, and executeBindings only clears the dirty flags, because there is
 * nothing to push into the views.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import com.ghyx.game.R;

public class DialogReserveBindingImpl extends SimpleListBinding {
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
	static {
		// All three child views are found by id in slots 1 to 3; slot 0 is the root layout, giving
		// four slots in all.
		sViewsWithIds.put(R.id.title, 1);
		sViewsWithIds.put(R.id.recycler_view, 2);
		sViewsWithIds.put(R.id.more, 3);
	}
	// views
	private final android.widget.LinearLayout rootLayout;

	public DialogReserveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private DialogReserveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The views go to the superclass in the order more, recyclerView, title, which is the
		// reverse of their slot numbers.
		super(bindingComponent, root, 0
			, (android.widget.TextView) bindings[3]
			, (androidx.recyclerview.widget.RecyclerView) bindings[2]
			, (android.widget.TextView) bindings[1]
			);
		this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable)  {
		// With no variables declared, every id is reported as set and nothing is stored.
		boolean variableSet = true;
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
			// Taking the flags and zeroing them is the whole rebind, and afterwards
			// hasPendingBindings returns false.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
