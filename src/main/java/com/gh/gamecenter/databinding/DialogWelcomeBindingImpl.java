/*
 * Binds a welcome dialog to a WelcomeDialogEntity by loading the entity's icon string into
 * iconView; the two close icons are only looked up by id. setWelcome stores the entity, sets flag
 * 0 and requests a rebind. executeBindings takes and clears the flags under the lock before
 * reading the icon.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import com.ghyx.game.R;

public class DialogWelcomeBindingImpl extends DialogWelcomeBinding {
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
	static {
		// Only the close icons are found by id (slots 2 and 3). iconView in slot 1 is found
		// through its binding tag, and slot 0 is the root.
		sViewsWithIds.put(R.id.iv_close, 2);
		sViewsWithIds.put(R.id.iv_close_backup, 3);
	}
	// views
	private final android.widget.RelativeLayout rootLayout;

	public DialogWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private DialogWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[2]
			, (android.widget.ImageView) bindings[3]
			, (com.gh.common.view.WrapContentDraweeView) bindings[1]
			);
		// Clears the binding tag that mapBindings used to find the icon view.
		this.iconView.setTag(null);
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x2 is the flag with no variable behind it; it falls inside the 0x3 mask, so the
				// icon is loaded on the first rebind.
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
		// Variable id 12 is the only one accepted, and it is also the id that setWelcome passes to
		// notifyPropertyChanged.
		if (12 == variableId) {
			setWelcome((com.gh.gamecenter.entity.WelcomeDialogEntity) variable);
		}
		else {
			variableSet = false;
		}
		    return variableSet;
	}

	@Override
	public void setWelcome(com.gh.gamecenter.entity.WelcomeDialogEntity Welcome) {
		this.mWelcome = Welcome;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(12);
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
		com.gh.gamecenter.entity.WelcomeDialogEntity welcome = this.mWelcome;
		java.lang.String welcomeIcon = null;

		// Mask 0x3 fires on a new entity or after invalidateAll. A null entity sends a null icon
		// to loadIcon.
		if ((dirtyFlags & 0x3L) != 0) {

			if (welcome != null) {
				// read welcome.icon
				welcomeIcon = welcome.getIcon();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {

			com.gh.common.databind.BindingAdapters.loadIcon(this.iconView, welcomeIcon);
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): welcome
        flag 1 (0x2L): null
    flag mapping end*/
}
