/*
 * Writes a SubjectEntity's filter name into the header's headName text view whenever the entity
 * changes or the binding is fully invalidated. The container, the progress bar and the "more" view
 * are only located by id. setEntity stores the entity, sets bit 0x1 and requests a rebind.
 * executeBindings snapshots and clears the bits and updates the text under mask 0x3.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ghyx.game.R;

public class GameHeadItemBindingImpl extends GameHeadItemBinding  {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		// This table fills slots 2 to 4. headName occupies slot 1, which no id here maps to, and
		// the constructor clears its tag just as it does the root's.
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.head_container, 2);
		sViewsWithIds.put(R.id.head_pb, 3);
		sViewsWithIds.put(R.id.head_more, 4);
	}
	private final android.widget.LinearLayout rootLayout;

	public GameHeadItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private GameHeadItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the base constructor's order: container from slot 2, "more" from slot
		// 4, the progress bar from slot 3 and headName from slot 1.
		super(bindingComponent, root, 0
				, (android.widget.LinearLayout) bindings[2]
				, (android.widget.TextView) bindings[4]
				, (android.widget.ProgressBar) bindings[3]
				, (android.widget.TextView) bindings[1]
		);
		this.headName.setTag(null);
		this.rootLayout = (android.widget.LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Dirty bits: 0x1 is entity and 0x2 means all, so the first pass writes the name even
			// if setEntity is never called.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // A value that is not a SubjectEntity fails at the cast; any other id returns false.
        if (com.gh.gamecenter.BR.entity == variableId) {
            setEntity((com.gh.gamecenter.entity.SubjectEntity) variable);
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
	public void setEntity(com.gh.gamecenter.entity.SubjectEntity Subject) {
		this.mEntity = Subject;
		synchronized(this) {
			// The bit is OR'ed in under the lock, so any pending "all" bit is kept.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(3);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.gh.gamecenter.entity.SubjectEntity subject = mEntity;
		java.lang.String subjectFilterName = null;

		if ((dirtyFlags & 0x3L) != 0) {
			// A null entity leaves the name null, so null is what gets passed to the text adapter.
			if (subject != null) {
				subjectFilterName = subject.getFilterName();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			// Mask 0x3 covers entity or all; the text is rewritten each time either bit is set.
			TextViewBindingAdapter.setText(this.headName, subjectFilterName);
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
