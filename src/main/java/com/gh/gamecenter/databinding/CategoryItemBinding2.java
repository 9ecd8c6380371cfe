/*
 * Binds a category row: it fills an icon view and a name view from the bound CategoryEntity and
 * sends taps on headerContainer to CategoryNavigator.openCategory with the current title and
 * category. Setters store a value, set a bit in dirtyFlags and request a rebind. Bit 0x1 marks the
 * category, 0x2 the title and 0x4 a full rebind. executeBindings later takes and clears those bits
 * under the object lock and pushes only the affected values into the views. The title is never
 * written to a view; onItemClick reads it when the tap happens.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class CategoryItemBinding2 extends CategoryItemBinding implements com.gh.gamecenter.generated.callback.ViewClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Adds five ids, which mapBindings places in slots 4 to 8 of the nine-slot bindings array; the
     * private constructor hands those slots to the superclass.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.container_category, 4);
        viewsWithIds.put(R.id.container_sub_category, 5);
        viewsWithIds.put(R.id.container_unexpandable, 6);
        viewsWithIds.put(R.id.container_expandable, 7);
        viewsWithIds.put(R.id.iv_toggle, 8);
    }

    public CategoryItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final com.facebook.drawee.view.SimpleDraweeView iconView;
    @Nullable
    private final View.OnClickListener clickListener;
    @Nullable
    private final TextView nameView;
    private long dirtyFlags = -1;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a setter that runs after this snapshot
        // sets its bit again, so its change waits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.gh.gamecenter.entity.CategoryEntity category = mCategory;
        java.lang.String categoryName = null;
        java.lang.String categoryIcon = null;

        // 0x5 covers a category change (0x1) or a full rebind (0x4). For example, after
        // setCategory alone the flags are 0x1: 0x1 & 0x5 is nonzero, so name and icon are
        // refreshed, while 0x1 & 0x4 is zero, so the listener is not set again. A null category
        // leaves both values null, and they are still pushed to the views.
        if ((dirtyFlags & 0x5L) != 0) {

            if (category != null) {
                // read category.name
                categoryName = category.getName();
                // read category.icon
                categoryIcon = category.getIcon();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.headerContainer.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.gh.common.binding.BindingAdapters.loadImage(this.iconView, categoryIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, categoryName);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int callbackId, View $$source) {

        // localize variables for thread safety
        com.gh.gamecenter.entity.CategoryEntity category = mCategory;
        String title = mTitle;

        // callbackId is not checked because this binding creates a single ViewClickListener, with
        // id 1.
        com.gh.common.util.CategoryNavigator.openCategory(this.getRoot().getContext(), title, category);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 4 and 47 are the same ids that setCategory and setTitle pass to notifyPropertyChanged. A
        // value of the wrong type throws ClassCastException at the cast, and any other id returns
        // false so the caller knows the variable was not taken.
        if (4 == variableId) {
            setCategory((com.gh.gamecenter.entity.CategoryEntity) variable);
        } else if (47 == variableId) {
            setTitle((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCategory(@Nullable com.gh.gamecenter.entity.CategoryEntity Category) {
        this.mCategory = Category;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object input, int dataBindingComponent) {
        return false;
    }

    private CategoryItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[4]
                , (net.cachapa.expandablelayout.ExpandableLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.ImageView) bindings[8]
                );
        this.headerContainer.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.iconView.setTag(null);
        this.nameView = (android.widget.TextView) bindings[3];
        this.nameView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.gh.gamecenter.generated.callback.ViewClickListener(this, 1);
        invalidateAll();
    }

}
