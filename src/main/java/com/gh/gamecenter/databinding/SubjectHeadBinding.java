/*
 * Binds a SubjectEntity to a header row by writing its filter name into moreTv. setEntity stores
 * the entity, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the bits and, if either is set, reads the entity and sets the
 * text.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.gamecenter.entity.SubjectEntity;
import com.ghyx.game.R;

public class SubjectHeadBinding extends GameHeadItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids fill slots 2 to 4; slot 0 is the root and slot 1 is moreTv, which makes the 5
        // slots asked of mapBindings.
        sViewsWithIds.put(R.id.head_container, 2);
        sViewsWithIds.put(R.id.head_pb, 3);
        sViewsWithIds.put(R.id.head_more, 4);
    }

    @NonNull
    private final LinearLayout mRootLayout;

    /**
     * Starts with every bit set and is narrowed to 0x2 by the constructor, so the first pass sets
     * moreTv even before any entity is given.
     */
    private long mDirtyFlags = -1L;

    public SubjectHeadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SubjectHeadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (TextView) bindings[4]
                , (ProgressBar) bindings[3]
                , (TextView) bindings[1]
        );
        this.moreTv.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setEntity(@Nullable SubjectEntity Entity) {
        // The entity is kept by reference, and onFieldChange observes nothing. Later changes to
        // its filter name reach moreTv only after setEntity or invalidateAll runs again.
        this.mEntity = Entity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubjectEntity entity = mEntity;
        String entityFilterName = null;
        if ((dirtyFlags & 0x3L) != 0) {


            // A null entity leaves the name null, so moreTv is set with null text rather than
            // keeping the text it had.
            if (entity != null) {
                entityFilterName = entity.getFilterName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.moreTv, entityFilterName);
        }
    }
}
