/*
 * Hosts a catalog game list screen, reading its keyword, entrance, catalog data and initial
 * sub-catalog from fragment arguments. It stores these in a CatalogGameListViewModel, whose
 * filter-change signal triggers a refresh. A filter view lets the user change sub-catalog, size or
 * sort, and each change is pushed into the view model. While the screen is resumed it observes
 * download changes and forwards them to CatalogAdapter, and it shows a dialog when an unzip of a
 * visible game fails. Event-bus messages for deleted downloads and for installs or uninstalls also
 * refresh the rows.
 */
package com.gh.gamecenter.catalog;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProviders;

import com.gh.common.exposure.ExposureScrollListener;
import com.gh.common.exposure.ExposureSource;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.gh.common.xapk.XapkUnzipStatus;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DialogUtils;
import com.gh.common.view.CatalogFilterView;
import com.gh.common.view.CatalogFilterView.SortType;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.databinding.FragmentCatalogListBinding;
import com.gh.gamecenter.entity.CatalogEntity;
import com.gh.gamecenter.entity.CatalogEntity.CatalogSwitch;
import com.gh.gamecenter.entity.CatalogEntity.SubCatalogEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.SubjectSettingEntity;
import com.gh.gamecenter.eventbus.EBDownloadStatus;
import com.gh.gamecenter.eventbus.EBPackage;
import com.ghyx.game.R;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class CatalogFragment2 extends ListFragment<GameEntity, CatalogGameListViewModel> {

    /**
     * Built lazily by createAdapter and reused afterwards.
     */
    public CatalogAdapter adapter;
    public CatalogGameListViewModel viewModel;

    private String primaryCatalogName = "";
    private CatalogEntity catalog;
    private ArrayList<SubCatalogEntity> subCatalogs = new ArrayList<>();
    private String initTitle = "";

    private FragmentCatalogListBinding binding;

    private ExposureScrollListener exposureListener;

    /**
     * Only ever cleared by _$_clearFindViewByIdCache; no entries are added in this class.
     */
    private HashMap findViewCache;

    @Override
    protected int getLayoutId() {
        // Returns 0 because the view is built by getInflatedLayout from the view binding.
        return 0;
    }

    @Override
    protected RelativeLayout getInflatedLayout() {
        // Keeps the binding in a field so setupFilterView and the skeleton setup can reach its
        // child views.
        FragmentCatalogListBinding binding = FragmentCatalogListBinding.inflate(getLayoutInflater());
        this.binding = binding;
        return binding.getRoot();
    }

    @Override
    protected CatalogAdapter createAdapter() {
        // Reuses the existing adapter so its position map and exposure events survive repeated
        // calls.
        if (adapter == null) {
            // Reads viewModel, primaryCatalogName and mEntrance, all of which are assigned in
            // onCreate before super.onCreate.
            adapter = new CatalogAdapter(requireContext(), new ExposureSource(primaryCatalogName, ""), viewModel, mEntrance);
        }
        return adapter;
    }

    @Override
    protected CatalogGameListViewModel createViewModel() {
        // Scoped to this fragment, so repeated calls return the same view model instance.
        return ViewModelProviders.of(this).get(CatalogGameListViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        viewModel = createViewModel();

        // Missing arguments fall back to empty strings and an "(unknown)" entrance, so later
        // string building never sees null here.
        viewModel.setKeyword(getArguments() == null ? "" : getArguments().getString("name", ""));
        viewModel.setSearchKey(getArguments() == null ? "" : getArguments().getString("catalog_title", ""));

        mEntrance = getArguments() == null ? "(unknown)" : getArguments().getString("entrance", "(unknown)");

        this.catalog = getArguments() == null ? null : getArguments().getParcelable("data");

        // 子分类不是 ArrayList 时使用空列表
        List<SubCatalogEntity> list = catalog != null ? catalog.getSubCatalog() : null;

        // A sub-catalog list that is null or of another List type leaves subCatalogs empty.
        ArrayList<SubCatalogEntity> result = new ArrayList<>();
        if (list instanceof ArrayList) {
            result = (ArrayList<SubCatalogEntity>) list;
        }
        subCatalogs = result;

        initTitle = getArguments() == null ? "" : getArguments().getString("catalog_init_title", "");
        primaryCatalogName = getArguments() == null ? "" : getArguments().getString("primaryCatalogName", "");

        SubCatalogEntity subCatalog = null;
        // Takes the first sub-catalog whose name equals the initial title; with no match the view
        // model gets a fresh SubCatalogEntity.
        for (SubCatalogEntity subCatalogEntity : subCatalogs) {
            if (Objects.equals(subCatalogEntity.getName(), initTitle)) {
                subCatalog = subCatalogEntity;
                break;
            }
        }

        viewModel.setSubCatalog(subCatalog != null ? subCatalog : new SubCatalogEntity());
        // Runs after the sub-catalog is set and before super.onCreate, so the chosen sort is in
        // place before the superclass continues.
        applyDefaultSort();

        super.onCreate(savedInstanceState);
    }

    /**
     * 应用默认排序
     */
    private void applyDefaultSort() {
        // The order sets the priority when several switches are on: hot beats newest, and newest
        // beats rating; with none on, the sort is left as it is.
        if (catalog != null) {
            CatalogSwitch switchData = catalog.getSwitch();
            if (switchData != null) {
                if ("on".equals(switchData.getHotSort())) {
                    viewModel.setSortType(SortType.RECOMMENDED);
                } else if ("on".equals(switchData.getNewSort())) {
                    viewModel.setSortType(SortType.NEWEST);
                } else if ("on".equals(switchData.getStarSort())) {
                    viewModel.setSortType(SortType.RATING);
                }
            }
        }
    }

    @Override
    public void onRefresh() {

        // Position keys are cleared first so that download events cannot match rows from the list
        // being replaced.
        if (adapter != null) {
            adapter.clearPositions();
        }

        super.onRefresh();
    }


    private void setupFilterView() {
        CatalogFilterView catalogView = binding.filterContainer;
        catalogView.setVisibility(View.VISIBLE);

        // 显示主分类筛选
        CatalogSwitch catalogSwitch = catalog != null ? catalog.getSwitch() : null;
        // A missing switch is replaced by an empty CatalogSwitch so the view always receives a
        // non-null type list.
        catalogView.setTypeList(catalogSwitch != null ? catalogSwitch : new CatalogSwitch());

        // 显示二级分类列表
        catalogView.setCatalogList(subCatalogs, initTitle);

        // 选择全部筛选回调，掩码标明哪些参数取默认值
        catalogView.setOnConfigSetupListener(new CatalogFilterView.OnCatalogFilterSetupListener() {
            @Override
            public void onSetupSortCatalog(SubCatalogEntity sortCatalog) {
                // Each callback passes only the value that changed, plus the mask that goes with
                // it.
                CatalogGameListViewModel.updateFilterWithDefaults(viewModel, null, null, sortCatalog, 3, null);
            }

            @Override
            public void onSetupSortSize(SubjectSettingEntity.Size sortSize) {
                CatalogGameListViewModel.updateFilterWithDefaults(viewModel, sortSize, null, null, 6, null);
            }

            @Override
            public void onSetupSortType(CatalogFilterView.SortType sortType) {
                CatalogGameListViewModel.updateFilterWithDefaults(viewModel, null, sortType, null, 5, null);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setNavigationTitle(viewModel.getKeyword());
        setupFilterView();

        // Every filter change emitted by the view model reloads the list through onRefresh.
        CommonUtilsKt.observeNonNull(viewModel.getFilterChangedLiveData(), CatalogFragment2.this, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                CatalogFragment2.this.onRefresh();
                return Unit.INSTANCE;
            }
        });

        // The listener gets the adapter so it can look up exposure events for visible rows.
        exposureListener = new ExposureScrollListener(this, adapter);
        mListRv.addOnScrollListener(exposureListener);

        ViewSkeletonScreen.Builder skeletonBuilder = Skeleton.bind(binding.listSkeleton);
        skeletonBuilder.shimmer(false);
        skeletonBuilder.load(R.layout.fragment_subject_skeleton);
        // The skeleton shows the subject layout without shimmer and is kept as the loading view.
        loadingView = skeletonBuilder.show();
    }


    /**
     * Matches on package name alone and shows the dialog only when that row's view is currently
     * laid out; it returns after the first dialog, so at most one appears per call.
     */
    public void handleUnzipFailure(DownloadEntity downloadEntity) {
        // 处理解压失败的情况
        if (this.adapter != null) {
            CatalogAdapter adapter = this.adapter;
            Map<String, Integer> positionMap = adapter.getPositionMap();
            if (positionMap != null) {
                for (Map.Entry<String, Integer> entry : positionMap.entrySet()) {
                    if (entry.getKey().contains(downloadEntity.getPackageName()) ){
                        View itemView = layoutManager.findViewByPosition(entry.getValue());
                        if (itemView != null) {
                            DialogUtils.showUnzipFailureDialog(requireContext(), downloadEntity);
                            return;
                        }
                    }
                }
            }
        }
    }

    private final DownloadObserver downloadListener = new DownloadObserver() {
        @Override
        public void onDataChanged(DownloadEntity downloadEntity) {

            // Every change refreshes the matching rows first; the unzip check then runs against
            // the entity's meta data.
            if (adapter != null) {
                adapter.notifyItemByDownload(downloadEntity);
            }

            // Only a meta value equal to the FAILURE constant's name counts as a failure; a
            // missing value does not.
            boolean isUnzipFailure = XapkUnzipStatus.FAILURE.name().equals(downloadEntity.getMeta().get("unzip_status"));
            if (isUnzipFailure) {
                handleUnzipFailure(downloadEntity);
            }
        }
    };


    @Override
    public void onResume() {

        // After a pause, every row is rebound so that install or download changes made while away
        // are shown.
        if (isEverPause) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        super.onResume();

        // Registered here and removed in onPause, so download callbacks arrive only while the
        // screen is resumed.
        DownloadManager.getInstance(getContext()).addObserver(downloadListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        DownloadManager.getInstance(getContext()).removeObserver(downloadListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBDownloadStatus status) {
        // Only "delete" statuses are handled, and they remove the download entry from the matching
        // rows.
        if ("delete".equals(status.getStatus())) {
            if (adapter != null) {
                adapter.notifyItemAndRemoveDownload(status);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBPackage busFour) {
        // Only install and uninstall package events rebind the whole list; other types are
        // ignored.
        if ("安装".equals(busFour.getType()) || "卸载".equals(busFour.getType())) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.findViewCache;
        // The null check lets this run even when the cache was never created.
        if (cache != null) {
            cache.clear();
        }

    }
}
