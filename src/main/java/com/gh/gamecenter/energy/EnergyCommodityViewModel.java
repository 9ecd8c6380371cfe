/*
 * Loads commodities page by page, filtered by category id and an energy range, for a list screen.
 * The factory creates it with a category id and an entrance name; the 光能中心 entrance changes both
 * the over-limit size and the page size. The setters change the filter values, and buildFilterUrl
 * reads them again on every page request.
 */
package com.gh.gamecenter.energy;

import android.app.Application;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gh.common.util.MapUtils;
import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.entity.CommodityEntity;
import com.gh.gamecenter.entity.SubjectSettingEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.fenrovio.assistant.HaloApp;

import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EnergyCommodityViewModel extends ListViewModel2 {
    private SubjectSettingEntity.Size energyRange;
    private String categoryId;
    private String entrance;

    public final SubjectSettingEntity.Size getEnergyRange() {
        return this.energyRange;
    }

    public final void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public final void setEnergyRange(SubjectSettingEntity.Size energyRange) {
        this.energyRange = energyRange;
    }

    /**
     * The over-limit size of 11 is set only for the 光能中心 entrance; other entrances leave it
     * untouched.
     */
    public EnergyCommodityViewModel(Application application, String categoryId, String entrance) {
        super(application);
        this.categoryId = categoryId;
        this.entrance = entrance;
        if (Intrinsics.areEqual(entrance, "光能中心")) {
            this.setOverLimitSize(11);
        }

        // The default range is built with the Size constructor's defaults, so min and max
        // take default values. Whatever those defaults are, they go straight into the filter.
        this.energyRange = new SubjectSettingEntity.Size();
    }

    /**
     * Rebuilt on each call from the current values: category c1 with min 0 and max 100 passes
     * category_id=c1, min_energy "0" and max_energy "100" to MapUtils.buildFilter.
     */
    private final String buildFilterUrl() {
        String filter = MapUtils.buildFilter("category_id", categoryId, "min_energy", String.valueOf(energyRange.getMin()), "max_energy", String.valueOf(energyRange.getMax()));
        return filter;
    }

    /**
     * create ignores modelClass and always returns an EnergyCommodityViewModel built on the
     * HaloApp instance, so it must only be used to request that class; asking for any other class
     * fails at the unchecked cast.
     */
    public static final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final String categoryId;
        private final String entrance;

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            HaloApp app = HaloApp.getInstance();
            app.asApplication();
            String id = this.categoryId;
            String entranceName = this.entrance;
            return (T) (new EnergyCommodityViewModel(app, id, entranceName));
        }

        public ViewModelFactory(String categoryIds, String entrance) {
            super();
            this.categoryId = categoryIds;
            this.entrance = entrance;
        }
    }

    /**
     * Each loaded list is published unchanged as the result.
     */
    @Override
    protected void mergeResultLiveData() {
        this.mResultLiveData.addSource(this.mListLiveData, new Observer<List<CommodityEntity>>() {
            @Override
            public final void onChanged(List<CommodityEntity> it) {
                EnergyCommodityViewModel.this.mResultLiveData.setValue(it);
            }
        });
    }

    @Override
    public io.reactivex.Observable provideDataObservable(int page) {
        return null;
    }

    /**
     * The page size is 10 for 光能中心 and 20 for other entrances. Because the filter is built per
     * call, setCategoryId and setEnergyRange take effect from the next page fetched.
     */
    @Override
    public Single<List<CommodityEntity>> provideDataSingle(int page) {
        int size;
        if (Intrinsics.areEqual(entrance, "光能中心")) {
            size = 10;
        } else {
            size = 20;
        }

        RetrofitManager api = RetrofitManager.getInstance(getApplication());
        Single<List<CommodityEntity>> commodities = api.getApi().getCommodities(buildFilterUrl(), page, size);
        return commodities;
    }
}
