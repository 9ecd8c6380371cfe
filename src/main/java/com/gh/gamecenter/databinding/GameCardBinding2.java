/*
 * Binds a card layout whose only dynamic content is an included game_item layout, so the outer
 * binding mostly relays work to that child binding. The static block tells mapBindings which slot
 * holds the include and which slots hold views found by id. The constructor hands those views to
 * the parent class. invalidateAll, hasPendingBindings and executeBindings each act on both this
 * binding's dirty flags and gameBinding, so the child is rebound whenever the card is.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class GameCardBinding2 extends ItemFollowedGameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1, the RelativeLayout, contains the game_item include, which mapBindings places at
        // slot 2 of the 7-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"game_item"}, new int[]{2}, new int[]{R.layout.game_item});
        // Views located by resource id rather than by binding tag, mapped to slots 3 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.more_btn, 3);
        sViewsWithIds.put(R.id.desc_container, 4);
        sViewsWithIds.put(R.id.trends_container, 5);
        sViewsWithIds.put(R.id.comments_container, 6);
    }

    private final LinearLayout mboundView0;
    private final RelativeLayout mboundView1;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to bit 1, the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public GameCardBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private GameCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves field 0 for observing the included binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[4]
                , (GameItemBinding) bindings[2]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[5]
        );
        // Registers gameBinding as contained by this binding, so it is driven through this
        // binding's passes.
        setContainedBinding(gameBinding);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the view; mboundView1 gets the same treatment
        // below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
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
        // Pending work in the included binding also counts, since executeBindings forwards to it.
        if (gameBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        gameBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // No layout variable is declared here, so every id is reported as not set.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onGameItemChanged((GameItemBinding) object
                        , fieldId);
        }
        return false;
    }

    private boolean onGameItemChanged(GameItemBinding GameItem
            , int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0 records a change the included binding reports under field id 0; any
                    // other field id is ignored and returns false.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

        // No views are written directly here; this only runs the included binding's pending
        // bindings.
        executeBindingsOn(gameBinding);
    }

}
