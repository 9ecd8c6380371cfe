/*
 * Shows a two-column grid of videos, either favorites or browsing history, according to the
 * videoStyle argument. onCreate reads the style before the base setup so the view model and
 * adapter created later receive it. The view model and the adapter are each created once and then
 * cached in fields. The footer row spans both columns, and spacing comes from horizontal list
 * padding plus a grid item decoration.
 */
package com.gh.gamecenter.collection;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.DimensUtils;
import com.gh.common.view.GridSpacingItemDecoration;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.entity.MyVideoEntity;

import java.util.HashMap;

public final class CollectionVideoFragment extends ListFragment<MyVideoEntity, VideoViewModel> {

    public CollectionVideoAdapter adapter;
    private VideoViewModel viewModel;
    private String mVideoStyle;

    @Override
    protected CollectionVideoAdapter createAdapter() {
        // Built once from the cached view model and style, so it must be created after
        // createViewModel has filled viewModel.
        if (adapter == null) {
            Context context = requireContext();
            VideoViewModel collectionVideoViewModel = viewModel;
            String videoStyle = this.mVideoStyle;
            String mEntrance = this.mEntrance;
            adapter = new CollectionVideoAdapter(context, collectionVideoViewModel, videoStyle, mEntrance);
        }
        CollectionVideoAdapter collectionVideoAdapter = adapter;
        return collectionVideoAdapter;
    }

    @Override
    protected VideoViewModel createViewModel() {
        // ViewModelProviders returns the same instance for this fragment, so it is cached here,
        // but the style is applied again on every call.
        if (viewModel == null) {
            ViewModel viewModel2 = ViewModelProviders.of(this, null).get(VideoViewModel.class);
            viewModel = ((VideoViewModel) viewModel2);
        }
        VideoViewModel collectionVideoViewModel = viewModel;
        if (collectionVideoViewModel != null) {
            String videoStyle = this.mVideoStyle;
            collectionVideoViewModel.setVideoStyle(videoStyle);
        }
        VideoViewModel collectionVideoViewModel2 = viewModel;
        return collectionVideoViewModel2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        String style;

        // Missing arguments or a missing key give "". That matches neither enum value, so the
        // adapter treats it like browsing history.
        mVideoStyle = ( (arguments == null || (style = arguments.getString("videoStyle")) == null) ? "" : style );
        super.onCreate(savedInstanceState);
        // mListRv is used right after super.onCreate, so it must already exist at that point.
        mListRv.setPadding(DimensUtils.dpToPxFromApp(8.0f), 0, DimensUtils.dpToPxFromApp(8.0f), 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                CollectionVideoAdapter collectionVideoAdapter = adapter;
                // The footer is the last position and takes both columns: 5 videos give 6 items,
                // and position 5 spans 2 while the others span 1.
                return position == collectionVideoAdapter.getItemCount() - 1 ? 2 : 1;
            }
        });
        RecyclerView mListRv = CollectionVideoFragment.this.mListRv;
        mListRv.setLayoutManager(layoutManager);

    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Two columns with 8 dp spacing, which pairs with the 8 dp side padding set in onCreate.
        return new GridSpacingItemDecoration(2, DimensUtils.dpToPxFromApp(8.0f), false, DimensUtils.dpToPxFromApp(8.0f));
    }

    private HashMap _$_findViewCache;

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = _$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * The string values travel in the videoStyle argument and are compared through getValue.
     */
    public enum VideoStyle {

        COLLECT("collect"),
        BROWSING_HISTORY("browsing_history");

        private final String value;

        private VideoStyle(String value) {
            this.value = value;
        }

        public final String getValue() {
            return value;
        }


        @Override
        public String toString() {
            return value;
        }
    }
}
