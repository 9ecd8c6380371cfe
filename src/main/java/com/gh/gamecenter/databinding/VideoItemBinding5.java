/*
 * Binds a video item layout that has no variables. The four mapped views are passed to the
 * superclass and the root LinearLayout is kept here. A rebind only clears the dirty flag that
 * invalidateAll sets.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public  class VideoItemBinding5 extends  UserItemBinding2  {

	private static final ViewDataBinding.IncludedLayouts includeIds;

	static {
		includeIds = null;
	}

	private static final SparseIntArray viewIdsMap = new SparseIntArray();

	static {
		// These slot numbers index the five-slot bindings array that mapBindings builds, where
		// slot 0 is the root.
		viewIdsMap.put(R.id.screenshot_item_iv, 1);
		viewIdsMap.put(R.id.username_tv, 2);
		viewIdsMap.put(R.id.vote_count_tv, 3);
		viewIdsMap.put(R.id.videoTitleTv, 4);
	}
	@NonNull
	private final LinearLayout rootLayout;
	private long dirtyFlags = -1L;
	public VideoItemBinding5(DataBindingComponent dataBindingComponent, View view) {
		this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, includeIds, viewIdsMap));
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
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

	private  VideoItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The superclass takes these views in its own order, not slot order: slot 4 (videoTitleTv)
		// comes before slot 3 (vote_count_tv). Reordering the casts would give each superclass
		// field the wrong text view.
		super(bindingComponent, root, 0
			, (SimpleDraweeView) bindings[1]
			, (TextView) bindings[2]
			, (TextView) bindings[4]
			, (TextView) bindings[3]
			);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
}
