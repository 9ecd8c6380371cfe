/*
 * Binds one related-version entry onto a ConstraintLayout row. The entry's game name goes into a
 * text view, and its tag list is rendered into a LinearLayout container through
 * BindingAdapters.bindTagStyles. setRelatedVersion, directly or through setVariable, stores the
 * entry, sets dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2 for a full refresh,
 * and the constructor calls it so the first pass fills both views. executeBindings takes and
 * clears the bits under the lock before reading the entry.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.common.binding.BindingAdapters;
import com.ghyx.game.R;

public class RelatedVersionBinding extends ItemGameDetailRelatedVersionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the game icon view is found by id, at slot 3; slots 0–2 come from layout tags. This
        // binding never writes to the icon.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gameIconView, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RelatedVersionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the name text at 1, the tag container at 2 and the icon at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RelatedVersionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.gh.common.view.GameIconView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the lookup tags of the three views found by tag.
        this.container.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces a pending 0x1 bit, but 0x2 still passes the 0x3 mask, so both
                // views are rebound.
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
    public void setRelatedVersion(@Nullable com.gh.gamecenter.entity.GameDetailEntity.RelatedVersion relatedVersion) {
        this.mRelatedVersion = relatedVersion;
        synchronized(this) {
            // Bit 0x1 alone is enough to pass the 0x3 mask in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false without storing anything.
        if (com.gh.gamecenter.BR.relatedVersion == variableId) {
            setRelatedVersion((com.gh.gamecenter.entity.GameDetailEntity.RelatedVersion) variable);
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock; a setter called during the pass sets new bits and
        // requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList<com.gh.gamecenter.entity.TagStyleEntity> relatedVersionGameTags = null;
        java.lang.String relatedVersionGameName = null;
        com.gh.gamecenter.entity.GameDetailEntity.RelatedVersion relatedVersion = mRelatedVersion;

        // Mask 0x3 covers both the entry bit and the full-refresh bit, so either one rebinds both
        // views.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null entry leaves the tags and name null, and null is still passed to both
                // binders.
                if (relatedVersion != null) {
                    // read relatedVersion.gameTags
                    relatedVersionGameTags = relatedVersion.getGameTags();
                    // read relatedVersion.gameName
                    relatedVersionGameName = relatedVersion.getGameName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.bindTagStyles(this.container, relatedVersionGameTags);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, relatedVersionGameName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): relatedVersion
        flag 1 (0x2L): null
    flag mapping end*/
}
