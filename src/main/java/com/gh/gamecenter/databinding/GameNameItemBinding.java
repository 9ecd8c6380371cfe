/*
 * Binds a game's icon and name into a three-view row made of the root layout, a GameIconView and a
 * TextView. The game comes from the parent class field mGame. invalidateAll marks a full rebind,
 * and the next executeBindings copies the game's icon and name into the views. With no includes
 * and no id-only views, every view is located through its binding tag.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.binding.BindingAdapters;
import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.GameEntity;

public class GameNameItemBinding extends GameIconItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final TextView nameText;
    /**
     * Starts fully dirty; the constructor's invalidateAll narrows it to bit 1, the full-rebind
     * bit.
     */
    private long mDirtyFlags = -1L;

    public GameNameItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GameNameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (GameIconView) bindings[1]
        );
        // Clears the tag mapBindings used to locate the view; the root and name views are handled
        // the same way.
        this.icon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change made while binding runs
            // marks a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameEntity game = mGame;

        String gameName = null;

        // Mask 0x3 covers bit 0 and the full-rebind bit 1. With a null game the name stays null
        // and setGameIcon receives null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (game != null) {
                gameName = game.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setGameIcon(this.icon, game);
            TextViewBindingAdapter.setText(this.nameText, gameName);
        }
    }

}
