/*
 * Data binding for a layout whose root LinearLayout holds an image, a text and a RecyclerView, and
 * which pushes two nullable Integer values onto that root. The public constructor has mapBindings
 * collect the views into an array, and the private constructor hands the children to the
 * superclass and marks everything dirty. Each setter stores its value, sets one dirty bit and
 * requests a rebind. executeBindings later snapshots and clears the bits and makes only the calls
 * whose inputs changed.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

public class AllListBinding extends RecyclerTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the mapBindings array, with slot 0 reserved for the root. The
     * casts in the private constructor must use these same indexes, so renumbering here means
     * changing them too.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_all, 1);
        sViewsWithIds.put(R.id.tv_all, 2);
        sViewsWithIds.put(R.id.recyclerview, 3);
    }

    // views
    private final LinearLayout rootLayout;

    public AllListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 4 is the root plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AllListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view, so the
        // binding can later be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It falls inside both masks used by executeBindings
                // (0x5 and 0x6), so the next pass applies both values.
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
    public void setFirstValue(@Nullable java.lang.Integer FirstValue) {
        // Stored in the superclass field tvAllCount, which executeBindings reads as firstValue and
        // passes to the second call.
        this.tvAllCount = FirstValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setSecondValue(@Nullable java.lang.Integer SecondValue) {
        // Stored in ivAllCount, which executeBindings unboxes into firstValueInt1 for the first
        // call.
        this.ivAllCount = SecondValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the same lock the setters use. A setter that runs
        // after the snapshot keeps its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer firstValue = tvAllCount;
        java.lang.Integer secondValue = ivAllCount;
        int firstValueInt0 = 0;
        int firstValueInt1 = 0;

        // Example: after only setFirstValue, dirtyFlags is 0x2. Since 0x2 & 0x5 is 0, the second
        // value is neither unboxed nor applied, while 0x2 & 0x6 is nonzero, so only the first
        // value is. safeUnbox turns a null Integer into 0.
        if ((dirtyFlags & 0x5L) != 0) {
                // read second value
                firstValueInt1 = androidx.databinding.ViewDataBinding.safeUnbox(secondValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // read first value
                firstValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(firstValue);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.i.f_2.f(this.rootLayout, firstValueInt1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.i.f_2.c(this.rootLayout, firstValueInt0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): secondValue
        flag 1 (0x2L): firstValue
        flag 2 (0x4L): null
    flag mapping end*/
}
