/*
 * Concrete binding for a link row. It binds a LinkEntity's title and image and two integers,
 * linkIndex and linkCount, to a root LinearLayout, a title TextView and a WrapContentDraweeView.
 * Setters mark 0x1 for the link, 0x2 for linkIndex and 0x4 for linkCount; executeBindings
 * snapshots and clears these bits, reads only the values whose bits are set, and updates only the
 * matching views. invalidateAll sets 0x8, which is part of every mask, so a full rebind touches
 * all three views.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.databind.BindingAdapters;
import com.gh.common.view.WrapContentDraweeView;
import com.gh.gamecenter.entity.LinkEntity;

public class LinkItemBinding2 extends LinkItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The initial -1 is replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final TextView titleView;
    private final WrapContentDraweeView iconView;

    public LinkItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Three slots are mapped, the root, title and icon, with no includes or id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LinkEntity link = this.link;
        java.lang.Integer linkIndex = this.linkIndex;
        java.lang.Integer linkCount = this.linkCount;

        java.lang.String linkGetImage = null;
        java.lang.String linkGetTitle = null;
        int linkIndexSafeUnboxLinkCount = 0;
        // These defaults apply only to values whose bits are clear, and those values are never
        // written to a view.
        int safeUnboxLinkCount = 0;

        // 0x9 means the link or full invalidation changed; a null link leaves the title and image
        // null.
        if ((dirtyFlags & 0x9L) != 0) {

                if (link != null) {
                    // read link.getImage()
                    linkGetImage = link.getImage();
                    // read link.getTitle()
                    linkGetTitle = link.getTitle();
                }
        }
        // A null linkIndex unboxes to 0.
        if ((dirtyFlags & 0xaL) != 0) {



                // read safeUnbox(linkIndex)
                linkIndexSafeUnboxLinkCount = ViewDataBinding.safeUnbox(linkIndex);
        }
        // A null linkCount unboxes to 0.
        if ((dirtyFlags & 0xcL) != 0) {



                // read safeUnbox(linkCount)
                safeUnboxLinkCount = ViewDataBinding.safeUnbox(linkCount);
        }
        // linkCount is applied to the root layout only when it, or full invalidation, changed.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.i.f_2.c(this.rootLayout, safeUnboxLinkCount);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The title and image are set together because both come from the same link.
            TextViewBindingAdapter.setText(this.titleView, linkGetTitle);
            BindingAdapters.loadImage(this.iconView, linkGetImage);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The index value is applied to the title view only when it, or full invalidation,
            // changed.
            androidx.databinding.i.f_2.f(this.titleView, linkIndexSafeUnboxLinkCount);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces pending bits with 0x8, which is present in all three masks.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setLinkCount(java.lang.Integer LinkCount) {
        this.linkCount = LinkCount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setLinkIndex(java.lang.Integer LinkIndex) {
        this.linkIndex = LinkIndex;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setLink(LinkEntity Link) {
        this.link = Link;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    private LinkItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Slot order from mapBindings is 0 root, 1 title, 2 icon; each view's tag is cleared once
        // it has been mapped.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.iconView = (WrapContentDraweeView) bindings[2];
        this.iconView.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
