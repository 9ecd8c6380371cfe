/*
 * Turns two Integer variables into the root layout's vertical padding, in pixels. firstValue
 * becomes the top padding and secondValue the bottom padding. A null or zero value is replaced by
 * a default: 16dp on top and 11dp at the bottom. Setters store the value, set a dirty bit and
 * request a rebind. executeBindings snapshots and clears the bits, then rewrites only the padding
 * whose input changed, or both when the "all" bit is set. The title, "more" and gallery views are
 * only located here.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.gh.common.util.DisplayUtils;
import com.ghyx.game.R;

public class GameGalleryListBindingImpl extends GameGalleryListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; these three ids fill slots 1 to 3, so mapBindings is asked for 4
        // slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleTv, 1);
        sViewsWithIds.put(com.ghyx.game.R.id.moreTv, 2);
        sViewsWithIds.put(com.ghyx.game.R.id.galleryRv, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public GameGalleryListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GameGalleryListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.gh.common.view.InterceptRecyclerView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Dirty bits: 0x1 is secondValue, 0x2 is firstValue and 0x4 means all. Starting from
            // 0x4 makes the first pass apply both paddings, defaults included, before any setter
            // runs.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable to its typed setter by id and returns false for any other id. A
        // non-Integer value fails at the cast.
        if (com.gh.gamecenter.BR.secondValue == variableId) {
            setSecondValue((Integer) variable);
        }
        else if (com.gh.gamecenter.BR.firstValue == variableId) {
            setFirstValue((Integer) variable);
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
    public void setSecondValue(Integer SecondValue) {
        this.mSecondValue = SecondValue;
        synchronized(this) {
            // The bit is OR'ed in under the lock, so other bits still pending are kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setFirstValue(Integer FirstValue) {
        this.mFirstValue = FirstValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and cleared in one locked step, so a concurrent setter's bit either lands in this
        // pass or triggers the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer secondValue = mSecondValue;
        java.lang.Integer firstValue = mFirstValue;
        boolean secondValueIsZero = false;
        int secondValueInt0 = 0;
        int secondValueOrDefault = 0;
        boolean firstValueIsZero = false;
        int firstValueInt0 = 0;
        int firstValueOrDefault = 0;

        // Mask 0x5 covers secondValue or all. safeUnbox maps null to 0, so null and an explicit 0
        // both count as zero. Bit 0x10 or 0x8 records which branch applies.
        if ((dirtyFlags & 0x5L) != 0) {
                secondValueInt0 = ViewDataBinding.safeUnbox(secondValue);
                secondValueIsZero = secondValueInt0 == 0;

            if ((dirtyFlags & 0x5L) != 0) {
                if(secondValueIsZero) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // Mask 0x6 covers firstValue or all; null is treated the same way, and bit 0x40 or
                // 0x20 records the branch.
                firstValueInt0 = ViewDataBinding.safeUnbox(firstValue);
                firstValueIsZero = firstValueInt0 == 0;

            if ((dirtyFlags & 0x6L) != 0) {
                if(firstValueIsZero) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // a zero value falls back to a default padding in dp
        if ((dirtyFlags & 0x5L) != 0) {
                // Example: secondValue 0 gives dpToPx(11) pixels. secondValue 30 is used as 30
                // pixels directly, with no dp conversion. A real padding of 0 therefore cannot be
                // set through this value.
                secondValueOrDefault = secondValueIsZero ? DisplayUtils.dpToPx(11.0F) : secondValueInt0;
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // Example: firstValue null unboxes to 0, which gives dpToPx(16) pixels of top
                // padding.
                firstValueOrDefault = firstValueIsZero ? DisplayUtils.dpToPx(16.0F) : firstValueInt0;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // When only secondValue changed, this is skipped and the top padding keeps its
            // previous value.
            ViewBindingAdapter.setPaddingTop(this.rootLayout, firstValueOrDefault);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setPaddingBottom(this.rootLayout, secondValueOrDefault);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
