/*
 * Binds the comments item layout by turning two Integer variables into the root LinearLayout's
 * padding: position becomes the top padding and count the bottom padding. Setters store a value,
 * set a dirty bit and schedule a rebind. executeBindings later takes and clears the bits under the
 * lock and applies only the paddings whose bits were set, with null unboxed to 0.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ghyx.game.R;

public class GamedetailItemCommentsBindingImpl extends GamedetailItemCommentsBinding {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id get fixed slots in the bindings array; the root always takes slot 0,
        // which is why the array size passed below is 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_all, 1);
        sViewsWithIds.put(R.id.tv_all, 2);
        sViewsWithIds.put(com.ghyx.game.R.id.recyclerview, 3);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public GamedetailItemCommentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GamedetailItemCommentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first binding pass sets both paddings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of ORing them, leaving only the rebind-all bit,
                // which executeBindings reads as both paddings being dirty.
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
    public void setPosition(java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with this variable's id before the rebind is scheduled.
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setCount(java.lang.Integer Count) {
        this.mCount = Count;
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
            // Because the bits are cleared under the lock, a setter that runs during the pass sets
            // its bit again and gets its own later pass, so its change is not lost.
            mDirtyFlags = 0;
        }
        java.lang.Integer Position = this.mPosition;
        java.lang.Integer Count = this.mCount;
        // Position is applied when its own bit or the rebind-all bit is set. For example,
        // setPosition(12) alone leaves flags at 0x1, which sets top padding 12 and leaves the
        // bottom padding as it was.
        long positionDirty = 0x5L & dirtyFlags;
        int countValue = 0;
        int positionValue = positionDirty != 0L ? ViewDataBinding.safeUnbox(Position) : 0;
        long countDirty = dirtyFlags & 0x6L;
        if (countDirty != 0L) {
            countValue = ViewDataBinding.safeUnbox(Count);
        }
        if (positionDirty != 0L) {
            ViewBindingAdapter.setPaddingTop(this.rootLayout, positionValue);
        }
        if (countDirty != 0L) {
            ViewBindingAdapter.setPaddingBottom(this.rootLayout, countValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false; a value of the wrong type throws ClassCastException at the
        // cast.
        if (com.gh.gamecenter.BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (com.gh.gamecenter.BR.count == variableId) {
            setCount((java.lang.Integer) variable);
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

    // bit 0: position, bit 1: count, bit 2: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
