/*
 * Shows the task rows built by TaskViewModel in the base ListFragment's RecyclerView, with
 * pull-to-refresh turned off once the list is shown. Reloads go through refreshTasks or
 * showLoading, and both ask the view model for a REFRESH load. Callers toggle the list's nested
 * scrolling through setActive.
 */
package com.gh.gamecenter.energy;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.common.util.ActionThrottle;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadType;

import java.util.HashMap;

public final class TaskListFragment extends ListFragment<TaskItemData, TaskViewModel> {

    private EnergyTaskListAdapter adapter;

    private HashMap viewCache;

    @Override
    public void showList() {
        // Disabling the refresh layout after the base shows the list stops a swipe from starting
        // another load.
        super.showList();
        SwipeRefreshLayout swipeRefreshLayout = mListRefresh;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public void showLoading() {
        // Here showLoading starts a REFRESH load instead of showing progress, and skips it when
        // ActionThrottle reports a repeated action.
        if (!ActionThrottle.isRepeatedAction()) {
            viewModel.load(LoadType.REFRESH);
        }
    }

    @Override
    public EnergyTaskListAdapter getAdapter() {
        // The adapter is created on the first request and reused afterwards. requireContext()
        // throws if the fragment is not attached, so the first call needs an attached fragment.
        EnergyTaskListAdapter taskListAdapter = adapter;
        if (taskListAdapter == null) {
            Context context = requireContext();
            taskListAdapter = new EnergyTaskListAdapter(context);
            adapter = taskListAdapter;
        }
        return taskListAdapter;
    }

    @Override
    protected TaskViewModel createViewModel() {
        // A null factory makes ViewModelProviders use its default factory, which builds this
        // AndroidViewModel through its Application constructor.
        ViewModel model = ViewModelProviders.of(this, null).get(TaskViewModel.class);
        return (TaskViewModel) model;
    }

    /**
     * Reloads the task list (after a sign-in or when the energy centre is shown again).
     */
    public final void refreshTasks() {
        viewModel.load(LoadType.REFRESH);
    }

    /**
     * The task page became the shown (or a hidden) page of the energy centre: only the shown page
     * scrolls nested with the bottom sheet.
     */
    public final void setActive(boolean active) {
        setListNestedScrollingEnabled(active);
    }

    public final void setListNestedScrollingEnabled(boolean enabled) {
        // mListRv is used without a null check, so call this only after the list view exists.
        RecyclerView recyclerView = mListRv;
        recyclerView.setNestedScrollingEnabled(enabled);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SwipeRefreshLayout swipeRefreshLayout = mListRefresh;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setNestedScrollingEnabled(false);
        }
    }

    @Override
    protected androidx.recyclerview.widget.RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    public void _$_clearFindViewByIdCache() {
        // The cache is emptied whenever the view is destroyed.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
