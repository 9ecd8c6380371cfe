/*
 * Wires the help-category row: the root LinearLayout, an icon and a content TextView found by id,
 * and a category variable. setVariable routes the category id to setCategory, which stores the
 * entity, notifies observers and requests a rebind. invalidateAll sets bit 0x1 and executeBindings
 * clears it without writing to any view, so the icon and text are left for other code to fill.
 */
package com.gh.gamecenter.databinding;

import com.gh.gamecenter.entity.HelpCategoryEntity;
import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public class HelpCategoryItemBindingImpl extends HelpCategoryItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // icon goes to slot 1 and content to slot 2; the constructor reads them back in that
        // order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.content, 2);
    }
    // views
    private final LinearLayout mboundView0;

    public HelpCategoryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HelpCategoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass gets the content TextView from slot 2 first, then the SimpleDraweeView
        // from slot 1.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (SimpleDraweeView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the only flag so hasPendingBindings is true until the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    /**
     * Only the category id is accepted. Any other id returns false, and a value that is not a
     * HelpCategoryEntity fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.gh.gamecenter.BR.category == variableId) {
            setCategory((HelpCategoryEntity) variable);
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
        // No bound expressions exist, so the pass only resets the flags.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @Override
    public void setCategory(@Nullable HelpCategoryEntity category) {
        this.mCategory = category;
        // Registered property-change callbacks hear about the new category.
        notifyPropertyChanged(com.gh.gamecenter.BR.category);
        super.requestRebind();
    }

}
