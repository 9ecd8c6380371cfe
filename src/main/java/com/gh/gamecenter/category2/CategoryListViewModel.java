/*
 * Loads one page of a category's games from the API, using the current category ids, size range
 * and sort type as the query. A filter change goes through updateFilterDefaults, which stores the
 * new value and posts true to refreshLiveData so the fragment reloads. Each loaded list gets
 * exposure sequence numbers before it is published as the result.
 */
package com.gh.gamecenter.category2;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gh.common.exposure.DownloadExposureHelper;
import com.gh.common.exposure.ExposureSource;
import com.gh.common.util.MapUtils;
import com.gh.common.view.CategoryFilterView;
import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.SubjectSettingEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.fenrovio.assistant.HaloApp;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

public final class CategoryListViewModel extends ListViewModel2<GameEntity, GameEntity> {
    /**
     * A "-"-joined list of picked sub-category ids, or the fragment's sub-category id when nothing
     * is picked.
     */
    private String categoryIds;
    private final String categoryId;
    private ExposureSource exposureSource;
    private final MutableLiveData<Boolean> refreshLiveData;
    private CategoryFilterView.SortType sortType;
    private SubjectSettingEntity.Size sortSize;

    public final MutableLiveData<Boolean> getRefreshLiveData() {
        return this.refreshLiveData;
    }

    private final String buildFilterParams() {
        // Sends three key/value pairs: the category ids, and the min and max of the current size
        // range written as strings.
        return MapUtils.getFilterQuery("category_ids", this.categoryIds, "min_size", String.valueOf(this.sortSize.getMin()), "max_size", String.valueOf(this.sortSize.getMax()));
    }

    private final String getSortType() {
        String sortParam;
        // Maps each sort type to a fixed sort string for the request. Any other value throws
        // NoWhenBranchMatchedException.
        switch (this.sortType) {
            case RECOMMENDED: {
                sortParam = "download:-1";
                break;
            }
            case NEWEST: {
                sortParam = "publish:-1";
                break;
            }
            case RATING: {
                sortParam = "star:-1";
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        return sortParam;
    }

    /**
     * At most one filter changes per call. The checks run in the order size, sort type, category
     * ids, and the first non-null argument that differs from the stored value wins. A refresh is
     * posted only when something changed, so repeating a value does not reload the list. For
     * example, (null, null, "3-7") replaces the ids and posts true.
     */
    public final void updateFilterDefaults(final SubjectSettingEntity.Size sortSize, final CategoryFilterView.SortType sortTypeCategory, String categoryIds) {
        final Boolean true2 = Boolean.TRUE;
        if (sortSize != null && !Objects.equals(sortSize, this.sortSize)) {
            this.sortSize = sortSize;
            this.refreshLiveData.postValue(true2);
        }
        else if (sortTypeCategory != null && sortTypeCategory != this.sortType) {
            this.sortType = sortTypeCategory;
            this.refreshLiveData.postValue(true2);
        }
        else if (categoryIds != null && !Objects.equals(categoryIds, this.categoryIds)) {
            this.categoryIds = categoryIds;
            this.refreshLiveData.postValue(true2);
        }
    }

    @Override
    public Observable<List<GameEntity>> provideDataObservable(int n) {
        return null;
    }

    @Override
    public Single<List<GameEntity>> provideDataSingle(final int n) {
        final RetrofitManager instance = RetrofitManager.getInstance(this.getApplication());
        return instance.getApi().getCategoryGamesV2(this.categoryId, this.buildFilterParams(), this.getSortType(), n);
    }

    public CategoryListViewModel(final Application application, final String categoryId, final String categoryIds, final ExposureSource exposureSource) {
        super(application);
        this.categoryId = categoryId;
        this.categoryIds = categoryIds;
        this.exposureSource = exposureSource;
        // Sorting starts as RECOMMENDED, and the size starts as a default Size object.
        this.refreshLiveData = new MutableLiveData<>();
        this.sortType = CategoryFilterView.SortType.RECOMMENDED;
        this.sortSize = new SubjectSettingEntity.Size();
    }

    @Override
    protected void mergeResultLiveData() {
        this.mResultLiveData.addSource(this.mListLiveData, new Observer<List<GameEntity>>() {
            @Override
            public final void onChanged(final List<GameEntity> list) {
                // Sequence numbers are assigned in place on the list before it is posted, so
                // observers receive the numbered list.
                DownloadExposureHelper.assignSequence(list);
                CategoryListViewModel.this.mResultLiveData.postValue(list);
            }
        });
    }

    public final SubjectSettingEntity.Size getSortSize() {
        return this.sortSize;
    }

    public final CategoryFilterView.SortType getCurrentSortType() {
        return this.sortType;
    }

    public final ExposureSource getExposureSource() {
        return this.exposureSource;
    }

    /**
     * Stores the size without posting a refresh, unlike updateFilterDefaults.
     */
    public final void setSortSize(final SubjectSettingEntity.Size sortSize) {
        this.sortSize = sortSize;
    }

    /**
     * Passes the fragment's arguments into the constructor and supplies the application from
     * HaloApp, since NewInstanceFactory cannot pass constructor arguments itself.
     */
    public static final class Factory extends ViewModelProvider.NewInstanceFactory {
        private final String categoryId;
        private final String categoryIds;
        private final ExposureSource exposureSource;

        public Factory(final String categoryId, final String categoryIds, final ExposureSource exposureSource) {
            super();
            this.categoryId = categoryId;
            this.categoryIds = categoryIds;
            this.exposureSource = exposureSource;
        }

        @Override
        public <T extends ViewModel> T create(final Class<T> clazz) {
            final HaloApp instance = HaloApp.getInstance();
            final Application application = instance.asApplication();
            return (T) new CategoryListViewModel(application, this.categoryId, this.categoryIds, this.exposureSource);
        }
    }

}
