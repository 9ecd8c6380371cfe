package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

/**
 * Binds a link row. Only countText is bound to data; head_container and head_more are id-only.
 */
public class SpecialLinkItemBinding2 extends SpecialLinkItemBinding  {

    private static final ViewDataBinding.f_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_container, 2);
        sViewsWithIds.put(R.id.head_more, 3);
    }
    // views
    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;

    public SpecialLinkItemBinding2(androidx.databinding.d bindingComponent, View root) {
        // The slot count is 4: the LinearLayout root plus slots 1 to 3.
        this(bindingComponent, root, ViewDataBinding.Q(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SpecialLinkItemBinding2(androidx.databinding.d bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.countText.setTag(null);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        a0(root);
        N();
    }

    @Override
    public void N() {
        synchronized(this) {
                // Bit 0x2 requests a full rebind, and bit 0x1 is reserved for setLink.
                mDirtyFlags = 0x2L;
        }
        V();
    }

    @Override
    public boolean L() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected boolean R(int localFieldId, Object variable, int fieldId) {
        return false ;
    }

    @Override
    public void setLink(com.gh.gamecenter.entity.SpecialCatalogEntity.SpecialLink link) {

        this.mLink = link;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        // Marks the binding dirty and notifies property id 32 before requesting the update, so
        // observers see the change first.
        super.V();
    }


    @Override
    protected void B() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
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

            // A null link clears the text instead of leaving the previous row's value.
            androidx.databinding.i.e_2.e(this.countText, linkText);
        }
    }
}
