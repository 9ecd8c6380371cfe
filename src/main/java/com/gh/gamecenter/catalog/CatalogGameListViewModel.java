/*
 * Holds the catalog screen's filter state (sub-catalog, size range, sort order, keyword) and turns
 * it into paged game-list requests. Callers change filters through updateFilter, which posts true
 * to filterChangedLiveData whenever it stores a new value. provideDataSingle reads the current
 * state for each page: a "column" link goes to the column endpoint, and anything else goes to the
 * filter/sort endpoint. Pages that arrive in mListLiveData pass through mergeResultLiveData, where
 * DownloadExposureHelper.assignSequence runs on them before they reach mResultLiveData.
 */
package com.gh.gamecenter.catalog;

import android.app.Application;

import androidx.lifecycle.Observer;

import com.gh.common.exposure.DownloadExposureHelper;
import com.gh.common.util.MapUtils;
import com.gh.common.view.CatalogFilterView;
import com.gh.gamecenter.baselist.ListViewModel;
import com.gh.gamecenter.entity.CatalogEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.SubjectSettingEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;
import kotlin.NoWhenBranchMatchedException;

public final class CatalogGameListViewModel extends ListViewModel<GameEntity, GameEntity> {
    /**
     * Only ever receives true, once for each updateFilter call that replaces a stored filter.
     */
    private final androidx.lifecycle.MutableLiveData<Boolean> filterChangedLiveData;
    private CatalogEntity.SubCatalogEntity subCatalog;
    private SubjectSettingEntity.Size sizeFilter;
    private CatalogFilterView.SortType sortType;
    private final GameCenterApi sensitiveApi;
    private String keyword;

    public CatalogGameListViewModel(Application application) {
        super(application);
        keyword = "";
        filterChangedLiveData = new androidx.lifecycle.MutableLiveData<>();
        // These fields start non-null so the query builders have objects to read before the first
        // updateFilter call.
        subCatalog = new CatalogEntity.SubCatalogEntity();
        sortType = CatalogFilterView.SortType.RECOMMENDED;
        sizeFilter = new SubjectSettingEntity.Size();
        RetrofitManager instance = RetrofitManager.getInstance(getApplication());
        sensitiveApi = instance.getSensitiveApi();
    }

    public final androidx.lifecycle.MutableLiveData<Boolean> getFilterChangedLiveData() {
        return filterChangedLiveData;
    }

    public final CatalogEntity.SubCatalogEntity getSubCatalog() {
        return subCatalog;
    }

    public final void setSubCatalog(CatalogEntity.SubCatalogEntity d) {
        subCatalog = d;
    }

    public final SubjectSettingEntity.Size getSizeFilter() {
        return sizeFilter;
    }

    public final CatalogFilterView.SortType getSortType() {
        return sortType;
    }

    public final void setSortType(CatalogFilterView.SortType e) {
        sortType = e;
    }

    public final String getKeyword() {
        return keyword;
    }

    public final void setKeyword(String b) {
        keyword = b;
    }

    @Override
    protected void mergeResultLiveData() {
        // Every list emitted by mListLiveData is handed to assignSequence first, so result
        // observers get the list only after that call has run.
        mResultLiveData.addSource(mListLiveData, new Observer<List<GameEntity>>() {
            @Override
            public final void onChanged(List<GameEntity> list) {
                DownloadExposureHelper.assignSequence(list);
                mResultLiveData.postValue(list);
            }
        });
    }

    public final void updateFilter(SubjectSettingEntity.Size f, CatalogFilterView.SortType e,
                                   CatalogEntity.SubCatalogEntity d) {
        Boolean b = Boolean.TRUE;
        // The branches exclude each other, so at most one filter changes per call, checked in the
        // order size, sort, sub-catalog. For example, updateFilter(newSize, NEWEST, null) with a
        // different size stores only the size and leaves sortType as it was. Size and sub-catalog
        // are compared with equals, and the sort enum by identity.
        if (f != null && !f.equals(sizeFilter)) {
            sizeFilter = f;
            filterChangedLiveData.postValue(b);
        } else {
            if (e != null && e != sortType) {
                sortType = e;
                filterChangedLiveData.postValue(b);
            } else if (d != null && !d.equals(subCatalog)) {
                subCatalog = d;
                filterChangedLiveData.postValue(b);
            }
        }
    }

    // Each set bit in i replaces the matching argument with null.
    public static void updateFilterWithDefaults(CatalogGameListViewModel viewModel, SubjectSettingEntity.Size size,
                                                CatalogFilterView.SortType type, CatalogEntity.SubCatalogEntity entity,
                                                int i, Object o) {
        // For example, i = 3 (bits 1 and 2) nulls both size and type, so only entity can take
        // effect.
        viewModel.updateFilter((i & 1) != 0 ? null : size,
                (i & 2) != 0 ? null : type,
                (i & 4) != 0 ? null : entity);
    }

    @Override
    public Observable<List<GameEntity>> provideDataObservable(int page) {
        return null;
    }

    @Override
    public Single<List<GameEntity>> provideDataSingle(int page) {
        Single<List<GameEntity>> p_;
        // The link type picks the endpoint. For a column, the link's getLink value is passed as
        // its own argument instead of going into the filter query.
        if ("column".equals(subCatalog.getLink().getType())) {
            p_ = sensitiveApi.getColumnGames(subCatalog.getLink().getLink(), buildSortParam(),
                    buildFilterParams(), page);
        } else {
            p_ = sensitiveApi.getGamesByFilterSort(buildFilterParams(), buildSortParam(), page);
        }
        return p_;
    }

    public final void setSearchKey(String s) {
        // The value is not stored.
    }

    private String buildFilterParams() {
        // The column branch leaves out tag_id because the column endpoint already receives the
        // link separately. Other types send that link as tag_id along with the size bounds.
        if ("column".equals(subCatalog.getLink().getType())) {
            return MapUtils.buildQuery("min_size", String.valueOf(sizeFilter.getMin()),
                    "max_size", String.valueOf(sizeFilter.getMax()));
        }
        return MapUtils.buildQuery("tag_id", subCatalog.getLink().getLink(), "min_size",
                String.valueOf(sizeFilter.getMin()),
                "max_size", String.valueOf(sizeFilter.getMax()));
    }

    private String buildSortParam() {
        String s;
        // The sort string depends on subCatalog as well as on sortType. RECOMMENDED becomes
        // "position:1" for a column and "download:-1" otherwise, so changing only the sub-catalog
        // can change the sort sent. Any unlisted enum value throws.
        switch (sortType) {
            case RECOMMENDED:
                if ("column".equals(subCatalog.getLink().getType())) {
                    s = "position:1";
                } else {
                    s = "download:-1";
                }
                break;
            case NEWEST:
                s = "publish:-1";
                break;
            case RATING:
                s = "star:-1";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return s;
    }
}
