/*
 * Abstract data binding for a catalog sub-item row: it holds an image view and an arrow view, and
 * a subclass supplies the setter that binds a sub-catalog entity onto them.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.CatalogEntity;

public abstract class CatalogSubItemBinding extends ViewDataBinding {
    public final ImageView arrowView;
    public final SimpleDraweeView imageView;
    /**
     * Stays null until a subclass's setSubCatalog assigns it.
     */
    protected CatalogEntity.SubCatalogEntity subCatalog;
    
    /**
     * Passes the component, root view and observed-field count to the base binding, then keeps the
     * two mapped views.
     */
    protected CatalogSubItemBinding(final Object o, final View view, final int n, final SimpleDraweeView imageView, final ImageView arrowView) {
        super(o, view, n);
        this.imageView = imageView;
        this.arrowView = arrowView;
    }
    
    public abstract void setSubCatalog(final CatalogEntity.SubCatalogEntity p0);
}
