/*
 * Binds three optional values to the padding of a detail-info panel's root ConstraintLayout. The
 * index value sets the top padding. The size value sets the bottom padding, unless flag is true,
 * in which case the bottom padding is zero. Each setter stores its value, sets its own bit in
 * mDirtyFlags and requests a rebind. executeBindings later reads and clears those bits and
 * rewrites only the paddings whose inputs changed. The five child views are found once by
 * mapBindings and handed to the base class; none of them receives data here.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ghyx.game.R;

public class GameDetailInfoBindingImpl extends GameDetailInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each child view id to its slot in the bindings array. Slot 0 is the root, so
        // mapBindings is asked for 6 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleTv, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(com.ghyx.game.R.id.labelsLl, 3);
        sViewsWithIds.put(com.ghyx.game.R.id.dividerView, 4);
        sViewsWithIds.put(com.ghyx.game.R.id.gameInfoRv, 5);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public GameDetailInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private GameDetailInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2]
                , (android.view.View) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes both paddings even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Dirty bits: 0x1 is size, 0x2 is flag, 0x4 is index and 0x8 means all. Every mask in
            // executeBindings includes 0x8, so this forces both paddings to be rewritten.
            mDirtyFlags = 8L;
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
        if (com.gh.gamecenter.BR.size == variableId) {
            setSize((Integer) variable);
        }
        else if (com.gh.gamecenter.BR.flag == variableId) {
            setFlag((Boolean) variable);
        }
        else if (com.gh.gamecenter.BR.index == variableId) {
            setIndex((Integer) variable);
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
    public void setSize(Integer Size) {
        this.mSize = Size;
        synchronized(this) {
            // The bit is OR'ed in under the lock rather than assigned, so bits from other setters
            // that are still pending are kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setFlag(Boolean Flag) {
        this.mFlag = Flag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setIndex(Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step. A setter that runs while binding is
        // in progress therefore sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer size = this.mSize;
        java.lang.Boolean flag = this.mFlag;
        java.lang.Integer index = this.mIndex;
        java.lang.Boolean flagAndroidDatabindingViewsViewBindingAdapterBooleanSafeUnboxFlag = false;
        int flagSizeInt0 = 0;
        int indexInt0 = 0;

        // Mask 0xb covers size, flag or all. safeUnbox turns a null flag into false. Bit 0x20 or
        // 0x10 records which branch applies, and 0x10 (flag false) is what lets size be read
        // below.
        if ((dirtyFlags & 0xbL) != 0) {
                flagAndroidDatabindingViewsViewBindingAdapterBooleanSafeUnboxFlag = ViewDataBinding.safeUnbox(flag);
            if((dirtyFlags & 0xbL) != 0) {
                if(flagAndroidDatabindingViewsViewBindingAdapterBooleanSafeUnboxFlag) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // Mask 0xc covers index or all; a null index becomes a top padding of 0.
                indexInt0 = ViewDataBinding.safeUnbox(index);
        }
        if ((dirtyFlags & 0x10L) != 0) {
                // size is only read while flag is not set
                flagSizeInt0 = ViewDataBinding.safeUnbox(size);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapter.setPaddingTop(this.rootLayout, indexInt0);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Example: with flag null and size 24, flag unboxes to false, bit 0x10 is set and the
            // bottom padding is 24. With flag true the bottom padding is 0 whatever size holds. If
            // only index changed, this block is skipped and the bottom padding keeps its last
            // value.
            ViewBindingAdapter.setPaddingBottom(this.rootLayout, flagAndroidDatabindingViewsViewBindingAdapterBooleanSafeUnboxFlag ? 0 : flagSizeInt0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
