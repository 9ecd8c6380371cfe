/*
 * Binds a layout that has a single content text view and no variables. mapBindings fills two
 * slots; the superclass receives the text view in slot 1, and the root LinearLayout in slot 0 is
 * kept here. Because nothing is bound, a rebind only clears the dirty flag that invalidateAll
 * sets.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public  class TextContentBinding extends  SimpleTextBinding  {

	private static final ViewDataBinding.IncludedLayouts includeIds;

	static {
		includeIds = null;
	}

	private static final SparseIntArray viewIdsMap = new SparseIntArray();

	static {
		viewIdsMap.put(R.id.contentTv, 1);
	}
	@NonNull
	private final LinearLayout rootLayout;
	private long dirtyFlags = -1L;
	public TextContentBinding(DataBindingComponent dataBindingComponent, View view) {
		this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, includeIds, viewIdsMap));
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// With no variables to bind, clearing the flag is all a pass does. hasPendingBindings
			// then reports false until invalidateAll sets bit 1 again.
			this.dirtyFlags = 0;
		}
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if(dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	private  TextContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (TextView) bindings[1]
			);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
}
