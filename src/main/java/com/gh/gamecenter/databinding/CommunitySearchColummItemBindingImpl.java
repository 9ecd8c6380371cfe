/*
 * Binds a SearchHottestEntity's title, icon URL and description to three views of a search column
 * item. setSearchHottest, called directly or through setVariable, sets dirty bit 0x1, and
 * invalidateAll sets 0x2. executeBindings takes and clears the flags under the lock, then writes
 * the three views if either bit was set. The column name and column skip views are only located by
 * id and are never written here.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.databind.BindingAdapters;
import com.ghyx.game.R;
import com.gh.gamecenter.qa.entity.SearchHottestEntity;

public class CommunitySearchColummItemBindingImpl extends CommunitySearchColummItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * column_name and column_skip have no expression and sit in slots 4 and 5; title, icon and
     * description come from tags in slots 1–3, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.column_name, 4);
        sViewsWithIds.put(R.id.column_skip, 5);
    }
    private final ConstraintLayout rootLayout;

    public CommunitySearchColummItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 slots, 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
    }
    private CommunitySearchColummItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional: description is slot 3, icon slot 2, columnName 4, columnSkip 5 and title 1.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (SimpleDraweeView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            );
        // Clears the tags mapBindings used to find the bound views.
        this.description.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the invalidate bit alone, which passes
                // the 0x3 test.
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
    public void setSearchHottest(SearchHottestEntity SearchHottest) {
        // Stored before the bit is set, so the pass the bit triggers reads the new entity.
        this.mSearchHottest = SearchHottest;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.gh.gamecenter.BR.searchHottest == variableId) {
            setSearchHottest((SearchHottestEntity) variable);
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

    /**
     * Reads the entity once and updates the three views only when bit 0x1 or 0x2 was taken.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-then-clear under the lock, so a setter that runs during this pass triggers another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Null defaults: a null entity clears the title and description and passes a null URL to
        // loadImage.
        String searchHottestTitle = null;
        String searchHottestIcon = null;
        String searchHottestDescription = null;
        SearchHottestEntity searchHottest = mSearchHottest;

        if ((dirtyFlags & 0x3L) != 0) {
                if (searchHottest != null) {
                    // read searchHottest.title
                    searchHottestTitle = searchHottest.getTitle();
                    // read searchHottest.icon
                    searchHottestIcon = searchHottest.getIcon();
                    // read searchHottest.description
                    searchHottestDescription = searchHottest.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.description, searchHottestDescription);
            BindingAdapters.loadImage(this.icon, searchHottestIcon);
            TextViewBindingAdapter.setText(this.title, searchHottestTitle);
        }
    }
    /**
     * All bits set at first, so hasPendingBindings is true until the constructor's invalidateAll
     * replaces the value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchHottest
        flag 1 (0x2L): null
    flag mapping end*/
}
