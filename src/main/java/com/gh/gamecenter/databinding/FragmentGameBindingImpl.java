/*
 * Binds a LoadStatus to a list fragment and decides whether the recycler view and the refresh
 * layout are shown, and which status the refresh layout displays. setAdapter stores the status and
 * sets bit 0x1, invalidateAll sets 0x2, and setVariable routes the BR.adapter id to setAdapter.
 * executeBindings copies and clears the flags under the lock and, if either low bit was set,
 * recomputes both visibilities from the current status.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.common.databind.BindingAdapters;
import com.gh.common.view.TouchSlopRecyclerView;
import com.ghyx.game.R;
import com.gh.gamecenter.baselist.LoadStatus;
import com.fenvifen.view.CheckableImageView;

public class FragmentGameBindingImpl extends FragmentGameBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 are found by id only and receive no bound values.
        sViewsWithIds.put(R.id.game_skeleton_container, 3);
        sViewsWithIds.put(R.id.replace_data_button, 4);
    }
    private final RelativeLayout mboundView0;
    // runtime flag
    private long mDirtyFlags = -1L;

    public FragmentGameBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size of 5 covers slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TouchSlopRecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            , (FrameLayout) bindings[3]
            , (CheckableImageView) bindings[4]
            );
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts a full first pass; with a null status, both the recycler and the refresh layout
        // end up visible.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setAdapter(LoadStatus LoadStatus) {
        // The field named mAdapter holds the LoadStatus value that drives visibility.
        this.mAdapter = LoadStatus;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoadStatus loadStatus = mAdapter;
        long loadStatusDirty = dirtyFlags & 0x3L;
        boolean recyclerVisible = false;
        boolean refreshVisible;
        if (loadStatusDirty != 0) {
            boolean initFailed;
            // The enum is compared by identity, so a null status is neither INIT_FAILED nor
            // INIT_LOADING.
            if (loadStatus == LoadStatus.INIT_FAILED) {
                initFailed = true;
            }
            else {
                initFailed = false;
            }
            // holds the loading state until it is inverted below
            if (loadStatus == LoadStatus.INIT_LOADING) {
                recyclerVisible = true;
            }
            if (loadStatusDirty != 0) {
                dirtyFlags |= initFailed ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= recyclerVisible ? 0x20L : 0x10L;
            }
            // Only INIT_FAILED hides the refresh layout.
            refreshVisible = !initFailed;
            // Inverts the loading test. INIT_LOADING gives false and hides the recycler; every
            // other status, including null, gives true.
            recyclerVisible ^= true;
        }
        else {
            refreshVisible = false;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.visibleGone(this.recyclerView, Boolean.valueOf(recyclerVisible));
            // The raw status, possibly null, is passed on so the adapter can show its own loading
            // or error state.
            BindingAdapters.bindLoadStatus(this.refreshLayout, loadStatus);
            BindingAdapters.visibleGone(this.refreshLayout, Boolean.valueOf(refreshVisible));
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, telling the caller that this binding has no such
        // variable.
        if (com.gh.gamecenter.BR.adapter == variableId) {
            setAdapter((LoadStatus) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observable fields.
        return false;
    }
}
