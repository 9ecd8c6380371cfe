/*
 * Fills the related-version row: it shows or hides two plain views according to the entry's first
 * and last flags, and writes its index and game name into the two TextViews. State passes through
 * mDirtyFlags. invalidateAll sets bit 0x2, and executeBindings reads mRelatedVersion whenever bit
 * 0x1 or 0x2 is set, then writes all four views together.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.databind.BindingAdapters;
import com.gh.gamecenter.entity.GameDetailEntity;

public class GamedetailItemRelatedVersionBindingImpl extends GamedetailItemRelatedVersionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;
    private final View mboundView1;
    private final View mboundView4;

    public GamedetailItemRelatedVersionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0, the two plain views at 1 and 4, and the index and name
        // TextViews at 2 and 3, which go to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GamedetailItemRelatedVersionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        // The superclass has already assigned indexView and nameView by this point, so their tags
        // can be cleared here.
        this.indexView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        // Guarantees a first pass that writes all four views from the current mRelatedVersion.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the refresh bit that the 0x3 mask in executeBindings tests for.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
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
        GameDetailEntity.RelatedVersion RelatedVersion = mRelatedVersion;
        boolean RelatedVersionGetFirst = false;
        boolean RelatedVersionGetLast = false;
        String RelatedVersionGetGameName = null;
        int RelatedVersionGetIndex = 0;
        String IntegerToString = null;

        // 0x3 includes refresh bit 0x2, so the pass after construction or invalidateAll always
        // enters both blocks.
        boolean relatedVersionChanged = (dirtyFlags & 0x3L) != 0;
        if (relatedVersionChanged) {
            // With a null entry, the index stays 0 and is turned into the text "0", the name stays
            // null, and both visibility flags pass false.
            if(RelatedVersion != null) {
                // read RelatedVersion.getIndex()
                RelatedVersionGetIndex = RelatedVersion.getIndex();
                // read RelatedVersion.getGameName()
                RelatedVersionGetGameName = RelatedVersion.getGameName();
                // read RelatedVersion.getFirst()
                RelatedVersionGetFirst = RelatedVersion.getFirst();
                // read RelatedVersion.getLast()
                RelatedVersionGetLast = RelatedVersion.getLast();
            }
            // read String.valueOf(RelatedVersion.getIndex())
            IntegerToString = String.valueOf(RelatedVersionGetIndex);
        }
        // The four writes share one condition, so the index, name and both views are never updated
        // partly.
        if (relatedVersionChanged) {
            BindingAdapters.setVisible(this.mboundView1, RelatedVersionGetFirst);
            BindingAdapters.setVisible(this.mboundView4, RelatedVersionGetLast);
            TextViewBindingAdapter.setText(this.indexView, IntegerToString);
            TextViewBindingAdapter.setText(this.nameView, RelatedVersionGetGameName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
