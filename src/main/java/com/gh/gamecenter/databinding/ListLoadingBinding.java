/*
 * Drives a list screen's visible state from a single LoadStatus value. setAdapter stores the
 * status and sets bit 0x1, and invalidateAll sets bit 0x2 and invalidates both included layouts.
 * executeBindings compares the status with INIT_FAILED and INIT_LOADING and switches the list, the
 * refresh layout, and the no-connection and loading includes accordingly. The includes are
 * registered as contained bindings and executed at the end of every pass.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.common.view.TouchSlopRecyclerView;
import com.ghyx.game.R;
import com.fenvifen.view.CheckableImageView;

public class ListLoadingBinding extends FragmentGameBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two layouts are included at root level: reuse_no_connection in slot 3 and reuse_loading
        // in slot 4. The constructor stores them as mboundView4 and mboundView5 respectively.
        sIncludes.setIncludes(0, new String[]{"reuse_no_connection", "reuse_loading"}, new int[]{3, 4},
                new int[]{R.layout.reuse_no_connection, R.layout.reuse_loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_skeleton_container, 5);
        sViewsWithIds.put(R.id.replace_data_button, 6);
    }
    // views
    private final RelativeLayout rootLayout;
    private final NoConnectionBinding mboundView4;
    private final LoadingBinding mboundView5;

    public ListLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root, the refresh layout and list at 1 and 2, the two includes at 3 and
        // 4, and two id-mapped views at 5 and 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TouchSlopRecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            , (FrameLayout) bindings[5]
            , (CheckableImageView) bindings[6]
            );
        this.baseList.setTag(null);
        this.baseRefresh.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView4 = (NoConnectionBinding) bindings[3];
        setContainedBinding(this.mboundView4);

        this.mboundView5 = (LoadingBinding) bindings[4];
        setContainedBinding(this.mboundView5);

        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included bindings are invalidated too, so a full reset also redraws their content.
        this.mboundView4.invalidateAll();
        this.mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include keeps this binding reported as pending.
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setAdapter(com.gh.gamecenter.baselist.LoadStatus Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gh.gamecenter.baselist.LoadStatus adapterLoadStatusJava = mAdapter;
        boolean isNotInitLoading = false;
        boolean isInitFailed;
        boolean isNotInitFailed;
        boolean isInitLoading;

        if ((dirtyFlags & 0x3L) != 0) {
            // Compares by identity against enum constants, so a null status counts as neither
            // failed nor loading.
            isInitFailed = adapterLoadStatusJava == com.gh.gamecenter.baselist.LoadStatus.INIT_FAILED;
            isInitLoading = adapterLoadStatusJava == com.gh.gamecenter.baselist.LoadStatus.INIT_LOADING;
            if ((dirtyFlags & 0x3L) != 0) {
                if (isInitFailed) {
                        // These bits only record the branch taken for this pass; the views are
                        // driven by the booleans computed below.
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isInitLoading) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            isNotInitFailed = !isInitFailed;
            isNotInitLoading = !isInitLoading;
        }
        else {
            isNotInitFailed = false;
            isInitLoading = false;
            isInitFailed = false;
        }

        // Resulting states: INIT_FAILED hides the refresh layout and shows the no-connection
        // include, and INIT_LOADING hides the list and shows the loading include. Any other
        // status, including null, leaves the list and refresh layout shown and both includes
        // hidden.
        if ((dirtyFlags & 0x3L) != 0) {
            com.gh.common.binding.BindingAdapters.visibleGone(this.baseList, isNotInitLoading);
            // The refresh layout also receives the raw status, null included, through
            // setRefreshStatus.
            com.gh.common.binding.BindingAdapters.setRefreshStatus(this.baseRefresh, adapterLoadStatusJava);
            com.gh.common.binding.BindingAdapters.visibleGone(this.baseRefresh, isNotInitFailed);
            com.gh.common.binding.BindingAdapters.visibleGone(this.mboundView4.getRoot(), isInitFailed);
            com.gh.common.binding.BindingAdapters.visibleGone(this.mboundView5.getRoot(), isInitLoading);
        }
        // The includes are executed on every pass, even when neither local bit was set, so their
        // own pending changes are never skipped.
        androidx.databinding.ViewDataBinding.executeBindingsOn(mboundView4);
        androidx.databinding.ViewDataBinding.executeBindingsOn(mboundView5);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): null
    flag mapping end*/
}
