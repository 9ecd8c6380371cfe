/*
 * Concrete binding for a row that wraps an included game_item layout and an options icon. It binds
 * no expressions of its own and mostly forwards work to the included binding. The included binding
 * is observed as local field 0, so its changes set dirty bit 0x1, while invalidateAll sets 0x2 and
 * cascades to the included binding. executeBindings, hasPendingBindings and invalidateAll each
 * consult includedBar as well as this object's own flags.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ghyx.game.R;

public class GameOptionsBinding extends SimulatorGameItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(3);
        // Root slot 0 includes game_item at bindings index 1, which the constructor passes up as
        // the included GameItemBinding7; options_iv takes index 2.
        sIncludes.setIncludes(0,
                new String[]{"game_item"},
                new int[]{1},
                new int[]{R.layout.game_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.options_iv, 2);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // dirty flag
    private long dirtyFlags = -1;

    public GameOptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GameOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (GameItemBinding7) bindings[1]
                , (ImageView) bindings[2]
        );
        // Links the included binding to this parent. It depends on super having already stored
        // includedBar.
        setContainedBinding(this.includedBar);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeGameItem((GameItemBinding7) object, fieldId);
        }
        return false;
    }

    private boolean onChangeGameItem(GameItemBinding7 GameItem, int fieldId) {
        // Only fieldId 0 from the included binding marks this one dirty and returns true; any
        // other id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Having no expressions of its own, the pass clears the flags and then runs the included
        // binding's pending work.
        executeBindingsOn(includedBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        includedBar.invalidateAll();
        requestRebind();
    }

}
