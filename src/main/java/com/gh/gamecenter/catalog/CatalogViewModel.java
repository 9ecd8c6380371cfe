/*
 * Holds one catalog's data and selection state: fetchCatalog loads the catalog off the main thread
 * and posts it to catalogData, which the screen observes, and retry simply runs that load again.
 * The selection fields (page name, sub-catalog name, selected index) are set by the screen and its
 * adapters and read back when a sub-catalog tap is tracked, so they need to be set before
 * trackSubCatalogClick for the label to be complete. The factory builds the model with the
 * app-wide application and the id and title it was given.
 */
package com.gh.gamecenter.catalog;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gh.common.util.TrackUtils;
import com.gh.gamecenter.entity.CatalogEntity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.fenrovio.assistant.HaloApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * State of the catalog screen (CatalogFragment) shared with its sub pages: the catalog with its
 * primary sub-catalogs (null in catalogData means the fetch failed), which primary entry is
 * selected, and the page name used when tracking.
 */
public final class CatalogViewModel extends AndroidViewModel {

    private final String catalogId;
    private final String catalogTitle;
    private final MutableLiveData<CatalogEntity> catalogData = new MutableLiveData<>();
    /**
     * Empty until the screen sets it; tracking uses whatever value it holds.
     */
    private String pageName = "";
    private String subCatalogName = "";
    /**
     * Position in the primary sub-catalog list; 0 marks the first entry until it is changed.
     */
    private int selectedIndex = 0;

    public CatalogViewModel(Application application, String catalogId, String catalogTitle) {
        super(application);
        this.catalogId = catalogId;
        this.catalogTitle = catalogTitle;
    }

    @SuppressLint("CheckResult")
    public final void fetchCatalog() {
        RetrofitManager.getInstance(getApplication()).getApi().getCatalog(catalogId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiResponse<CatalogEntity>() {
                    @Override
                    public void onSuccess(CatalogEntity data) {
                        catalogData.postValue(data);
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        // The base failure handling runs first, then null is posted so observers
                        // can show the error state.
                        super.onFailure(exception);
                        catalogData.postValue(null);
                    }
                });
    }

    /**
     * Fetches the catalog again after a failure.
     */
    public final void retry() {
        fetchCatalog();
    }

    /**
     * A tap on a sub-catalog cell (its name and position) of the selected primary entry.
     */
    public final void trackSubCatalogClick(String name, int position) {
        // The target label joins three names with underscores, e.g. title "A", sub-catalog "B" and
        // cell "C" give "A_B_C"; before setSubCatalogName is called that middle part is an empty
        // string.
        TrackUtils.trackCatalogTargetClick(pageName, catalogTitle + "_" + subCatalogName + "_" + name, selectedIndex, position, 0);
    }

    public final String getCatalogId() {
        return catalogId;
    }

    public final String getCatalogTitle() {
        return catalogTitle;
    }

    public final MutableLiveData<CatalogEntity> getCatalogData() {
        return catalogData;
    }

    public final String getPageName() {
        return pageName;
    }

    public final void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public final String getSubCatalogName() {
        return subCatalogName;
    }

    public final void setSubCatalogName(String subCatalogName) {
        this.subCatalogName = subCatalogName;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public static final class CatalogViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final String catalogId;
        private final String catalogTitle;

        public CatalogViewModelFactory(String catalogId, String catalogTitle) {
            this.catalogId = catalogId;
            this.catalogTitle = catalogTitle;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // The requested class is not checked: every request gets a CatalogViewModel, cast
            // unchecked to T.
            return (T) new CatalogViewModel(HaloApp.getInstance().getApplication(), catalogId, catalogTitle);
        }
    }
}
