/*
 * Binds a list item to a SimpleGameEntity. setEntity stores the entity, sets dirty flag 0 and
 * requests a rebind. executeBindings then reads the entity's icon and name into iconView and
 * nameTv. No view is found by id; all three slots come from the layout's binding tags. Flag 1 is
 * set only by invalidateAll, so the rebind after construction fills both views even before an
 * entity is set.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

public class DialogReserveItemBindingImpl extends DialogReserveItemBinding {
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Null because every view this binding uses, the root included, is located by tag.
	 */
	private static final android.util.SparseIntArray sViewsWithIds = null;
	// views
	private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
	private final android.widget.TextView nameTv;

	public DialogReserveItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private DialogReserveItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
			);
		this.iconView.setTag(null);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.nameTv = (android.widget.TextView) bindings[2];
		this.nameTv.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x2L;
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
		boolean variableSet = true;
		// Only variable id 28 is accepted. Any other id returns false and leaves the entity
		// unchanged.
		if (28 == variableId) {
			setEntity((com.gh.gamecenter.entity.SimpleGameEntity) variable);
		}
		else {
			variableSet = false;
		}
		    return variableSet;
	}

	@Override
	public void setEntity(com.gh.gamecenter.entity.SimpleGameEntity Entity) {
		this.mEntity = Entity;
		synchronized(this) {
			// Flag 0 alone is enough for executeBindings, whose mask 0x3 covers it.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(28);
		super.requestRebind();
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
		com.gh.gamecenter.entity.SimpleGameEntity entity = this.mEntity;
		java.lang.String entityName = null;
		java.lang.String entityIcon = null;

		// Runs when the entity flag or the invalidate flag (0x3) is set. A null entity leaves name
		// and icon null, and those nulls are still handed to loadIcon and setText.
		if ((dirtyFlags & 0x3L) != 0) {

			if (entity != null) {
				// read entity.name
				entityName = entity.getName();
				// read entity.icon
				entityIcon = entity.getIcon();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {

			com.gh.common.databind.BindingAdapters.loadIcon(this.iconView, entityIcon);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, entityName);
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
