/*
 * Binds a video row whose cover, title, status and more views are found by id and handed to the
 * superclass in its field order. The binding has no variables: executeBindings only clears the
 * dirty flag, and field changes never request a rebind. The flag still drives hasPendingBindings,
 * which reports true from construction until the first pass.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public class VideoItemBinding3 extends VideoVerifyItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 are found by id; slot 0 is the root ConstraintLayout.
        sViewsWithIds.put(R.id.video_cover, 1);
        sViewsWithIds.put(R.id.video_title, 2);
        sViewsWithIds.put(R.id.video_status, 3);
        sViewsWithIds.put(R.id.more, 4);
    }

    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set until invalidateAll in the constructor assigns 1.
     */
    private long mDirtyFlags = -1L;

    public VideoItemBinding3(DataBindingComponent bindingComponent, View root) {
        // The count 5 covers indices 0 through 4, which the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private VideoItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass fields; for example the more button at slot 4
        // comes first.
        super(bindingComponent, root, 0,
                (ImageView) bindings[4],
                (SimpleDraweeView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views; the pass only clears the pending mark.
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough, since no variable bits need to be kept apart.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so this always returns false.
        return false;
    }
}
