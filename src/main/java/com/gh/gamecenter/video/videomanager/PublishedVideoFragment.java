/*
 * Shows the user's published videos as a vertical list. It builds on the shared list fragment,
 * with a VideoVerifyViewModel supplying the items and a VideoManagerAdapter rendering them. The
 * adapter is created lazily and then reused, and returning from another screen with result code
 * 117 calls onRefresh.
 */
package com.gh.gamecenter.video.videomanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.CommonUtilsKt;
import com.gh.common.view.FixLinearLayoutManager;
import com.gh.common.view.GridSpacingItemDecoration;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.entity.VideoEntity;

import java.util.HashMap;

public final class PublishedVideoFragment extends ListFragment<VideoEntity, VideoVerifyViewModel> {

    private VideoManagerAdapter adapter;
    private HashMap viewCache;

    @Override
    public VideoManagerAdapter getAdapter() {
        // Built once and cached, so every later call returns the same adapter, holding the view
        // model and entrance captured on that first call.
        if (adapter == null) {
            Context context = requireContext();
            VideoVerifyViewModel mViewModel = viewModel;
            String mEntrance = this.mEntrance;
            adapter = new VideoManagerAdapter(context, mViewModel, mEntrance);
        }
        return adapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 117) {
            onRefresh();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set after super.onViewCreated, so mListRv is in place before its layout manager is
        // replaced.
        mListRv.setLayoutManager(new FixLinearLayoutManager(requireContext()));
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Single-span decoration; its last argument is 8dp converted to pixels through the app
        // context.
        return new GridSpacingItemDecoration(1, 0, false, CommonUtilsKt.dpToPxFromApp(8.0F));
    }

    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base view teardown so no cached view lookups outlive the destroyed view.
        _$_clearFindViewByIdCache();
    }
}
