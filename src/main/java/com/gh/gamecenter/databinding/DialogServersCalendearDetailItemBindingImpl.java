/*
 * Concrete binding for the calendar detail item. The constructor finds the time, name, remark and
 * add views by id, hands them to the superclass and clears the root's tag. The layout binds no
 * variables, so executeBindings only consumes the dirty flags.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import com.ghyx.game.R;

public class DialogServersCalendearDetailItemBindingImpl extends DialogServersCalendearDetailItemBinding {
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
	static {
		// Slots 1 to 4 hold time, name, remark and add; slot 0 is the root, so mapBindings is
		// asked for five slots.
		sViewsWithIds.put(R.id.time, 1);
		sViewsWithIds.put(R.id.name, 2);
		sViewsWithIds.put(R.id.remark, 3);
		sViewsWithIds.put(R.id.add, 4);
	}
	// views
	private final android.widget.LinearLayout rootLayout;

	public DialogServersCalendearDetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	private DialogServersCalendearDetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The superclass expects add, name, remark, time, so the slots are passed in the order 4,
		// 2, 3, 1.
		super(bindingComponent, root, 0
			, (android.widget.TextView) bindings[4]
			, (android.widget.TextView) bindings[2]
			, (android.widget.TextView) bindings[3]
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
				// The only flag. Setting it keeps hasPendingBindings true until executeBindings
				// runs.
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
		// No variables exist, so every id is reported as set and nothing is stored.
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
