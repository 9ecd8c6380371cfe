/*
 * Concrete binding for a poster preview item made of a card container, a preview image and a
 * border view. It has no variables: the constructor maps the three views by id into the fields of
 * VideoPosterPreviewItemBinding, and executeBindings only clears the bit that invalidateAll set.
 * setVariable rejects every id, so any change to the views is made by other code.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class VideoPosterPreviewItemBindingImpl extends VideoPosterPreviewItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 3 hold the container card, the preview image and the border; the root is slot
        // 0, which gives the 4 slots passed to mapBindings.
        sViewsWithIds.put(R.id.preview_container, 1);
        sViewsWithIds.put(R.id.preview, 2);
        sViewsWithIds.put(R.id.preview_border, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Replaced by 0x1 in the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;
    public VideoPosterPreviewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VideoPosterPreviewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the root view to this binding so a later bind on it returns this instance.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the lock is the only effect, so hasPendingBindings turns false
        // and no view changes.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // No variable exists, so every id is reported as not set.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Always false, because no observable field is registered.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

}
