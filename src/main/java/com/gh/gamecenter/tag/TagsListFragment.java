/*
 * Shows the games for one tag, together with a horizontal strip of tags and a sort/size filter
 * bar. onViewCreated reads the arguments written by TagsActivity, sets exposure sources, calls
 * loadTag and observes three streams. The tag list fills the strip through setTags, a refresh
 * signal calls onRefresh, and an error hides the strip and filter and shows the empty view. The
 * download observer is added in onResume and removed in onPause. EventBus install, uninstall and
 * delete events update the GameTagAdapter.
 */
package com.gh.gamecenter.tag;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.gh.common.exposure.ExposureScrollListener;
import com.gh.common.exposure.ExposureSource;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DialogUtils;
import com.gh.common.xapk.XapkUnzipStatus;
import com.gh.common.view.ConfigFilterView;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.SubjectSettingEntity;
import com.gh.gamecenter.entity.TagEntity;
import com.gh.gamecenter.eventbus.EBDownloadStatus;
import com.gh.gamecenter.eventbus.EBPackage;
import com.ghyx.game.R;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class TagsListFragment extends ListFragment<GameEntity, TagViewModel> {
    @BindView(R.id.tags_recycler_view)
    public RecyclerView tagsRecyclerView;
    @BindView(R.id.list_skeleton)
    public View skeletonView;
    @BindView(R.id.config_container)
    public ConfigFilterView configFilterView;
    /**
     * Taken from the "tag" argument, or "" when absent. retryLoad reuses it to reload the tags.
     */
    private String tag = ""; // 标签
    /**
     * Built once in createAdapter and stays null before that, so every use checks it first.
     */
    public GameTagAdapter adapter;
    private ExposureScrollListener exposureListener;
    public TagViewModel viewModel;
    /**
     * Only active between onResume and onPause. Each change updates the matching game row. If the
     * entity's "unzip_status" meta equals the FAILURE name, installIfVisible may show the
     * unzip-failure dialog.
     */
    private final DownloadObserver downloadListener = new DownloadObserver() {

        @Override
        public void onDataChanged(DownloadEntity downloadEntity) {
            Intrinsics.checkNotNullParameter(downloadEntity, "downloadEntity");
            if (adapter != null) {
                adapter.notifyItemByDownload(downloadEntity);

            }
            String status = downloadEntity.getMeta().get("unzip_status");
            if (Intrinsics.areEqual(status, XapkUnzipStatus.FAILURE.name())) {
                installIfVisible(downloadEntity);
            }
        }

    };
    private HashMap findViewCache;

    @Override
    protected TagViewModel createViewModel() {
        // Both this method and onCreate ask the fragment-scoped provider for TagViewModel, so they
        // get the same instance.
        ViewModel model = ViewModelProviders.of(this, null).get(TagViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProviders.of(th…ider).get(VM::class.java)");
        return (TagViewModel) model;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tags;
    }

    @Override
    public BaseListAdapter<GameEntity> createAdapter() {
        // The guard keeps one adapter and one ExposureScrollListener. onViewCreated attaches that
        // listener later, so this must have run by then.
        if (adapter == null) {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            adapter = new GameTagAdapter(context, getViewModel(), mEntrance);
            exposureListener = new ExposureScrollListener(this, adapter);
        }
        return adapter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The base setup runs first, because the steps below use mListRv and the bound views.
        super.onViewCreated(view, savedInstanceState);
        setNavigationTitle("标签详情");
        Bundle arguments = getArguments();
        String tagArgument = arguments != null ? arguments.getString("tag") : null;
        tag = tagArgument != null ? tagArgument : "";
        String source = arguments != null ? arguments.getString("source") : null;
        if (source == null) {
            source = "";
        }
        // For "game_detail" there is one exposure source labelled 游戏详情 with the source string. For
        // "search" there are two: 首页搜索, then 热门标签 with the source string. Any other value,
        // including a missing one, leaves the sources unchanged.
        Object from = arguments != null ? arguments.getString("from") : null;
        if (from == null) {
            from = TagsActivity.FromType.OTHERS;
        }
        if (Intrinsics.areEqual(from, TagsActivity.FromType.GAME_DETAIL.getValue())) {
            getViewModel().setExposureSources(CollectionsKt.arrayListOf(new ExposureSource[]{new ExposureSource("游戏详情", source)}));
        } else if (Intrinsics.areEqual(from, TagsActivity.FromType.SEARCH.getValue())) {
            getViewModel().setExposureSources(CollectionsKt.arrayListOf(new ExposureSource[]{new ExposureSource("首页搜索", ""),
                    new ExposureSource("热门标签", source)}));
        }
        getViewModel().loadTag(tag);
        // When a tag list arrives, the strip and filter become visible and setTags installs a
        // fresh TagsAdapter.
        CommonUtilsKt.observeNonNull(getViewModel().getTagListLiveData(), this, new Function1<ArrayList<TagEntity>, Unit>() {
            @Override
            public Unit invoke(ArrayList<TagEntity> tags) {
                Intrinsics.checkNotNullParameter(tags, "it");
                getTagsRecyclerView().setVisibility(View.VISIBLE);
                getConfigFilterView().setVisibility(View.VISIBLE);
                setTags(tags);
                return Unit.INSTANCE;
            }
        });
        // Any refresh value, true or false, triggers onRefresh.
        CommonUtilsKt.observeNonNull(getViewModel().getRefreshLiveData(), this, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean t) {
                onRefresh();
                return Unit.INSTANCE;
            }
        });
        CommonUtilsKt.observeNonNull(getViewModel().getErrorLiveData(), this, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean t) {
                // Only true hides the strip and filter and shows the empty view. Here only a later
                // tag list makes them visible again.
                if (t) {
                    getTagsRecyclerView().setVisibility(View.GONE);
                    getConfigFilterView().setVisibility(View.GONE);
                    TagsListFragment.this.showEmpty();
                }
                return Unit.INSTANCE;
            }
        });
        // Each setup callback sends only the setting that changed and null for the other one.
        // onShowSortSize needs no action.
        getConfigFilterView().setOnConfigSetupListener(new ConfigFilterView.OnConfigFilterSetupListener() {
            @Override
            public void onShowSortSize() {
            }

            @Override
            public void onSetupSortSize(SubjectSettingEntity.Size sortSize) {
                Intrinsics.checkNotNullParameter(sortSize, "sortSize");
                // Sort type keeps its default value
                getViewModel().updateFilter(sortSize, null);
            }

            @Override
            public void onSetupSortType(ConfigFilterView.SortType sortType) {
                Intrinsics.checkNotNullParameter(sortType, "sortType");
                // Sort size keeps its default value
                getViewModel().updateFilter(null, sortType);
            }
        });
        // This throws if createAdapter has not yet created the listener.
        Intrinsics.checkNotNull(exposureListener);
        mListRv.addOnScrollListener(exposureListener);


        // Binds a non-shimmering placeholder using the subject skeleton layout and keeps it as
        // loadingView.
        ViewSkeletonScreen.Builder builder = Skeleton.bind(skeletonView);
        builder.shimmer(false);
        builder.load(R.layout.fragment_subject_skeleton);
        loadingView = builder.show();
    }

    /**
     * Runs on the main thread. An install ("安装") or uninstall ("卸载") changes game states, so every
     * row is rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(EBPackage busFour) {
        Intrinsics.checkNotNullParameter(busFour, "busFour");
        if (Intrinsics.areEqual("安装", busFour.getType()) || Intrinsics.areEqual("卸载", busFour.getType())) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(EBDownloadStatus status) {
        Intrinsics.checkNotNullParameter(status, "status");
        // Only "delete" statuses are passed to the adapter, which updates the row and removes its
        // download.
        if (Intrinsics.areEqual("delete", status.getStatus())) {
            if (adapter != null) {
                adapter.notifyItemAndRemoveDownload(status);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        DownloadManager.getInstance(getContext()).removeObserver(downloadListener);
    }

    @Override
    public void onResume() {
        // After a pause, rows are rebound because download changes were not observed while the
        // listener was removed.
        if (isEverPause) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        super.onResume();
        DownloadManager.getInstance(getContext()).addObserver(downloadListener);
    }

    @Override
    public void onRefresh() {
        if (adapter != null) {
            // Clears the adapter's exposure positions before the base reload, so they are rebuilt
            // for the new list.
            adapter.clearPositions();
        }
        super.onRefresh();
    }

    /**
     * Every call installs a new LinearLayoutManager and a new TagsAdapter that share this view
     * model and a new scroll action.
     */
    public final void setTags(ArrayList<TagEntity> tags) {
        tagsRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        tagsRecyclerView.setAdapter(new TagsAdapter(requireContext(), getViewModel(), tags, new SmoothScrollAction()));
    }

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when binding has not
     * set the field.
     */
    public final RecyclerView getTagsRecyclerView() {
        RecyclerView recyclerView = this.tagsRecyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tagsRecyclerView");
        }
        return recyclerView;
    }

    public final ConfigFilterView getConfigFilterView() {
        ConfigFilterView configFilterView = this.configFilterView;
        if (configFilterView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("configFilterView");
        }
        return configFilterView;
    }

    @Override
    public void retryLoad() {
        // If the no-connection view is showing and the tag strip has no adapter or no items, the
        // tags themselves failed, so loadTag runs again. Otherwise the game list refreshes after
        // 200 ms. For example, no-connection visible with five tags in the strip leads to a list
        // refresh.
        LinearLayout mReuseNoConn = this.mReuseNoConn;
        // Reload the tags themselves when the tag list never got loaded
        if (mReuseNoConn == null || mReuseNoConn.getVisibility() != View.VISIBLE || (tagsRecyclerView.getAdapter() != null && tagsRecyclerView.getAdapter().getItemCount() != 0)) {
            mBaseHandler.postDelayed(() -> {
               mListViewModel.load(LoadType.REFRESH);
            }, 200);
        } else {
            getViewModel().loadTag(tag);
        }
        // In either branch, the no-connection and no-data views are hidden, loading is shown and
        // the list is hidden.
        LinearLayout mReuseNoConn1 = this.mReuseNoConn;
        if (mReuseNoConn1 != null) {
            mReuseNoConn1.setVisibility(View.GONE);
        }
        LinearLayout mReuseNoData = this.mReuseNoData;
        if (mReuseNoData != null) {
            mReuseNoData.setVisibility(View.GONE);
        }
        View mListLoading = this.mListLoading;
        if (mListLoading != null) {
            mListLoading.setVisibility(View.VISIBLE);
        }
        ViewGroup mListRv1 = this.mListRv;
        Intrinsics.checkNotNullExpressionValue(mListRv1, "mListRv");
        mListRv1.setVisibility(View.GONE);
    }

    /**
     * The field is set in onCreate, so calling this earlier throws.
     */
    public final TagViewModel getViewModel() {
        TagViewModel v = this.viewModel;
        if (v == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        }
        return v;
    }

    /**
     * Looks in positionMap for keys that contain the package name. At the first one whose row view
     * is currently laid out, it shows the unzip-failure dialog once and stops. If every matching
     * row is off screen, no dialog appears.
     */
    public final void installIfVisible(DownloadEntity downloadEntity) {
        Intrinsics.checkNotNullParameter(downloadEntity, "downloadEntity");
        if (adapter != null) {
            Map<String, Integer> map = adapter.getPositionMap();
            if (map != null) {
                for (Map.Entry<String, Integer> e : map.entrySet()) {
                    if (e.getKey().contains(downloadEntity.getPackageName())) {
                        View view = layoutManager.findViewByPosition(e.getValue());
                        if (view != null) {
                            DialogUtils.showUnzipFailureDialog(requireContext(), downloadEntity);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the field before onViewCreated calls getViewModel.
        ViewModel model = ViewModelProviders.of(this, null).get(TagViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProviders.of(th…ider).get(VM::class.java)");
        viewModel = (TagViewModel) model;
    }

    /**
     * Passed to TagsAdapter as its Function1. The generic invoke unboxes the position and forwards
     * it to the int overload, which smooth-scrolls the tag strip.
     */
    public final class SmoothScrollAction extends Lambda implements Function1 {
        SmoothScrollAction() {
            super(1);
        }

        @Override
        public Object invoke(Object position) {
            invoke(((Number) position).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(int v) {
            getTagsRecyclerView().smoothScrollToPosition(v);
        }
    }

    /**
     * Called from onDestroyView. It empties the view lookup map if one was created.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
