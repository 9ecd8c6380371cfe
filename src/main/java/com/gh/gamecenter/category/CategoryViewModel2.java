/*
 * Holds the filter state for a category's game list and loads each page from the network. The
 * selected category, the sort type and the size range feed provideDataSingle. Changing any of them
 * through selectCategory or updateFilter posts true to loadingState, while setSelectedCategory
 * changes the category without posting. The adapters read the exposure title, exposure source,
 * sort key and selected category from here when they bind rows. Each loaded list gets download
 * exposure sequence numbers before it reaches the result live data.
 */
package com.gh.gamecenter.category;

import android.app.Application;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import com.gh.common.exposure.DownloadExposureHelper;
import com.gh.common.util.MapUtils;
import com.gh.common.view.ConfigFilterView;
import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.entity.CategoryEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.SubjectSettingEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryViewModel2 extends ListViewModel2<GameEntity, GameEntity> {
    private String exposureTitle = "";
    private String exposureSource = "";
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    private CategoryEntity selectedCategory = new CategoryEntity();
    private ConfigFilterView.SortType sortType = ConfigFilterView.SortType.RECOMMENDED;
    private SubjectSettingEntity.Size sizeSetting = new SubjectSettingEntity.Size();

    public CategoryViewModel2(Application application) {
        super(application);
    }

    /**
     * Builds the min_size and max_size query parameters from the current size setting.
     */
    private final String getSizeParams() {
        return MapUtils.buildParams("min_size", String.valueOf(this.sizeSetting.getMin()), "max_size", String.valueOf(this.sizeSetting.getMax()));
    }

    /**
     * Mask bits mark which arguments to drop before updateFilter is called: bit 1 clears size and
     * bit 2 clears sortType. With mask 3 both are null, so updateFilter changes nothing.
     */
    public static void updateFilterDefaults(CategoryViewModel2 viewModel, SubjectSettingEntity.Size size, ConfigFilterView.SortType sortType, int mask, Object marker) {
        if ((mask & 1) != 0) {
            size = null;
        }
        if ((mask & 2) != 0) {
            sortType = null;
        }
        viewModel.updateFilter(size, sortType);
    }

    public final void selectCategory(CategoryEntity category) {
        // Selecting the category that is already selected posts nothing.
        if (!Intrinsics.areEqual(this.selectedCategory, category)) {
            this.selectedCategory = category;
            this.loadingState.postValue(true);
        }
    }

    public final String getExposureSource() {
        return this.exposureSource;
    }

    public final MutableLiveData<Boolean> getLoadingState() {
        return this.loadingState;
    }

    public final CategoryEntity getSelectedCategory() {
        return this.selectedCategory;
    }

    public final String getSortKey() {
        // RECOMMENDED sorts by the download key, and every other sort type uses the publish key.
        return this.sortType == ConfigFilterView.SortType.RECOMMENDED ? "download:-1" : "publish:-1";
    }

    public final String getExposureTitle() {
        return this.exposureTitle;
    }

    public final void setExposureSource(String exposureSource) {
        this.exposureSource = exposureSource;
    }

    public final void setSelectedCategory(CategoryEntity categoryEntity) {
        this.selectedCategory = categoryEntity;
    }

    public final void setExposureTitle(String exposureTitle) {
        this.exposureTitle = exposureTitle;
    }

    public final void updateFilter(SubjectSettingEntity.Size size, ConfigFilterView.SortType newSortType) {
        // Only one change is applied per call: when the size differs, a new sort type passed with
        // it is not stored. A null or unchanged value leaves the state as it is and posts nothing.
        if (size != null && !Intrinsics.areEqual(size, this.sizeSetting)) {
            this.sizeSetting = size;
            this.loadingState.postValue(true);
        } else if (newSortType != null && newSortType != this.sortType) {
            this.sortType = newSortType;
            this.loadingState.postValue(true);
        }
    }

    @Override
    protected void mergeResultLiveData() {
        this.mResultLiveData.addSource(this.mListLiveData, new Observer<List<GameEntity>>() {
            @Override
            public final void onChanged(List<GameEntity> list) {
                // Each emitted list gets its sequence numbers before it is posted to the result.
                DownloadExposureHelper.assignSequence(list);
                CategoryViewModel2.this.mResultLiveData.postValue(list);
            }
        });
    }

    @Override
    public Single<List<GameEntity>> provideDataSingle(int page) {
        RetrofitManager instance = RetrofitManager.getInstance(getApplication());
        // Reads the category id, sort key and size parameters at call time, so a filter change
        // applies to the next page requested.
        Single<List<GameEntity>> single = instance.getSensitiveApi().getCategoryGames(this.selectedCategory.getId(), getSortKey(), getSizeParams(), page);
        return single;
    }

    @Override
    public Observable<List<GameEntity>> provideDataObservable(int page) {
        return null;
    }
}
