/*
 * Binds a forum item layout: a ForumEntity passed to setForum or setVariable is stored and flagged
 * dirty, and on the next rebind its name is written into the name text view. The two static tables
 * tell mapBindings how to fill four view slots. The private constructor passes the icon and follow
 * views to the superclass and keeps the root and name view here. A single dirty-flag word, guarded
 * by this object's lock, ties the methods together: setters set bits, executeBindings takes and
 * clears them, and hasPendingBindings reports whether any remain.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.ForumEntity;
import com.ghyx.game.R;

public  class ForumItemBinding7 extends HotForumItemBinding  {

	private static final ViewDataBinding.IncludedLayouts includeIds;

	static {
		includeIds = null;
	}

	private static final SparseIntArray viewIdsMap = new SparseIntArray();

	static {
		viewIdsMap.put(R.id.forumIv, 2);
		viewIdsMap.put(R.id.followTv, 3);
	}
	@NonNull
	private final ConstraintLayout rootLayout;

	@NonNull
	private final TextView nameTv;
	/**
	 * Starts with every bit set, so the binding counts as pending until the constructor's
	 * invalidateAll narrows it to the full-rebind bit.
	 */
	private long dirtyFlags = -1L;
	public ForumItemBinding7(DataBindingComponent dataBindingComponent, View view) {
		this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, includeIds, viewIdsMap));
	}

	@Override
	protected void executeBindings() {
		String name = null;
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		ForumEntity forum = this.mForum;
		// Mask 3 covers the forum bit (1) and the invalidate-all bit (2). A null forum leaves name
		// null, and that null is still written to the text view.
		if ((dirtyFlags & 3) != 0){
			if(forum!=null){
				// read forum.name
				name = forum.getName();
			}
		}
		if ((dirtyFlags & 3) != 0) {
			TextViewBindingAdapter.setText(this.nameTv, name);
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
			// Bit 2 is the bit executeBindings treats as "rebind everything" through its mask of
			// 3.
			dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public void setForum(@Nullable ForumEntity Forum) {
		this.mForum = Forum;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(15);
		super.requestRebind();
	}
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller the variable does not belong to this
        // layout.
        if (com.gh.gamecenter.BR.forum == variableId) {
            setForum((ForumEntity) variable);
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

	private  ForumItemBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The superclass takes the follow text view (slot 3) before the icon (slot 2), so the
		// order of these casts must match its constructor.
		super(bindingComponent, root, 0
			, (TextView) bindings[3]
			, (GameIconView) bindings[2]
			);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.nameTv = (TextView) bindings[1];
		this.nameTv.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
}
