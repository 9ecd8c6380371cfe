/*
 * Concrete binding for the latest-service list layout. mapBindings collects the root and five
 * id-mapped views into a six-slot array, and the constructor passes them to the base class and
 * schedules the first bind. The two setters store their Integer, set bit 0x1 or 0x2 and request a
 * rebind; invalidateAll sets 0x4, meaning everything. executeBindings takes and clears the mask,
 * unboxes each value with null becoming 0, and writes the root's top padding from the
 * backgroundRes value and its bottom padding from the padding value. Only the side whose input
 * changed is written.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

public class GameLatestServiceListBindingImpl extends GameLatestServiceListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 for the id-mapped views; slot 0 is the root, giving six slots in all.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTv, 1);
        sViewsWithIds.put(com.ghyx.game.R.id.tipsIv, 2);
        sViewsWithIds.put(com.ghyx.game.R.id.moreTv, 3);
        sViewsWithIds.put(com.ghyx.game.R.id.serviceRv, 4);
        sViewsWithIds.put(com.ghyx.game.R.id.tipsTv, 5);
    }
    private final ConstraintLayout layoutRoot;
    /**
     * Bits: 0x1 backgroundRes, 0x2 padding, 0x4 everything. Starting at -1 makes a bind pending
     * right after construction.
     */
    private long mDirtyFlags = -1L;

    public GameLatestServiceListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GameLatestServiceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (RecyclerView) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            );
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the "all" bit, which both padding tests include.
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
    public void setBackgroundRes(Integer BackgroundRes) {
        this.mBackgroundRes = BackgroundRes;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setPadding(Integer Padding) {
        this.mPadding = Padding;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer backgroundRes = mBackgroundRes;
        Integer padding = mPadding;
        int backgroundResSafeUnboxPaddingSafeUnbox = 0;
        int paddingSafeUnbox = 0;

        // 0x5 is backgroundRes or all; a null value unboxes to 0.
        if ((dirtyFlags & 0x5L) != 0) {

                    // read safeUnbox(backgroundRes)
                    paddingSafeUnbox = ViewDataBinding.safeUnbox(backgroundRes);
        }
        // 0x6 is padding or all. For example, setPadding(16) marks 0x2 alone, so the next pass
        // sets only the bottom padding, to 16 pixels.
        if ((dirtyFlags & 0x6L) != 0) {

                    // read safeUnbox(padding)
                    backgroundResSafeUnboxPaddingSafeUnbox = ViewDataBinding.safeUnbox(padding);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setPaddingTop(this.layoutRoot, paddingSafeUnbox);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapter.setPaddingBottom(this.layoutRoot, backgroundResSafeUnboxPaddingSafeUnbox);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.gh.gamecenter.BR.backgroundRes == variableId) {
            setBackgroundRes((Integer) variable);
        }
        else if (com.gh.gamecenter.BR.padding == variableId) {
            setPadding((Integer) variable);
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
}
