/*
 * Binds a dialog layout to a GameEntity. setGameEntity stores the entity, sets dirty flag 0 and
 * asks for a rebind. executeBindings later takes the flags, loads the game icon into gameIconView
 * and fills hintTv with the dialog_oversea_hint string formatted with the game name. Views are
 * located once by mapBindings in the public constructor. The setters and executeBindings share
 * their pending state only through mDirtyFlags, which is read and written under the instance lock.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import com.ghyx.game.R;

public class DialogOverseaConfirmationBindingImpl extends DialogOverseaConfirmationBinding {
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps view ids to slots in the bindings array. gameIconView (slot 1) and hintTv (slot 2) are
	 * not in this map; they reach their slots through the layout's binding tags. Slot 0 is the
	 * root.
	 */
	private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
	static {
		sViewsWithIds.put(R.id.container, 3);
		sViewsWithIds.put(com.ghyx.game.R.id.urlTv, 4);
		sViewsWithIds.put(com.ghyx.game.R.id.downloadBtn, 5);
		sViewsWithIds.put(R.id.closeIv, 6);
	}
	// views
	private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
	private final android.widget.TextView hintTv;

	public DialogOverseaConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// Seven slots: the root, the two bound views and the four id-mapped views in slots 3 to 6.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}
	private DialogOverseaConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[6]
			, (android.widget.LinearLayout) bindings[3]
			, (android.widget.TextView) bindings[5]
			, (com.gh.common.view.GameIconView) bindings[1]
			, (android.widget.TextView) bindings[4]
			);
		// Clears the binding tag that mapBindings used to locate this view.
		this.gameIconView.setTag(null);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.hintTv = (android.widget.TextView) bindings[2];
		this.hintTv.setTag(null);
		setRootTag(root);
		// Marks everything dirty, so the first executeBindings fills the views even if
		// setGameEntity is never called.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x2 is the flag with no variable behind it. executeBindings tests 0x3, so this
				// flag alone forces a full rebind.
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
		if (com.gh.gamecenter.BR.gameEntity == variableId) {
			setGameEntity((com.gh.gamecenter.entity.GameEntity) variable);
		}
		else {
			variableSet = false;
		}
		    return variableSet;
	}

	@Override
	public void setGameEntity(com.gh.gamecenter.entity.GameEntity GameEntity) {
		this.mGameEntity = GameEntity;
		synchronized(this) {
			// Sets flag 0. The field is written before the lock is taken, and executeBindings
			// reads the field only after it has taken the flags.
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
		com.gh.gamecenter.entity.GameEntity gameEntity = this.mGameEntity;
		java.lang.String gameEntityName = null;
		java.lang.String hintTvAndroidStringDialogOverseaHintGameEntityName = null;

		// 0x3 is the entity flag plus the invalidate flag, so the hint is rebuilt when either is
		// set. With a null entity the name stays null and is still passed to getString as the
		// format argument.
		if ((dirtyFlags & 0x3L) != 0) {

			if (gameEntity != null) {
				// read gameEntity.name
				gameEntityName = gameEntity.getName();
			}

				// read @string/dialog_oversea_hint
				hintTvAndroidStringDialogOverseaHintGameEntityName = hintTv.getResources().getString(R.string.dialog_oversea_hint, gameEntityName);
		}
		if ((dirtyFlags & 0x3L) != 0) {

			// setGameIcon receives the entity itself, null included.
			com.gh.common.databind.BindingAdapters.setGameIcon(this.gameIconView, gameEntity);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintTv, hintTvAndroidStringDialogOverseaHintGameEntityName);
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): gameEntity
        flag 1 (0x2L): null
    flag mapping end*/
}
