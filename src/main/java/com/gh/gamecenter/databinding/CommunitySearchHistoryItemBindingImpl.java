/*
 * Shows one keyword string in the text view of a search-history item. setKeyword, called directly
 * or through setVariable, stores mKeyword, whose field lies in the base class, sets dirty bit 0x1
 * and requests a rebind; invalidateAll sets 0x2. executeBindings takes and clears the flags under
 * the lock and writes the keyword into keywordText if either bit was set.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CommunitySearchHistoryItemBindingImpl extends CommunitySearchHistoryItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no view is located by id; the root and the keyword text are both found
        // through tags.
        sViewsWithIds = null;
    }
    private final ConstraintLayout rootLayout;
    /**
     * Held here privately because the base constructor takes no view arguments.
     */
    private final TextView keywordText;

    public CommunitySearchHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 slots: 0 is the root layout, 1 the keyword text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludedLayouts, sViewsWithIds));
    }
    private CommunitySearchHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.keywordText = (TextView) bindings[1];
        this.keywordText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the invalidate bit alone, so the next
                // pass writes the keyword.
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
    public void setKeyword(String Keyword) {
        // Stored before the bit is set, so the pass the bit triggers reads the new keyword.
        this.mKeyword = Keyword;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.gh.gamecenter.BR.keyword == variableId) {
            setKeyword((String) variable);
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
     * Writes the keyword into the view only when bit 0x1 or 0x2 was taken; otherwise the pass only
     * clears the flags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-then-clear under the lock, so a setKeyword that runs during this pass schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String keyword = mKeyword;
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.keywordText, keyword);
        }
    }
    /**
     * All bits set at first, so hasPendingBindings is true until the constructor's invalidateAll
     * replaces the value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): keyword
        flag 1 (0x2L): null
    flag mapping end*/
}
