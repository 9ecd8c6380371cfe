/*
 * Shows a SpecialCatalogEntity.Image by loading its URL into the superclass's imageView and
 * setting its title on a text view. setImage stores the value and sets dirty bit 0x1,
 * invalidateAll sets the full-rebind bit 0x2, and each requests a rebind. executeBindings copies
 * and clears those bits under the lock and writes both views when either bit is set. No view has
 * an ID entry, so all three slots come from the layout's binding tags.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SpecialCatalogImageBinding2 extends SpecialCatalogImageBinding{

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no ID table, mapBindings fills slots 0 to 2 from binding tags only, matching the
        // size of 3 passed below.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    // flag 0 (0x1L): image, flag 1 (0x2L): full rebind
    private long mDirtyFlags = -1L;

    public SpecialCatalogImageBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SpecialCatalogImageBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]);
        // imageView is assigned by the superclass constructor, so its tag can be cleared only
        // after super returns.
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with 0x2, so the first pass writes both views even before
        // setImage is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setImage(@Nullable com.gh.gamecenter.entity.SpecialCatalogEntity.Image Image) {
        // The image is assigned outside the lock; only the dirty bit is set under it.
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable ID is reported as not set and changes nothing.
        if (com.gh.gamecenter.BR.image == variableId) {
            setImage((com.gh.gamecenter.entity.SpecialCatalogEntity.Image) variable);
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
            // Copying and zeroing the flags under the lock keeps a setImage that arrives mid-pass
            // from being lost, since it sets a fresh bit and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gh.gamecenter.entity.SpecialCatalogEntity.Image image = mImage;
        java.lang.String imageGetTitle = null;
        java.lang.String imageGetUrl = null;

        // Example: setImage after construction leaves the flags at 0x3; the mask test passes, URL
        // and title are read, and both views update in one pass. A null image sends null to both
        // setImageUrl and setText.
        if ((dirtyFlags & 0x3L) != 0) {
                if (image != null) {
                    // read image.url
                    imageGetUrl = image.getUrl();
                    // read image.title
                    imageGetTitle = image.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.gh.common.binding.BindingAdapters.setImageUrl(this.imageView, imageGetUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, imageGetTitle);
        }
    }
}
