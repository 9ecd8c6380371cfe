/*
 * Binds a help Q&A category's icon URL and name into the icon and name views, while the container,
 * "more" text, line and list are only mapped by id. setCategory stores the entity, sets bit 0x1
 * and requests a rebind, and invalidateAll sets bit 0x2. executeBindings copies and clears the
 * flags, and when either bit is set it loads the icon and sets the name together.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.databind.BindingAdapters;
import com.ghyx.game.R;
import com.gh.gamecenter.entity.HelpCategoryEntity;

public class HelpQaCategoryItemBindingImpl extends HelpQaCategoryItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-only views take slots 3 to 6. Slots 1 and 2, the icon and the name, are tagged for
        // binding instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.categoryContainer, 3);
        sViewsWithIds.put(R.id.category_more, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.qaRv, 6);
    }
    // views
    private final ConstraintLayout mboundView0;

    public HelpQaCategoryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0, the two bound views at 1 and 2, and the four id-mapped views
        // at 3 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HelpQaCategoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: the container from slot 3, the icon
        // from 1, more from 4, the name from 2, the divider from 5 and the list from 6.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (SimpleDraweeView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (View) bindings[5]
            , (RecyclerView) bindings[6]
            );
        // Only the two views that executeBindings writes, plus the root, carry binding tags to
        // clear.
        this.icon.setTag(null);
        this.nameView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Refresh bit 0x2 falls inside the 0x3 mask, so the first pass always loads the
                // icon and name.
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

    /**
     * The entity is stored before the bit is set, so the pass that follows always reads the new
     * value.
     */
    @Override
    public void setCategory(HelpCategoryEntity Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * Only the category id is accepted; other ids return false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HelpCategoryEntity Category = this.mCategory;
        String CategoryGetIcon = null;
        String CategoryGetName = null;

        // 0x3 is the category bit 0x1 plus refresh bit 0x2. Either one alone makes this true.
        boolean categoryChanged = (dirtyFlags & 0x3L) != 0;
        if (categoryChanged) {
            // A null category leaves both values null, and that null is passed to loadImage and
            // setText.
            if(Category != null) {
                // read Category.getIcon()
                CategoryGetIcon = Category.getIcon();
                // read Category.getName()
                CategoryGetName = Category.getName();
            }
        }
        // The icon and name always update together under the same condition.
        if (categoryChanged) {
            BindingAdapters.loadImage(this.icon, CategoryGetIcon);
            TextViewBindingAdapter.setText(this.nameView, CategoryGetName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Category
        flag 1 (0x2L): null
    flag mapping end*/
}
