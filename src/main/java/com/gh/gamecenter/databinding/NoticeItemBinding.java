/*
 * Binds four nullable variables (an index, a count and two flags) onto a notice row, where the
 * root LinearLayout and one other view are the only views written. Each setter stores its value,
 * raises one bit and requests a rebind. executeBindings unboxes the flags, treating null as false,
 * and raises extra bits recording which branch each flag took. From these it decides whether the
 * index and the count are passed on or replaced by 0. The results feed three calls on the two
 * views, and each call runs only when a bit it depends on is set.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.common.binding.BindingAdapters;
import com.gh.common.view.MarqueeView;
import com.ghyx.game.R;

public class NoticeItemBinding extends MarqueeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 are located by id; slots 0 and 1 come from tags, and only those two have
        // their tags cleared below.
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.iconIv, 3);
        sViewsWithIds.put(R.id.arrowIv, 4);
        sViewsWithIds.put(R.id.gamedetail_item_notice, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View mboundView1;

    public NoticeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NoticeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[2]
            , (MarqueeView) bindings[5]
            , (ImageView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of all three masks used in executeBindings (0x1a, 0x15 and 0x12),
                // so the next pass runs every call.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // Bit 0x1: count, 0x2: showTag, 0x4: showBadge, 0x8: index, 0x10: invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setIndex(@Nullable java.lang.Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setShowTag(@Nullable java.lang.Boolean ShowTag) {
        this.mShowTag = ShowTag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setCount(@Nullable java.lang.Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setShowBadge(@Nullable java.lang.Boolean ShowBadge) {
        this.mShowBadge = ShowBadge;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer count = mCount;
        java.lang.Boolean showTag = mShowTag;
        java.lang.Boolean showBadge = mShowBadge;
        java.lang.Integer index = mIndex;
        boolean showTagValue;
        boolean showTagNot;

        // 0x1a covers showTag, index and invalidateAll, because the index result depends on the
        // tag flag. The extra bit 0x40 marks showTag true and 0x20 marks it false.
        if ((dirtyFlags & 0x1aL) != 0) {
            showTagValue = ViewDataBinding.safeUnbox(showTag);
            if (showTagValue) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
            // 0x12 leaves out index, since the visibility passed for mboundView1 depends on
            // showTag alone.
            if ((dirtyFlags & 0x12L) != 0) {
                showTagNot = !showTagValue;
            }
            else {
                showTagNot = false;
            }
        }
        else {
            showTagValue = false;
            showTagNot = false;
        }
        boolean showBadgeValue;
        // 0x15 covers count, showBadge and invalidateAll; the extra bit 0x100 marks showBadge true
        // and 0x80 marks it false.
        if ((dirtyFlags & 0x15L) != 0) {
            showBadgeValue = ViewDataBinding.safeUnbox(showBadge);
            if (showBadgeValue) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }
        }
        else {
            showBadgeValue = false;
        }
        // Example: showBadge null with count 5 raises 0x80, so countValue is 5; showBadge true
        // raises 0x100 and countValue stays 0. A null count unboxes to 0.
        int countValue = (dirtyFlags & 0x80L) != 0 ? ViewDataBinding.safeUnbox(count) : 0;
        // indexValue is read only when showTag was false, which is when bit 0x20 is set.
        int indexValue = (dirtyFlags & 0x20L) != 0 ? ViewDataBinding.safeUnbox(index) : 0;
        // The index is only applied while the tag is hidden, the count only while the badge is hidden
        if ((dirtyFlags & 0x1aL) == 0 || showTagValue) {
            indexValue = 0;
        }
        // The showBadge test repeats the 0x80 gate, so countOrZero equals countValue when the
        // badge is off and 0 otherwise.
        int countOrZero = (dirtyFlags & 0x15L) != 0 ? (!showBadgeValue ? countValue : 0) : 0;

        if ((dirtyFlags & 0x1aL) != 0) {
            // Example: after invalidateAll with showTag false and index 3, this call gets 3 and
            // setVisibility below gets true; with showTag true they get 0 and false.
            androidx.databinding.i.f_2.f(this.mboundView0, indexValue);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.i.f_2.c(this.mboundView0, countOrZero);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // showTagNot is the inverse of showTag with null treated as false, so a null flag
            // passes true.
            BindingAdapters.setVisibility(this.mboundView1, showTagNot);
        }
    }

}
