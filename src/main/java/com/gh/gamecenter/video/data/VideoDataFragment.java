/*
 * Shows the video statistics list under a transparent toolbar and drives it from
 * VideoDataViewModel. Pull-to-refresh, the first load and the no-connection retry all call
 * loadData, and the observer renders each success Resource into the adapter. Any other status
 * hides the list and shows the no-connection view. Views are reached through a per-fragment id
 * cache that onDestroyView clears, so each new view hierarchy is looked up afresh.
 */
package com.gh.gamecenter.video.data;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.base.fragment.BaseFragment;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DensityUtils;
import com.gh.common.view.FixLinearLayoutManager;
import com.gh.common.view.VerticalItemDecoration;
import com.gh.gamecenter.entity.VideoDataItem;
import com.gh.gamecenter.resource.Resource;
import com.gh.gamecenter.resource.ResourceStatus;
import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class VideoDataFragment extends BaseFragment<Object> {

    /**
     * Assigned in onViewCreated after the refresh listener is set; the listener only reads it
     * later, when the user pulls to refresh.
     */
    public VideoDataViewModel mViewModel;
    public VideoDataAdapter adapter;

    /**
     * Maps a view id, boxed as Integer, to the View found under the fragment's root; it is built
     * lazily on the first lookup.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_data;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView normalTitle = (TextView) _$_findCachedViewById(R.id.normal_title);
        normalTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));

        Toolbar normalToolbar = (Toolbar) _$_findCachedViewById(R.id.normal_toolbar);
        normalToolbar.setNavigationIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_toolbar_back_white));

        // Repeated lookups of the same id come from the cache, so they return the same toolbar
        // instance.
        Toolbar normalToolbar2 = (Toolbar) _$_findCachedViewById(R.id.normal_toolbar);
        normalToolbar2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent));

        TextView normalText = (TextView) _$_findCachedViewById(R.id.normal_title);
        normalText.setText("视频数据");

        Toolbar toolbar = (Toolbar) _$_findCachedViewById(R.id.normal_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                requireActivity().finish();
            }
        });

        SwipeRefreshLayout refreshView = (SwipeRefreshLayout) _$_findCachedViewById(R.id.refreshView);
        if (refreshView != null) {
            // Keep the refresh spinner below the transparent toolbar and the status bar
            int topDistance = CommonUtilsKt.dpToPxFromApp(80f);
            Context context = requireContext();
            // The spinner's resting offset is 80dp in pixels plus the status bar height; for
            // example, 80dp is 240px at density 3, and with a 72px status bar the offset is 312px.
            refreshView.setProgressViewOffset(false, 0, topDistance + DensityUtils.getStatusBarHeight(context.getResources()));
        }

        SwipeRefreshLayout refreshView2 = (SwipeRefreshLayout) _$_findCachedViewById(R.id.refreshView);
        if (refreshView2 != null) {
            refreshView2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    // A refresh restarts the whole request chain from the overview, which clears
                    // the old items first.
                    mViewModel.loadData();
                }
            });
        }

        // The null factory makes ViewModelProviders fall back to its default application-aware
        // factory, which can build this AndroidViewModel; the model is scoped to this fragment, so
        // it survives configuration changes.
        ViewModel viewModel = ViewModelProviders.of(this, null).get(VideoDataViewModel.class);
        mViewModel = (VideoDataViewModel) viewModel;

        Context context = requireContext();
        adapter = new VideoDataAdapter(context);

        RecyclerView listRv = (RecyclerView) _$_findCachedViewById(R.id.listRv);
        listRv.setLayoutManager(new FixLinearLayoutManager(requireContext()));
        listRv.addItemDecoration(new VerticalItemDecoration(requireContext(), 40f, false, R.color.white));
        listRv.setAdapter(adapter);

        // Calling this before observe is harmless, because LiveData hands the latest posted value
        // to the observer once it becomes active.
        mViewModel.loadData();

        // The observer is bound to the view lifecycle, so it is removed when the view is destroyed
        // and re-added for the next view.
        mViewModel.getLiveData().observe(getViewLifecycleOwner(), new Observer<Resource<ArrayList<VideoDataItem>>>() {
            @Override
            public final void onChanged(Resource<ArrayList<VideoDataItem>> resource) {
                SwipeRefreshLayout refreshView = (SwipeRefreshLayout) _$_findCachedViewById(R.id.refreshView);

                if (refreshView != null) {
                    // The spinner is stopped for every status, success or error.
                    refreshView.setRefreshing(false);
                }

                LinearLayout loadingView = (LinearLayout) _$_findCachedViewById(R.id.reuse_ll_loading);
                loadingView.setVisibility(View.GONE);

                // The view model posts success after each stage, so one load can arrive here up to
                // three times, each time with the same list holding one more item.
                if (resource.status == ResourceStatus.SUCCESS) {
                    RecyclerView listRv = (RecyclerView) _$_findCachedViewById(R.id.listRv);
                    listRv.setVisibility(View.VISIBLE);

                    LinearLayout noConnectionView = (LinearLayout) _$_findCachedViewById(R.id.reuse_no_connection);
                    noConnectionView.setVisibility(View.GONE);

                    if (adapter != null) {
                        adapter.submitData(resource.data);
                    }
                    if (adapter != null) {
                        // A full notify is used because the list instance is unchanged between
                        // posts, so there is no old list to diff against.
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Every non-success status, such as an HTTP error, ends up here.
                    showNoConnectionView();
                }
            }
        });

    }

    /**
     * Swaps the list for the no-connection view. Its click handler shows the loading view and
     * reloads, and a success later hides the no-connection view again.
     */
    public final void showNoConnectionView() {
        RecyclerView listRv = (RecyclerView) _$_findCachedViewById(R.id.listRv);
        listRv.setVisibility(View.GONE);

        LinearLayout noConnectionView = (LinearLayout) _$_findCachedViewById(R.id.reuse_no_connection);
        noConnectionView.setVisibility(View.VISIBLE);

        LinearLayout noConnectionView2 = (LinearLayout) _$_findCachedViewById(R.id.reuse_no_connection);
        noConnectionView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LinearLayout noConnectionView3 = (LinearLayout) _$_findCachedViewById(R.id.reuse_no_connection);
                noConnectionView3.setVisibility(View.GONE);

                LinearLayout loadingView = (LinearLayout) _$_findCachedViewById(R.id.reuse_ll_loading);
                loadingView.setVisibility(View.VISIBLE);

                mViewModel.loadData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without clearing, lookups in the next view hierarchy would return views from the
        // destroyed one.
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Returns null when the fragment has no view. A lookup that finds nothing stores null, which
     * reads back as a miss, so that id is searched again on its next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View) this.viewCache.get(Integer.valueOf(id));
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            cachedView = rootView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), cachedView);
        }

        return cachedView;
    }
}
