/*
 * Concrete binding for a layout whose root ConstraintLayout includes fragment_search_default and
 * holds a noDataContainer LinearLayout. The superclass stores the included binding as toolbar, and
 * this class tracks it as local field 0. When the included binding reports a change, bit 0x1 is
 * set here; invalidateAll sets bit 0x2 and also invalidates the included binding.
 * hasPendingBindings checks this object's flags and then the included binding. executeBindings
 * clears this object's flags, then runs the included binding's pending work.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class SearchNoDataBinding extends ToolbarContainerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 the included search-default binding and 2 noDataContainer.
        includedLayouts = new ViewDataBinding.IncludedLayouts(
            3);
        // Registers the include found inside slot 0, the root: it lands at slot 1 and is bound
        // with the fragment_search_default layout.
        includedLayouts.setIncludes(0, 
            new String[] {"fragment_search_default"},
            new int[] {1},
            new int[] {R.layout.fragment_search_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.noDataContainer, 2);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public SearchNoDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }
    private SearchNoDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves one observed field, which is the included binding, handled as
        // local field id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[2]
            , (FragmentSearchDefaultBinding) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the included binding to this one, so it shares this binding's lifecycle owner.
        setContainedBinding(this.toolbar);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
        }
        // Invalidating the include too means both layers rebind on the next pass.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, even when this binding's own flags are
        // clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeSearchDefault((FragmentSearchDefaultBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchDefault(FragmentSearchDefaultBinding SearchDefault, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the catch-all change id from the included binding; any other id is
            // ignored and returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no bound expressions here, so only the flags are cleared before the
            // include runs its own pending bindings.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(toolbar);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
