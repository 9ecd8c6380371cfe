/*
 * Concrete binding for the QA category layout. It maps the root RelativeLayout into slot 0 and
 * four id-tagged views into slots 1 to 4, then hands those four to the parent constructor. The
 * layout has no variables, so the dirty bits are the only state and executeBindings writes
 * nothing.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

public class FragmentQaCategoryBindingImpl extends com.gh.gamecenter.databinding.FragmentQaCategoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // With no included layouts declared, the three include_ ids are resolved as plain views in
        // slots 1 to 3. The list's list_rv id fills slot 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_loading, 1);
        sViewsWithIds.put(R.id.include_no_connection, 2);
        sViewsWithIds.put(R.id.include_none_data, 3);
        sViewsWithIds.put(R.id.list_rv, 4);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public FragmentQaCategoryBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // 5 is the slot count: the root plus the four id-mapped views.
        this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentQaCategoryBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] objects) {
        // This order must match the parent's parameters: loading, no connection, no data, then the
        // list.
        super(component, root, 0
                , (View) objects[1]
                , (View) objects[2]
                , (View) objects[3]
                , (RecyclerView) objects[4]
        );
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, because there is nothing to bind.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns false for every id, because the layout declares no variables.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int bindingComponent) {
        // No observable fields were registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Field Declaration
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the bits under the lock. There is no view update after this.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
