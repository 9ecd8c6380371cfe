/*
 * Binds a CatalogEntity.SubCatalogEntity into a row that has an icon image, a name text and an
 * arrow image inside a RelativeLayout. There is no id table, so all four views are found through
 * their binding tags, and the tags are cleared once the views are held. setSubCatalog stores the
 * value and sets bit 1. executeBindings then reads the icon, the name and the recommended flag and
 * applies them, passing the flag to BindingAdapters.setVisible for the arrow.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.binding.BindingAdapters;
import com.gh.gamecenter.entity.CatalogEntity;

public class SubCatalogItemBinding2 extends SubCatalogItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With a null table no view is looked up by id, so every slot from 0 to 3 comes from a binding
     * tag in the layout.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout rootLayout;
    private final TextView nameTv;
    /**
     * Bit 1 means the sub-catalog was set and bit 2 means full refresh. The field holds -1 until
     * the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public SubCatalogItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SubCatalogItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the image and slot 3 is the arrow, both stored by the superclass. Slot 2, the
        // name text, is kept only in this class.
        super(bindingComponent, root, 0, (SimpleDraweeView)bindings[1]
            , (ImageView)bindings[3]);
        this.imageView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameTv = (TextView) bindings[2];
        this.nameTv.setTag(null);
        this.arrowView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the subCatalog variable is handled. Other ids return false, and a value of another
        // type fails the cast.
        if (com.gh.gamecenter.BR.subCatalog == variableId) {
            setSubCatalog((CatalogEntity.SubCatalogEntity) variable);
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
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String icon = null;
        CatalogEntity.SubCatalogEntity subCatalog = this.mSubCatalog;
        // When subCatalog is null the defaults stand: icon and name are null and recommended is
        // false. These values are still applied below.
        boolean recommended = false;
        String name = null;
        long l1 = dirtyFlags;
        // Mask 3 is bit 1 | bit 2. For example, invalidateAll leaves 2, and 2 & 3 = 2, so the row
        // is rewritten from whatever sub-catalog is currently set.
        if ((dirtyFlags & 3L) != 0L) {
            if (subCatalog != null) {
                icon = subCatalog.getIcon();
                name = subCatalog.getName();
                recommended = subCatalog.getRecommended();
            }
        }

        if ((l1 & 3L) != 0L) {
            BindingAdapters.loadIcon(this.imageView, icon);
            TextViewBindingAdapter.setText(this.nameTv, name);
            BindingAdapters.setVisible(this.arrowView, recommended);
        }

    }

    @Override
    public void setSubCatalog(CatalogEntity.SubCatalogEntity subCatalog) {
        // Writes the field, sets bit 1 under the lock, sends the property notification and then
        // requests a rebind. The view work happens on the next pass of executeBindings.
        super.mSubCatalog = subCatalog;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(15);
        super.requestRebind();
    }
}
