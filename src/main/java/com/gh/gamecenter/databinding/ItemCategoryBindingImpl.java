/*
 * Concrete category-row binding that loads the category icon and name into two tagged views and
 * attaches one click listener to the header. Setting the category raises bit 0x1, setting the
 * source raises bit 0x2, and invalidateAll sets bit 0x4. executeBindings refreshes the icon and
 * name when bit 0x1 or 0x4 is set, and attaches the listener only on a full invalidation. A header
 * click calls back into onViewClicked, which reads the current category and source and opens the
 * category list.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class ItemCategoryBindingImpl extends ItemCategoryBinding implements com.gh.gamecenter.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 8 come from ids, slots 1 to 3 are the header, icon and name found by tag, and
     * slot 0 is the root, nine slots in all.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container_category, 4);
        sViewsWithIds.put(R.id.container_sub_category, 5);
        sViewsWithIds.put(R.id.container_unexpandable, 6);
        sViewsWithIds.put(R.id.container_expandable, 7);
        sViewsWithIds.put(R.id.iv_toggle, 8);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Private to this class, so code outside cannot reach the icon and name views through the
     * binding.
     */
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView iconView;
    @NonNull
    private final android.widget.TextView nameText;
    /**
     * One listener instance for the life of the binding; its id 1 is handed back to onViewClicked
     * as sourceId.
     */
    private final android.view.View.OnClickListener mCallback1;

    public ItemCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.nameText = (android.widget.TextView) bindings[3];
        this.nameText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first pass attaches a ready listener rather
        // than null.
        mCallback1 = new com.gh.gamecenter.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-invalidation bit, and it passes both the 0x5 and the 0x4
                // masks below.
                mDirtyFlags = 0x4L;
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
    public void setCategory(@Nullable com.gh.gamecenter.entity.CategoryEntity Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setSource(@Nullable java.lang.String Source) {
        this.mSource = Source;
        synchronized(this) {
            // Bit 0x2 is in neither mask that executeBindings tests, because no view shows the
            // source; the new value takes effect only on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Checks category first, then source; any other id returns false.
        if (com.gh.gamecenter.BR.category == variableId) {
            setCategory((com.gh.gamecenter.entity.CategoryEntity) variable);
        }
        else if (com.gh.gamecenter.BR.source == variableId) {
            setSource((java.lang.String) variable);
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
        // Swapping the flags under the lock lets setters that run during the pass schedule another
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gh.gamecenter.entity.CategoryEntity category = mCategory;
        java.lang.String source = mSource;
        java.lang.String categoryName = null;
        java.lang.String categoryIcon = null;

        // Example: after setCategory the flags are 0x1, and 0x1 & 0x5 is nonzero, so the icon and
        // name are read. After only setSource the flags are 0x2, and nothing in this block runs.
        if ((dirtyFlags & 0x5L) != 0) {
                if(category != null) {
                    // read category.name
                    categoryName = category.getName();
                    // read category.icon
                    categoryIcon = category.getIcon();
                }
        }
        // The listener is set only on a full invalidation, which the constructor always performs,
        // so it stays attached across later category changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.headerContainer.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null category loads a null icon and sets the name text to null.
            com.gh.common.databind.BindingAdapters.loadIcon(this.iconView, categoryIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, categoryName);
        }
    }

    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // Reads the fields at click time, so the category and source set most recently are used
        // even if no rebind has run since.
        com.gh.gamecenter.entity.CategoryEntity category = mCategory;
        java.lang.String source = mSource;


        // Uses the root view's context; the category and source may each be null here.
        com.gh.common.util.IntentUtils.openCategoryList(this.getRoot().getContext(), source, category);
    }
}
