/*
 * Maps the fifteen id-tagged views of a background settings screen into the ProfileSettingBinding
 * base, binding no data. The public constructor collects the views into a 16-slot array keyed by
 * sViewsWithIds. The private constructor casts each slot to its view type in the order of the base
 * constructor's parameters. executeBindings does nothing but clear the dirty flags, which start at
 * -1 and are set by invalidateAll.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.CustomSeekBar;
import com.ghyx.game.R;

public class MineHomeBackgroundBinding extends ProfileSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to a fixed slot from 1 to 15. Slot 0 is kept for the root RelativeLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.normal_toolbar_container, 1);
        sViewsWithIds.put(R.id.normal_toolbar, 2);
        sViewsWithIds.put(R.id.normal_title, 3);
        sViewsWithIds.put(R.id.mineContainer, 4);
        sViewsWithIds.put(R.id.mineGhIv, 5);
        sViewsWithIds.put(R.id.previewMineIv, 6);
        sViewsWithIds.put(R.id.homeContainer, 7);
        sViewsWithIds.put(R.id.personalHomeIv, 8);
        sViewsWithIds.put(R.id.previewHomeIv, 9);
        sViewsWithIds.put(R.id.changeBackgroundTv, 10);
        sViewsWithIds.put(R.id.alphaTv, 11);
        sViewsWithIds.put(R.id.alphaSeek, 12);
        sViewsWithIds.put(R.id.blurTv, 13);
        sViewsWithIds.put(R.id.blurSeek, 14);
        sViewsWithIds.put(R.id.commitTv, 15);
    }

    /**
     * -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;

    public MineHomeBackgroundBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root at 0 plus the 15 ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, so the pass only marks the binding clean.
            mDirtyFlags = 0;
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
            // Any nonzero value marks the binding as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        final int localFieldId, final Object object, final int fieldId
    ) {
        // No fields are observed, so no change ever asks for a rebind.
        return false;
    }

    // নির্মাতা
    private MineHomeBackgroundBinding(
        @Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings
    ) {
        // Arguments follow the base constructor's parameters, not slot order. For example, the
        // first two are slots 12 and 11, alphaSeek before alphaTv. A slot whose view is not of the
        // cast type throws ClassCastException.
        super(bindingComponent, root, 0
        // views
            , (CustomSeekBar)bindings [12], (TextView)bindings [11], (CustomSeekBar)bindings [14]
            , (TextView)bindings [13], (TextView)bindings [10], (TextView)bindings [15]
            , (ConstraintLayout)bindings [7], (ConstraintLayout)bindings [4], (ImageView)bindings [5]
            , (TextView)bindings [3], (Toolbar)bindings [2], (RelativeLayout)bindings [1]
            , (ImageView)bindings [8], (ImageView)bindings [9], (ImageView)bindings [6]);
        // Slot 0 is the root, cast to RelativeLayout, so the layout's root must be that type.
        this.rootLayout = (RelativeLayout)bindings [0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // Schedules the first pass, which clears the flags.
        invalidateAll();
    }

}
