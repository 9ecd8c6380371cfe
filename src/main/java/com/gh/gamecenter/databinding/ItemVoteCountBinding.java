/*
 * Concrete binding for the vote and comment row declared as PieceCommunityVoteAndCommentBinding,
 * with no data variables. mapBindings collects seven slots, and the constructor hands six of them
 * to the parent in its parameter order. Each binding pass only clears the dirty flag.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ghyx.game.R;
import com.fenvifen.view.CheckableImageView;

public class ItemVoteCountBinding extends PieceCommunityVoteAndCommentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public ItemVoteCountBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root ConstraintLayout; slots 1 to 6 come from the id table in the static
        // block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemVoteCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered for the parent: comment count text 2, its container 1, animation 5,
        // vote count 6, vote container 3, vote icon 4.
        super(bindingComponent, root, 0, (TextView)bindings[2], (FrameLayout)bindings[1], (LottieAnimationView)bindings[5], (TextView)bindings[6], (LinearLayout)bindings[3], (CheckableImageView)bindings[4]);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // The layout declares no variables, so every id is refused with false.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 stands for a full pass; hasPendingBindings reports it until executeBindings
            // clears it.
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound from data, so a pass just marks the binding clean.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comment_count_container, 1);
        sViewsWithIds.put(R.id.comment_count, 2);
        sViewsWithIds.put(R.id.vote_count_container, 3);
        sViewsWithIds.put(R.id.vote_icon, 4);
        sViewsWithIds.put(R.id.vote_animation, 5);
        sViewsWithIds.put(R.id.vote_count, 6);
    }
}
