/*
 * Binding for a screen whose ConstraintLayout root holds an included video_item binding, exposed
 * as toolbar, and a status text view. It has no variables of its own, so each pass only clears its
 * bits and forwards the work to the include. The include's change reports and invalidation also
 * flow through this binding's pending state.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class GameVideoBinding extends ToolbarTextBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    
    private final ConstraintLayout root;
    /**
     * Bit 0x1 records an include change and 0x2 is invalidate-all.
     */
    private long dirtyFlags;
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // The include is rebound on every pass, because the include holds the only bound
        // expressions here.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate-all bit, then invalidates the include so it also recomputes
            // everything.
            this.dirtyFlags = 2L;
        }
        this.toolbar.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Only local field 0, the included toolbar binding, is observed. Other ids return false.
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeToolbar((AvatarItemBinding)o, n2);
            }
        }
    }
    
    private boolean onChangeToolbar(final AvatarItemBinding avatarItemBinding, final int n) {
        // Only change id 0 sets a bit. Other ids are ignored.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    public GameVideoBinding(final DataBindingComponent d, final View view) {
        // mapBindings fills a 3-slot array: the root, the include and the status view.
        this(d, view, ViewDataBinding.mapBindings(d, view, 3, GameVideoBinding.INCLUDES, GameVideoBinding.VIEW_IDS));
    }
    
    private GameVideoBinding(final DataBindingComponent d, final View view, final Object[] array) {
        // A local field count of 1 covers the single observed include.
        super(d, view, 1, (AvatarItemBinding)array[1], (TextView)array[2]);
        this.dirtyFlags = -1L;
        this.setContainedBinding(this.toolbar);
        this.root = (ConstraintLayout)array[0];
        (this.root).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        // The root in slot 0 contains one video_item include, mapped to slot 1.
        GameVideoBinding.INCLUDES.setIncludes(0, new String[] { "video_item" }, new int[] { 1 }, new int[] { R.layout.video_item });
        (VIEW_IDS = new SparseIntArray()).put(R.id.status, 2);
    }
}
