/*
 * Shows the games of a category, with a horizontal strip of sibling category tags and a size/sort
 * filter bar above the list. onCreate loads the arguments into a CategoryViewModel2: the exposure
 * title and source, the entrance, the sibling list from the parcelled CategoryEntity, and the tag
 * named by category_init_title as the selection. onViewCreated connects the filter bar to
 * updateFilter, refreshes when the loading state emits, attaches exposure tracking and builds the
 * tag strip. While the fragment is resumed, a download observer updates rows and can show an
 * unzip-failure dialog; EventBus handlers refresh rows on package install, package uninstall and
 * download deletion.
 */
package com.gh.gamecenter.category;

import android.content.Context;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gh.common.exposure.ExposureScrollListener;
import com.gh.common.xapk.XapkUnzipStatus;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DialogUtils;
import com.gh.common.view.ConfigFilterView;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.entity.CategoryEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.SubjectSettingEntity;
import com.gh.gamecenter.eventbus.EBDownloadStatus;
import com.gh.gamecenter.eventbus.EBPackage;
import com.ghyx.game.R;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class NewCategoryListFragment extends ListFragment<GameEntity, CategoryViewModel2> {
    @BindView(R.id.tags_recycler_view)
    public RecyclerView tagsRecyclerView;

    @BindView(R.id.list_skeleton)
    public View skeletonView;

    @BindView(R.id.config_container)
    public ConfigFilterView configFilterView;

    /**
     * Assigned in onCreate, before super.onCreate is called.
     */
    public CategoryViewModel2 viewModel;

    /**
     * Built once by createAdapter and reused after that.
     */
    public CategoryGameAdapter adapter;
    private ExposureScrollListener exposureListener;

    /**
     * Sibling categories shown as tags; replaced in onCreate, and empty when the arguments carry
     * none.
     */
    private ArrayList<CategoryEntity> categories = new ArrayList<>();
    private CategoryEntity categoryEntity;
    private HashMap viewCache;

    /**
     * A single instance, so the observer added in onResume is the same one removed in onPause.
     */
    private final DownloadListener downloadListener = new DownloadListener();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tags;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model is created and filled before super.onCreate is called.
        viewModel = createViewModel();

        CategoryViewModel2 viewModel = this.viewModel;
        Bundle arguments = getArguments();
        String categoryTitle = "";
        String name;
        if (arguments == null || (name = arguments.getString("name")) == null) {
            name = "";
        }
        viewModel.setExposureTitle(name);

        Bundle arguments2 = getArguments();
        if (arguments2 != null) {
            String title = arguments2.getString("category_title");
            if (title != null) {
                categoryTitle = title;
            }
        }
        this.viewModel.setExposureSource(categoryTitle);

        Bundle arguments3 = getArguments();
        String entrance;
        // A missing entrance becomes the literal "(unknown)", which createAdapter later passes to
        // the adapter.
        if (arguments3 == null || (entrance = arguments3.getString("entrance")) == null) {
            entrance = "(unknown)";
        }
        this.mEntrance = entrance;

        Bundle arguments4 = getArguments();
        categoryEntity = arguments4 != null ? arguments4.getParcelable("data") : null;
        CategoryEntity categoryEntity = this.categoryEntity;
        List<CategoryEntity> data = categoryEntity != null ? categoryEntity.getData() : null;
        // The child list is used only if it is an ArrayList; any other List type, like a missing
        // list, is replaced by a new empty list.
        ArrayList<CategoryEntity> list = data instanceof ArrayList ? (ArrayList<CategoryEntity>) data : null;
        if (list == null) {
            list = new ArrayList<>();
        }
        categories = list;

        Bundle arguments5 = getArguments();
        String initTitle = arguments5 != null ? arguments5.getString("category_init_title") : null;
        CategoryEntity selectedCategory = null;
        // The first tag whose name equals category_init_title is chosen; areEqual treats two nulls
        // as equal, so a missing init title can match a tag with a null name.
        Iterator<CategoryEntity> it = this.categories.iterator();
        while (it.hasNext()) {
            CategoryEntity next = it.next();
            if (Intrinsics.areEqual(next.getName(), initTitle)) {
                selectedCategory = next;
                break;
            }
        }
        // With no match a new CategoryEntity is selected, so the selected category is set even
        // when no tag matches.
        if (selectedCategory == null) {
            selectedCategory = new CategoryEntity();
        }
        this.viewModel.setSelectedCategory(selectedCategory);

        super.onCreate(savedInstanceState);
    }

    private final void setupTags(ArrayList<CategoryEntity> categoryList) {
        RecyclerView recyclerView = this.tagsRecyclerView;
        // Orientation 0 is horizontal, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 0, false));

        RecyclerView tagsRecyclerView = this.tagsRecyclerView;
        Context context = requireContext();
        CategoryViewModel2 categoryViewModel = this.viewModel;
        // Passed to the tag adapter so the tag at the given position scrolls into view.
        Function1<Integer, Unit> onTagSelected = position -> {
            getTagsRecyclerView().smoothScrollToPosition(position);
            return Unit.INSTANCE;
        };
        tagsRecyclerView.setAdapter(new CategoryTagAdapter(context, categoryViewModel, categoryList, onTagSelected));

        // Finds the index of the selected tag; for example, with tags A, B and C and B selected,
        // position 1 is scrolled to and the method returns.
        int index = 0;
        for (CategoryEntity category : categoryList) {
            String name = category.getName();
            if (Intrinsics.areEqual(name, this.viewModel.getSelectedCategory().getName())) {
                int position = index;
                // The scroll is delayed by 200 ms, and any throwable from it is swallowed.
                this.tagsRecyclerView.postDelayed(() -> {
                    try {
                        getTagsRecyclerView().smoothScrollToPosition(position);
                    } catch (Throwable ignored) {
                    }
                }, 200L);
                return;
            }
            index++;
        }
    }

    public final RecyclerView getTagsRecyclerView() {
        return this.tagsRecyclerView;
    }

    @Override
    protected CategoryViewModel2 createViewModel() {
        // Scoped to this fragment and created with the default factory.
        CategoryViewModel2 categoryViewModel = ViewModelProviders.of(this, null).get(CategoryViewModel2.class);
        return categoryViewModel;
    }

    @Override
    public BaseListAdapter<GameEntity> createAdapter() {
        // Returns the existing adapter, so repeated calls share one instance with the adapter
        // field.
        CategoryGameAdapter existingAdapter = this.adapter;
        if (existingAdapter != null) {
            return existingAdapter;
        }
        Context context = requireContext();
        CategoryGameAdapter categoryGameAdapter = new CategoryGameAdapter(context, this.viewModel, this.mEntrance);
        this.adapter = categoryGameAdapter;
        return categoryGameAdapter;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops download callbacks while paused; onResume adds the same listener again.
        DownloadManager.getInstance(getContext()).removeObserver(downloadListener);
    }

    @Override
    public void onResume() {
        // After any earlier pause, every row is rebound before resuming.
        if (isEverPause) {
            RecyclerView.Adapter<?> listAdapter = this.adapter;
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
        super.onResume();
        DownloadManager.getInstance(getContext()).addObserver(downloadListener);
    }

    @Override
    public void onRefresh() {
        CategoryGameAdapter categoryGameAdapter = this.adapter;
        if (categoryGameAdapter != null) {
            // Clears the adapter's position map before reloading, so showDownloadFailed only
            // matches positions from the new data.
            categoryGameAdapter.clearPositionMap();
        }
        super.onRefresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setNavigationTitle(this.viewModel.getExposureTitle());
        // Any non-null loading-state value triggers a full refresh.
        CommonUtilsKt.observeNonNull(this.viewModel.getLoadingState(), this, refresh -> {
            onRefresh();
            return Unit.INSTANCE;
        });
        this.configFilterView.setVisibility(View.VISIBLE);
        // Size and sort choices reach updateFilter separately, with the other argument null; for
        // example, picking a sort type calls updateFilter(null, sortType).
        this.configFilterView.setOnConfigSetupListener(new ConfigFilterView.OnConfigFilterSetupListener() {
            @Override
            public void onSetupSortSize(SubjectSettingEntity.Size sortSize) {
                NewCategoryListFragment.getViewModel(NewCategoryListFragment.this).updateFilter(sortSize, null);
            }

            @Override
            public void onSetupSortType(ConfigFilterView.SortType sortType) {
                NewCategoryListFragment.getViewModel(NewCategoryListFragment.this).updateFilter(null, sortType);
            }

            @Override
            public void onShowSortSize() {
            }
        });
        CategoryGameAdapter categoryGameAdapter = this.adapter;
        // Exposure tracking watches scrolling of the game list, with the adapter as its data
        // source.
        this.exposureListener = new ExposureScrollListener(this, categoryGameAdapter);
        RecyclerView recyclerView = this.mListRv;
        recyclerView.addOnScrollListener(this.exposureListener);
        setupTags(this.categories);
        View skeleton = this.skeletonView;
        ViewSkeletonScreen.Builder skeletonBuilder = Skeleton.bind(skeleton);
        skeletonBuilder.shimmer(false);
        skeletonBuilder.load(R.layout.fragment_subject_skeleton);
        // Binds a non-shimmering fragment_subject_skeleton placeholder over the skeleton view and
        // keeps the shown screen in loadingView.
        this.loadingView = skeletonBuilder.show();
    }

    /**
     * For each download change, updates the matching row; if the meta unzip_status equals the name
     * of XapkUnzipStatus.FAILURE, it also tries to show the failure dialog.
     */
    private final class DownloadListener extends DownloadObserver {
        @Override
        public void onDataChanged(DownloadEntity downloadEntity) {
            CategoryGameAdapter categoryGameAdapter = NewCategoryListFragment.this.adapter;
            if (categoryGameAdapter != null) {
                categoryGameAdapter.notifyItemByDownload(downloadEntity);
            }
            if (Intrinsics.areEqual(downloadEntity.getMeta().get("unzip_status"), XapkUnzipStatus.FAILURE.name())) {
                NewCategoryListFragment.this.showDownloadFailed(downloadEntity);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(EBPackage ebPackage) {
        // Install and uninstall package events rebind every row.
        if (Intrinsics.areEqual("安装", ebPackage.getType()) || Intrinsics.areEqual("卸载", ebPackage.getType())) {
            RecyclerView.Adapter<?> listAdapter = this.adapter;
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(EBDownloadStatus ebDownloadStatus) {
        // Only delete statuses are handled; all other statuses are ignored.
        if (Intrinsics.areEqual("delete", ebDownloadStatus.getStatus())) {
            CategoryGameAdapter categoryGameAdapter = this.adapter;
            if (categoryGameAdapter != null) {
                categoryGameAdapter.notifyItemAndRemoveDownload(ebDownloadStatus);
            }
        }
    }

    /**
     * Shows the unzip-failure dialog at most once, for the first position-map entry whose key
     * contains the package name and whose row is laid out. It does nothing when there is no
     * adapter, no map or no such row.
     */
    public final void showDownloadFailed(DownloadEntity downloadEntity) {
        CategoryGameAdapter categoryGameAdapter = this.adapter;
        if (categoryGameAdapter == null) {
            return;
        }
        Map<String, Integer> positionMap = categoryGameAdapter.getPositionMap();
        if (positionMap != null) {
            Iterator<Map.Entry<String, Integer>> it = positionMap.entrySet().iterator();
            while (true) {
                if (it.hasNext()) {
                    Map.Entry<String, Integer> entry = it.next();
                    // Only react when the matching item is currently laid out
                    if (entry.getKey().toString().contains(downloadEntity.getPackageName())
                            && mLayoutManager.findViewByPosition(((Number) entry.getValue()).intValue()) != null) {
                        DialogUtils.showUnzipFailureDialog(requireContext(), downloadEntity);
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }

    // Static accessor for the view model, used by the filter listener
    public static final CategoryViewModel2 getViewModel(NewCategoryListFragment fragment) {
        return fragment.viewModel;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
