/*
 * Binding for a preview item made of an image and a check box, with no data variables of its own.
 * The constructor maps the views and hands them to PhotoPosterItemBinding. The binding cycle only
 * tracks one dirty bit: invalidateAll sets it, and executeBindings clears it without touching any
 * view.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public class CheckablePreviewItemBinding extends PhotoPosterItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includeNone = null;
    @Nullable
    private static final SparseIntArray sparseIds = new SparseIntArray();

    static {
        sparseIds.put(R.id.preview, 1);
        sparseIds.put(R.id.check_view, 2);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces that with 1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    public CheckablePreviewItemBinding(@NonNull DataBindingComponent component,
                                       @NonNull View view) {
        this(component, view, mapBindings(component, view, 3, includeNone, sparseIds));
    }

    private CheckablePreviewItemBinding(@NonNull DataBindingComponent component,
                                        @NonNull View view,
                                        @NonNull Object[] objects) {
        // The check box at slot 2 comes before the preview image at slot 1, in the order the
        // parent constructor takes them.
        super(component,
                view,
                0,
                (CheckBox) objects[2],
                (SimpleDraweeView) objects[1]);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind. Clearing the bit lets hasPendingBindings report false
        // afterwards.
        synchronized (this) {
            mDirtyFlags = 0L;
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId,
                                    Object object,
                                    int fieldId) {
        return false;
    }
}
