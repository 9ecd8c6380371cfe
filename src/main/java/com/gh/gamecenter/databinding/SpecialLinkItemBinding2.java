/*
 * Binds a special-catalog link to a header row and shows only its text. Callers set the link
 * either with setLink or through setVariable with BR.link, and both paths end in setLink, which
 * stores mLink, sets dirty bit 0x1 and requests a rebind. executeBindings takes and clears the
 * flags and, on bit 0x1 or 0x2, sets countText to link.text, or to null for a null link.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class SpecialLinkItemBinding2 extends SpecialLinkItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 and 3 come from these ids, slot 1 is the tagged text view, and slot 0 is the
     * LinearLayout root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_container, 2);
        sViewsWithIds.put(R.id.head_more, 3);
    }
    // views
    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;

    public SpecialLinkItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SpecialLinkItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.countText.setTag(null);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false without touching state. A value of the wrong type makes the
        // cast throw ClassCastException, while null passes through to setLink.
        if (com.gh.gamecenter.BR.link == variableId) {
            setLink((com.gh.gamecenter.entity.SpecialCatalogEntity.SpecialLink) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false ;
    }

    @Override
    public void setLink(com.gh.gamecenter.entity.SpecialCatalogEntity.SpecialLink link) {

        this.mLink = link;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers with the numeric field id 32, then schedules the rebind.
        notifyPropertyChanged(32);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock keeps a concurrent setLink from being lost.
            mDirtyFlags = 0;
        }
        // Read as a LinkEntity, of which only the text is used.
        com.gh.gamecenter.entity.LinkEntity link = mLink;
        long keyCompute = dirtyFlags & 0x3L;
        java.lang.String linkText = null;

        if (keyCompute != 0) {

            if(link != null) {
                // read link.text
                linkText = link.getText();
            }
        }
        if((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, linkText);
        }
    }
}
