/*
 * Shows a paged list of games for one category, with sort, size and sub-category filters and a row
 * of removable chips for the sub-categories the user has picked. Arguments are read in onCreate.
 * The list view model is scoped to this fragment, while CategoryViewModel is shared through the
 * activity. Every filter change goes through CategoryListViewModel.updateFilterDefaults, which
 * posts to a refresh live data that onViewCreated observes to call onRefresh. Picks arrive as
 * index pairs through SelectionHandler, which calls addCategory or removeCategory. A download
 * observer stays attached only between onResume and onPause.
 */
package com.gh.gamecenter.category2;

import android.content.Context;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.gh.common.exposure.ExposureScrollListener;
import com.gh.common.exposure.ExposureSource;
import com.gh.common.xapk.XapkUnzipStatus;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DialogUtils;
import com.gh.common.view.CategoryFilterView;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.databinding.CategoryListBinding2;
import com.gh.gamecenter.databinding.LayoutSelectedCategoryBinding;
import com.gh.gamecenter.entity.CategoryEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.SubjectSettingEntity;
import com.gh.gamecenter.eventbus.EBDownloadStatus;
import com.gh.gamecenter.eventbus.EBPackage;
import com.google.android.flexbox.FlexboxLayout;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class CategoryFragment2 extends ListFragment<GameEntity, CategoryListViewModel> {
    /**
     * Inflated in getInflatedLayout. Every use below checks it for null first.
     */
    public CategoryListBinding2 mBinding;
    /**
     * Activity-scoped view model that owns the selected-category list, the selection count and the
     * selected-pair live data.
     */
    public CategoryViewModel mViewModel;
    /**
     * Built once by createAdapter and reused afterwards, so the scroll listener and the download
     * callbacks all reach the same instance.
     */
    public CategoryAdapter2 mAdapter;
    private HashMap _$_findViewCache;
    private String mCategoryId = "";
    /**
     * Fallback filter value, sent as the category ids whenever no chip is selected.
     */
    private String mSubCategoryId = "";
    private String mCategoryTitle = "";
    /**
     * Chip views kept in the same order as mViewModel's selected categories.
     * removeSelectedCategoryView relies on that matching order to find a chip by its position in
     * the list.
     */
    private ArrayList<View> mSelectedCategoryViews = new ArrayList<View>();
    /**
     * Runs for every download change while the fragment is resumed. It refreshes the matching
     * adapter item, and it checks for a failed unzip when the "unzip_status" meta value equals the
     * FAILURE name.
     */
    private final DownloadObserver downloadObserver = new DownloadObserver() {
        @Override
        public void onDataChanged(DownloadEntity downloadEntity) {
            if (CategoryFragment2.this.mAdapter != null) {
                CategoryFragment2.this.mAdapter.notifyItemByDownload(downloadEntity);
            }
            if (Objects.equals(downloadEntity.getMeta().get("unzip_status"), XapkUnzipStatus.FAILURE.name())) {
                CategoryFragment2.this.handleDownloadFailure(downloadEntity);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each missing argument falls back to an empty string, so later code can check length()
        // without a null test.
        String argument;
        Bundle arguments = getArguments();
        if (arguments == null || (argument = arguments.getString("category_id")) == null) {
            argument = "";
        }
        mCategoryId = argument;
        Bundle arguments4 = getArguments();
        if (arguments4 == null || (argument = arguments4.getString("sub_category_id")) == null) {
            argument = "";
        }
        mSubCategoryId = argument;
        Bundle arguments3 = getArguments();
        String categoryTitle = "";
        if (arguments3 != null && (argument = arguments3.getString("category_title")) != null) {
            categoryTitle = argument;
        }
        mCategoryTitle = categoryTitle;
        // The fields are filled in before super.onCreate, because createViewModel and
        // createAdapter read mCategoryId, mSubCategoryId and mCategoryTitle.
        CategoryViewModel.ViewModelFactory viewModelFactory = new CategoryViewModel.ViewModelFactory(mCategoryId, categoryTitle);
        // The activity-scoped view model is keyed by the category id when there is one
        ViewModel viewModel;
        // With no id, the activity's default instance is used. With an id such as "12", every
        // fragment for category "12" in the same activity shares one instance.
        if (mCategoryId.length() == 0) {
            viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(CategoryViewModel.class);
        } else {
            viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(mCategoryId, CategoryViewModel.class);
        }
        mViewModel = (CategoryViewModel) viewModel;

        final Bundle arguments6 = getArguments();
        if (arguments6 == null || (argument = arguments6.getString("entrance")) == null) {
            // A missing entrance becomes "(unknown)" rather than an empty string.
            argument = "(unknown)";
        }
        mEntrance = argument;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected RelativeLayout getInflatedLayout() {
        mBinding = CategoryListBinding2.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observers are attached to the view lifecycle, so they stop when the view is
        // destroyed and are added again if it is recreated.
        setupFilterView();
        if (mListViewModel != null) {
            MutableLiveData<Boolean> livedata = mListViewModel.getRefreshLiveData();
            if (livedata != null) {
                LifecycleOwner owner = getViewLifecycleOwner();
                CommonUtilsKt.observeNonNull(livedata, owner, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean it) {
                        // Any posted value reloads the list. updateFilterDefaults posts only when
                        // a filter has actually changed.
                        onRefresh();
                        return Unit.INSTANCE;
                    }
                });
            }
        }
        if (mViewModel != null) {
            final CategoryViewModel viewModel = mViewModel;
            MutableLiveData<Pair<Integer, Integer>> selectedPairLiveData = viewModel.getSelectedPairLiveData();
            LifecycleOwner owner = this.getViewLifecycleOwner();
            // SelectionHandler turns each non-null (group, item) pair into an addCategory or
            // removeCategory call.
            CommonUtilsKt.observeNonNull(selectedPairLiveData, owner, new SelectionHandler(viewModel, this));
        }
        // createAdapter returns the cached adapter, so this listener reports exposure against the
        // same adapter that the list shows.
        mListRv.addOnScrollListener(new ExposureScrollListener(this, createAdapter()));
        ViewSkeletonScreen.Builder screenBuilder = Skeleton.bind(mBinding != null ? mBinding.listSkeleton : null);
        screenBuilder.shimmer(false);
        screenBuilder.load(com.ghyx.game.R.layout.fragment_subject_skeleton);
        // The skeleton is bound to listSkeleton, with the shimmer turned off, and is kept in
        // loadingView.
        loadingView = screenBuilder.show();
        if (mBinding != null && mBinding.resetTextView != null) {
            mBinding.resetTextView.setOnClickListener(new View.OnClickListener() {
                // Reset clears the selection in the shared view model, restores the size filter,
                // removes all chips, and then sends mSubCategoryId back as the category ids.
                @Override
                public void onClick(View view) {
                    CategoryViewModel viewModel = CategoryFragment2.this.mViewModel;
                    if (viewModel != null) {
                        viewModel.trackResetClick("\u6e38\u620f\u5217\u8868");
                        viewModel.resetSelection();
                    }
                    CategoryFragment2.this.resetSortSize();
                    CategoryFragment2.this.resetWithSubCategory(null);
                }
            });
        }
    }

    @Override
    public void onResume() {
        // While paused the download observer is detached, so changes made in that time were never
        // delivered. A full redraw on return catches them up.
        if (isEverPause && mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        super.onResume();
        // Added here and removed in onPause, so the observer runs only while the fragment is in
        // the foreground.
        DownloadManager.getInstance(getContext()).addObserver(downloadObserver);
    }

    @Override
    public void onRefresh() {
        if (mAdapter != null) {
            // The position map is cleared before reloading, so handleDownloadFailure never matches
            // a package against a position from the previous list.
            mAdapter.clearPositionMap();
        }
        super.onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected CategoryAdapter2 createAdapter() {
        // Lazily creates the adapter once. If the view models are not ready yet, it fetches them
        // the same way createViewModel and onCreate do. Repeating the keyed lookup returns the
        // existing activity instance rather than a second one.
        if (mAdapter == null) {
            final Context requireContext = requireContext();
            CategoryListViewModel listViewModel = mListViewModel;
            if (listViewModel == null) {
                listViewModel = createViewModel();
            }
            CategoryViewModel viewModelProvider = mViewModel;
            if (viewModelProvider == null) {
                final CategoryViewModel.ViewModelFactory factory = new CategoryViewModel.ViewModelFactory(mCategoryId, mCategoryTitle);
                ViewModel provider;
                if (this.mCategoryId.length() == 0) {
                    provider = ViewModelProviders.of(requireActivity(), factory).get(CategoryViewModel.class);
                } else {
                    provider = ViewModelProviders.of(requireActivity(), factory).get(this.mCategoryId, CategoryViewModel.class);
                }
                viewModelProvider = (CategoryViewModel) provider;
            }
            this.mAdapter = new CategoryAdapter2(requireContext, listViewModel, viewModelProvider, this.mEntrance);
        }
        return this.mAdapter;
    }

    @Override
    public void onPause() {
        super.onPause();
        DownloadManager.getInstance(getContext()).removeObserver(downloadObserver);
    }

    @Override
    protected CategoryListViewModel createViewModel() {
        // The fragment-scoped list view model starts with mSubCategoryId as its category ids and
        // carries the exposure source from the arguments, which may be null.
        final Bundle arguments = getArguments();
        final ExposureSource exposureSource = (arguments != null) ? ((ExposureSource) arguments.getParcelable("exposure_source")) : null;
        final CategoryListViewModel.Factory factory = new CategoryListViewModel.Factory(this.mCategoryId, this.mSubCategoryId, exposureSource);
        final ViewModel listViewModel = ViewModelProviders.of(this, factory).get(CategoryListViewModel.class);
        return (CategoryListViewModel) listViewModel;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = _$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    private void setupFilterView() {
        // Returns with no effect before the view is bound.
        if (mBinding == null || mBinding.filterContainer == null) {
            return;
        }
        mBinding.filterContainer.setVisibility(View.VISIBLE);
        // Setup callbacks pass one default at a time. Only the first non-null argument of
        // updateFilterDefaults is applied, so sort type and size need separate calls.
        mBinding.filterContainer.setOnConfigSetupListener(new CategoryFilterView.OnCategoryFilterSetupListener() {
            @Override
            public void onSetupSortType(CategoryFilterView.SortType sortType) {
                if (mListViewModel != null) {
                    mListViewModel.updateFilterDefaults(null, sortType, null);
                }
            }

            @Override
            public void onSetupSortSize(SubjectSettingEntity.Size sortSize) {
                if (mListViewModel != null) {
                    mListViewModel.updateFilterDefaults(sortSize, null, null);
                }
            }

            @Override
            public void onSetupSortCategory() {
                CategoryFragment2.this.openParentFilter();
            }
        });
        // Any tap on a filter hides the parent's guide.
        mBinding.filterContainer.setOnFilterClickListener(new CategoryFilterView.OnFilterClickListener() {
            @Override
            public void onTypeClick() {
                CategoryFragment2.this.notifyParentFilterClick();
            }

            @Override
            public void onSizeClick() {
                CategoryFragment2.this.notifyParentFilterClick();
            }

            @Override
            public void onCategoryClick() {
                CategoryFragment2.this.notifyParentFilterClick();
            }
        });
    }

    /**
     * Only stores the value and does not reload. It takes effect the next time mSubCategoryId is
     * sent, for example through resetWithSubCategory or when the last chip is removed.
     */
    public final void setSubCategoryId(String newSubCategoryId) {
        this.mSubCategoryId = newSubCategoryId;
    }

    /**
     * Does nothing unless the parent fragment is a CategoryFragment. The same holds for
     * notifyParentFilterClick.
     */
    public final void openParentFilter() {
        Fragment parentFragment = getParentFragment();
        if (!(parentFragment instanceof CategoryFragment)) {
            parentFragment = null;
        }
        CategoryFragment categoryFragment = (CategoryFragment) parentFragment;
        if (categoryFragment != null) {
            categoryFragment.scrollToCurrentCategory();
        }
    }

    public final void notifyParentFilterClick() {
        Fragment parentFragment = getParentFragment();
        if (!(parentFragment instanceof CategoryFragment)) {
            parentFragment = null;
        }
        CategoryFragment categoryFragment = (CategoryFragment) parentFragment;
        if (categoryFragment != null) {
            categoryFragment.hideGuide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Shows at most one unzip-failure dialog. An entry matches when its key contains the package
     * name and the layout manager currently has a view at its position, so failures of items that
     * are scrolled away stay silent.
     */
    public final void handleDownloadFailure(DownloadEntity downloadEntity) {
        if (mAdapter != null) {
            final Map<?, ?> positions = mAdapter.getPositionMap();
            if (positions != null) {
                for (Map.Entry<?, ?> position : positions.entrySet()) {
                    if (((CharSequence) position.getKey()).toString().contains(downloadEntity.getPackageName())
                            && mLayoutManager.findViewByPosition(((Number) position.getValue()).intValue()) != null) {
                        DialogUtils.showUnzipFailureDialog(requireContext(), downloadEntity);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Drops every chip, both the views and the tracked list. A null argument keeps the current
     * mSubCategoryId, and that id then becomes the category-ids filter.
     */
    public final void resetWithSubCategory(String subCategoryId) {
        mSelectedCategoryViews.clear();
        if (mBinding != null && mBinding.selectedCategoryContainer != null) {
            mBinding.selectedCategoryContainer.removeAllViews();
            mBinding.selectedCategoryContainer.setVisibility(View.GONE);
        }
        if (subCategoryId != null) {
            mSubCategoryId = subCategoryId;
        }
        if (mListViewModel != null) {
            mListViewModel.updateFilterDefaults(null, null, mSubCategoryId);
        }
    }

    /**
     * setSortSize does not post a refresh by itself. In the reset handler, the reload comes from
     * the later updateFilterDefaults call when the category ids change.
     */
    public final void resetSortSize() {
        if (mBinding != null && mBinding.filterContainer != null) {
            mBinding.filterContainer.resetSortSize();
        }
        if (mListViewModel != null) {
            mListViewModel.setSortSize(new SubjectSettingEntity.Size(-1, -1, "\u5168\u90e8\u5927\u5c0f"));
        }
    }

    /**
     * The chip is appended before the category, so both lists stay in the same order. The ids
     * filter is then rebuilt from the full selection.
     */
    public final void addCategory(CategoryEntity categoryEntity) {
        final CategoryEntity category = categoryEntity;
        addSelectedCategoryView(category);

        final ArrayList<CategoryEntity> categories;

        if (mViewModel != null) {
            final CategoryViewModel viewModel = mViewModel;
            if (viewModel.getSelectedCategories() != null) {
                categories = viewModel.getSelectedCategories();
                categories.add(category);
            }
        }
        updateCategoryIds();
    }

    /**
     * Tapping the chip deselects its category, so the chip, the list entry and the selection count
     * are all removed together.
     */
    private void addSelectedCategoryView(final CategoryEntity category) {
        final LayoutSelectedCategoryBinding categoryViewBinding = LayoutSelectedCategoryBinding.inflate(getLayoutInflater());
        // Wraps its content, then the height is fixed to 24dp with 8dp of top and right margin.
        final FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int top = CommonUtilsKt.dpToPxFromApp(8.0f);
        int right = CommonUtilsKt.dpToPxFromApp(8.0f);
        final ViewGroup.MarginLayoutParams layout = layoutParams;
        layout.setMargins(0, top, right, 0);
        layout.height = CommonUtilsKt.dpToPxFromApp(24.0f);
        final LinearLayout linearLayout = categoryViewBinding.getRoot();
        linearLayout.setLayoutParams(layout);
        final TextView tv = categoryViewBinding.nameTv;
        tv.setText(category.getName());
        categoryViewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CategoryFragment2.this.deselectCategory(category);
            }
        });
        mSelectedCategoryViews.add(categoryViewBinding.getRoot());
        if (mBinding != null && mBinding.selectedCategoryContainer != null) {
            mBinding.selectedCategoryContainer.addView(categoryViewBinding.getRoot());
        }
    }

    /**
     * Removing from an empty selection changes nothing. The chip has to be removed before the
     * category, because removeSelectedCategoryView finds the chip's position by scanning the
     * selected list.
     */
    public final void removeCategory(CategoryEntity categoryEntity) {
        final CategoryEntity categoryBean = categoryEntity;

        final CategoryViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            final ArrayList<CategoryEntity> selectedCategories = viewModel.getSelectedCategories();
            if (selectedCategories != null) {
                if (selectedCategories.isEmpty()) {
                    return;
                }
                String name = categoryBean.getName();
                this.removeSelectedCategoryView(name != null ? name : "");
                // ArrayList.remove uses equals, so this removes the first equal entry.
                selectedCategories.remove(categoryBean);
                // When the last pick is gone, the chip row is hidden and the filter falls back to
                // mSubCategoryId. Otherwise the remaining ids are joined again.
                if (selectedCategories.size() == 0) {
                    if (this.mBinding != null && this.mBinding.selectedCategoryContainer != null) {
                        this.mBinding.selectedCategoryContainer.setVisibility(View.GONE);
                    }
                    if (this.mListViewModel != null) {
                        this.mListViewModel.updateFilterDefaults(null, null, this.mSubCategoryId);
                    }
                } else {
                    this.updateCategoryIds();
                }
            }
        }
    }

    /**
     * Joins the selected ids with "-" and no trailing separator. For example, ids 3, 7 and 9 give
     * "3-7-9", and an empty selection gives "".
     */
    private void updateCategoryIds() {
        if (mViewModel != null) {
            ArrayList<CategoryEntity> list = mViewModel.getSelectedCategories();
            if (list != null) {
                final StringBuilder stringBuilder = new StringBuilder();
                int n = 0;
                for (CategoryEntity category : list) {
                    final int fast = n + 1;
                    stringBuilder.append(category.getId());
                    if (n != list.size() - 1) {
                        stringBuilder.append("-");
                    }
                    n = fast;
                }
                if (mListViewModel != null) {
                    mListViewModel.updateFilterDefaults(null, null, stringBuilder.toString());
                }
            }
        }
    }

    /**
     * Chip taps come here. The count is lowered only while it is above zero, so it never goes
     * negative. The updated count and categories are posted, and the removal is tracked with its
     * group index and name.
     */
    public final void deselectCategory(CategoryEntity categoryEntity) {
        final CategoryEntity category = categoryEntity;
        removeCategory(category);
        category.setSelected(false);

        if (mViewModel != null) {
            final CategoryViewModel viewModel = mViewModel;
            if (viewModel.getSelectedCount() > 0) {
                viewModel.setSelectedCount(viewModel.getSelectedCount() - 1);
                viewModel.postSelectedCount();
                viewModel.updateCategoriesLiveData();

                int primaryIndex = category.getPrimaryIndex();
                final String name = category.getName();
                viewModel.trackCategoryRemoved(primaryIndex, name != null ? name : "", "\u6e38\u620f\u5217\u8868");
            }
        }
    }

    /**
     * The last category whose name matches decides the index, which is then used to find the chip
     * at that position in mSelectedCategoryViews. The size check keeps a missing chip from
     * throwing.
     */
    private void removeSelectedCategoryView(String name) {
        if (mViewModel != null) {
            ArrayList<CategoryEntity> selectedCategories = mViewModel.getSelectedCategories();
            if (selectedCategories != null) {
                int index = 0;
                int i = 0;
                for (CategoryEntity category : selectedCategories) {
                    final int fast = i + 1;
                    if (Objects.equals(name, category.getName())) {
                        index = i;
                    }
                    i = fast;
                }
                if (index < mSelectedCategoryViews.size()) {
                    if (mBinding != null && mBinding.selectedCategoryContainer != null) {
                        mBinding.selectedCategoryContainer.removeView(mSelectedCategoryViews.get(index));
                    }
                    mSelectedCategoryViews.remove(index);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(EBPackage ebPackage) {
        // An install or uninstall event, matched against two fixed type labels, redraws the whole
        // list so the item buttons reflect the new package state.
        if (Objects.equals("\u5b89\u88c5", ebPackage.getType()) || Objects.equals("\u5378\u8f7d", ebPackage.getType())) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(EBDownloadStatus downloadStatus) {
        // Only "delete" statuses reach the adapter. It updates the affected item and drops its
        // download.
        if (Objects.equals("delete", downloadStatus.getStatus())) {
            if (mAdapter != null) {
                mAdapter.notifyItemAndRemoveDownload(downloadStatus);
            }
        }
    }
}
