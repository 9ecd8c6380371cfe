/*
 * Binds a category row to a CategoryEntity: the name goes into a text view, and the entity's
 * recommend value sets a view's visibility through BindingAdapters.bindVisibility. The constructor
 * maps the views once from a 4-slot array. setCategory sets a dirty bit and requests a rebind.
 * executeBindings then reads and clears the bits under the instance lock and applies the current
 * category to the views.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.binding.BindingAdapters;
import com.gh.gamecenter.entity.CategoryEntity;
import com.ghyx.game.R;

public class CategoryItemBinding3 extends SubCategoryItemBinding {

    /**
     * There are no included layouts, so mapBindings receives null from this field.
     */
    @Nullable
    private static final IncludedLayouts mDirtyFlags = null;
    @Nullable
    private static final SparseIntArray sparseIds = new SparseIntArray();

    static {
        // The selectedIv id has no binding expression, so mapBindings finds that view by id and
        // places it at slot 3.
        sparseIds.put(R.id.selectedIv, 3);
    }

    /**
     * Bit 0 (value 1) means the category changed and bit 1 (value 2) means everything must be
     * rebound. The field starts with all bits set until the constructor's invalidateAll replaces
     * them with 2.
     */
    private long mDirtyBits = -1L;

    @NonNull
    private final ImageView selectedIv;

    public CategoryItemBinding3(@NonNull DataBindingComponent component,
                                @NonNull View view) {
        // Gathers the views of the row into a 4-slot array before the private constructor reads
        // them.
        this(component, view, mapBindings(component, view, 4, mDirtyFlags, sparseIds));
    }

    private CategoryItemBinding3(@NonNull DataBindingComponent component,
                                 @NonNull View view,
                                 @NonNull Object[] objects) {
        // Slot 0 is the root, slot 1 the name text and slot 3 the view found by id; all are passed
        // in the parent's parameter order. Slot 2 is kept in this class as selectedIv.
        super(component,
                view,
                0,
                (RelativeLayout) objects[0],
                (TextView) objects[1],
                (ImageView) objects[3]);
        // mapBindings found these views through their layout tags, so the tags are cleared once
        // the mapping is done.
        this.rootLayout.setTag(null);
        this.selectedIv = (ImageView) objects[2];
        this.selectedIv.setTag(null);
        this.nameTv.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a setCategory that arrives during
            // the bind triggers a later pass.
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0L;
        }

        // A null category leaves both selected and name null: the name is cleared and
        // bindVisibility receives null.
        CategoryEntity entity = this.mCategory;
        Boolean selected = null;
        String name = null;

        // Mask 3 matches either setCategory (value 1) or invalidateAll (value 2). For example, the
        // value 2 left after construction gives 2 & 3 = 2, so the views are bound once with
        // whatever category is present.
        if ((dirtyFlags & 3L) != 0) {
            if (entity != null) {
                selected = entity.getRecommend();
                name = entity.getName();
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            BindingAdapters.bindVisibility(this.selectedIv, selected);
            TextViewBindingAdapter.setText(this.nameTv, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own bits count; there are no included layouts to check.
            if (mDirtyBits != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 instead of OR-ing is enough to pass the mask-3 test in executeBindings.
            mDirtyBits = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.gh.gamecenter.BR.category == variableId) {
            setCategory((CategoryEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId,
                                    Object object,
                                    int fieldId) {
        return false;
    }

    @Override
    public void setCategory(@Nullable CategoryEntity entity) {
        this.mCategory = entity;
        synchronized (this) {
            mDirtyBits |= 1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
}
