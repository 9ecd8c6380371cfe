/*
 * Loads paged special catalog content for one catalog, reshapes it into rows for the list
 * fragment, and reports clicks and exposures for those rows. A V2 flag fixed at construction picks
 * both the API endpoint and the family of tracking calls. The catalog title and the page name set
 * by the fragment go into the tracking data. Raw pages arrive in mListLiveData and are mapped to
 * SpecialCatalogItemData rows in mResultLiveData. The nested Factory passes the catalog arguments
 * in, because the view model needs them at construction.
 */
package com.gh.gamecenter.catalog;

import android.app.Application;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gh.common.exposure.ExposureSource;
import com.gh.common.util.TrackUtils;
import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.entity.SpecialCatalogEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.fenrovio.assistant.HaloApp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class SpecialCatalogViewModel extends ListViewModel2<SpecialCatalogEntity, SpecialCatalogItemData> {
    private final String mCatalogId;
    public final String mCatalogTitle;
    private final boolean mCategoryV2;
    public final ExposureSource mExposureSource;
    /**
     * Built on the first getExposureSources call and reused after that.
     */
    private final Lazy mExposureSourceList;
    private final GameCenterApi mApi;
    /**
     * Empty until the fragment calls setPageName. It is used by every tracking call except the
     * non-V2 banner click.
     */
    private String mPageName;

    public SpecialCatalogViewModel(Application application, String catalogId, String catalogTitle, boolean categoryV2,
                                   ExposureSource exposureSource) {
        super(application);
        this.mCatalogId = catalogId;
        this.mCatalogTitle = catalogTitle;
        this.mCategoryV2 = categoryV2;
        this.mExposureSource = exposureSource;
        RetrofitManager retrofitManager = RetrofitManager.getInstance(this.getApplication());
        this.mApi = retrofitManager.getApi();
        // Builds the exposure source chain: the caller's source first when one was given, then a
        // 分类 source carrying the catalog title. The list therefore has one or two entries.
        final class ExposureSourcesInitializer extends Lambda<ArrayList<ExposureSource>>
                implements Function0<ArrayList<ExposureSource>> {
            @Override
            public final ArrayList<ExposureSource> invoke() {
                ArrayList<ExposureSource> sources = new ArrayList<>();
                if (SpecialCatalogViewModel.this.mExposureSource != null) {
                    sources.add(SpecialCatalogViewModel.this.mExposureSource);
                }

                sources.add(new ExposureSource("分类", SpecialCatalogViewModel.this.mCatalogTitle));
                return sources;
            }

            ExposureSourcesInitializer() {
                super(0);
            }
        }
        this.mExposureSourceList = LazyKt.lazy(new ExposureSourcesInitializer());
        this.mPageName = "";
    }

    public final void trackBannerClick(String bannerTitle, String contentName, int position) {
        if (this.mCategoryV2) {
            // In the V2 label a blank banner title becomes 空; for example, title "  " and content
            // "A" give "空_A". The non-V2 path joins catalog title, banner title and content name
            // with underscores and sends no page name.
            TrackUtils.trackCategoryV2BannerClick(this.mPageName, this.mCatalogTitle, (StringsKt.isBlank(bannerTitle) ? "空" : bannerTitle) + '_' + contentName, position);
        } else {
            TrackUtils.trackCatalogBannerClick(this.mCatalogTitle + "_" + bannerTitle + "_" + contentName, position);
        }

    }

    public final void trackContentExposure(String contentType, String contentName, int position) {
        if (this.mCategoryV2) {
            // In V2 a blank content name becomes 图片, so type T with a blank name gives "T_图片". The
            // non-V2 path adds the catalog title in front, keeps the name as it is, and passes 0
            // as an extra argument.
            TrackUtils.trackCategoryV2ContentExposure(this.mPageName, this.mCatalogTitle, contentType + '_' + (StringsKt.isBlank(contentName) ? "图片" : contentName), position);
        } else {
            TrackUtils.trackCatalogContentExposure(this.mPageName, this.mCatalogTitle + "_" + contentType + "_" + contentName, 0, position);
        }

    }

    public final void trackTargetClick(String contentType, String contentName, String targetName, int position, int targetPosition) {
        if (this.mCategoryV2) {
            // Both paths join content type, content name and target name with underscores. The
            // non-V2 path also adds the catalog title in front and passes 0 before the two
            // positions.
            TrackUtils.trackCategoryV2TargetClick(this.mPageName, this.mCatalogTitle, contentType + "_" + contentName + "_" + targetName, position, targetPosition);
        } else {
            TrackUtils.trackCatalogTargetClick(this.mPageName, this.mCatalogTitle + "_" + contentType + "_" + contentName + "_" + targetName, 0, position, targetPosition);
        }

    }

    public final ArrayList<ExposureSource> getExposureSources() {
        Lazy exposureSourceList = this.mExposureSourceList;
        return (ArrayList)exposureSourceList.getValue();
    }

    public final void setPageName(String pageName) {
        this.mPageName = pageName;
    }

    @Override
    protected void mergeResultLiveData() {
        // Rebuilds the whole row list each time the raw list changes and posts it. postValue may
        // be called from any thread and delivers on the main thread.
        this.mResultLiveData.addSource(this.mListLiveData, new Observer<List<SpecialCatalogEntity>>() {
            @Override
            public final void onChanged(List<SpecialCatalogEntity> list) {
                ArrayList<SpecialCatalogItemData> itemList = new ArrayList<>();
                Iterator<SpecialCatalogEntity> iterator = list.iterator();

                // index counts source entities, not rows, so both rows made from one entity carry
                // the same position. An entity of any type not listed below adds no row but still
                // uses up an index.
                for(int index = 0; iterator.hasNext(); ++index) {
                    SpecialCatalogEntity entity = iterator.next();
                    SpecialCatalogItemData itemData;
                    switch(entity.getType()) {
                        case "图片":
                            // Mask 123 clears only bit 4, so only bigImage is kept. position is
                            // defaulted to 0 and then set to index.
                            itemData = new SpecialCatalogItemData((SpecialCatalogEntity)null, (SpecialCatalogEntity)null, entity, (SpecialCatalogEntity)null, (SpecialCatalogEntity)null, 0, (ArrayList)null, 123, (DefaultConstructorMarker)null);
                            itemData.setPosition(index);
                            itemList.add(itemData);
                            break;
                        case "专题":
                            // A 专题 entity yields a header row (mask 125 keeps only header)
                            // followed by a subject row (mask 119 keeps only subject). For
                            // example, [轮播图, 专题, 图片] becomes banner@0, header@1, subject@1,
                            // bigImage@2.
                            itemData = new SpecialCatalogItemData((SpecialCatalogEntity)null, entity, (SpecialCatalogEntity)null, (SpecialCatalogEntity)null, (SpecialCatalogEntity)null, 0, (ArrayList)null, 125, (DefaultConstructorMarker)null);
                            itemData.setPosition(index);
                            itemList.add(itemData);
                            itemData = new SpecialCatalogItemData((SpecialCatalogEntity)null, (SpecialCatalogEntity)null, (SpecialCatalogEntity)null, entity, (SpecialCatalogEntity)null, 0, (ArrayList)null, 119, (DefaultConstructorMarker)null);
                            itemData.setPosition(index);
                            itemList.add(itemData);
                            break;
                        case "轮播图":
                            itemData = new SpecialCatalogItemData(entity, (SpecialCatalogEntity)null, (SpecialCatalogEntity)null, (SpecialCatalogEntity)null, (SpecialCatalogEntity)null, 0, (ArrayList)null, 126, (DefaultConstructorMarker)null);
                            itemData.setPosition(index);
                            itemList.add(itemData);
                            break;
                        case "专题合集":
                            // A 专题合集 entity also gets a header row first, then a subjectCollection
                            // row (mask 111 keeps only the fifth argument).
                            itemData = new SpecialCatalogItemData((SpecialCatalogEntity)null, entity, (SpecialCatalogEntity)null, (SpecialCatalogEntity)null, (SpecialCatalogEntity)null, 0, (ArrayList)null, 125, (DefaultConstructorMarker)null);
                            itemData.setPosition(index);
                            itemList.add(itemData);
                            itemData = new SpecialCatalogItemData((SpecialCatalogEntity)null, (SpecialCatalogEntity)null, (SpecialCatalogEntity)null, (SpecialCatalogEntity)null, entity, 0, (ArrayList)null, 111, (DefaultConstructorMarker)null);
                            itemData.setPosition(index);
                            itemList.add(itemData);
                    }
                }

                mResultLiveData.postValue(itemList);
            }
        });
    }

    @Override
    public Single<List<SpecialCatalogEntity>> provideDataSingle(int page) {
        Single<List<SpecialCatalogEntity>> single;
        // The V2 flag picks the categories endpoint over the catalogs one. Both take the catalog
        // id and the page number passed in.
        if (this.mCategoryV2) {
            single = this.mApi.getSpecialCategories(this.mCatalogId, page);
        } else {
            single = this.mApi.getSpecialCatalogs(this.mCatalogId, page);
        }

        return single;
    }

    @Override
    public Observable<List<SpecialCatalogEntity>> provideDataObservable(int page) {
        return null;
    }

    public static final class Factory extends ViewModelProvider.NewInstanceFactory {
        private final String mCatalogId;
        private final String mCatalogTitle;
        private final boolean mCategoryV2;
        private final ExposureSource mExposureSource;

        public Factory(String catalogId, String catalogTitle, boolean categoryV2, ExposureSource exposureSource) {
            super();
            this.mCatalogId = catalogId;
            this.mCatalogTitle = catalogTitle;
            this.mCategoryV2 = categoryV2;
            this.mExposureSource = exposureSource;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Builds the view model with the HaloApp instance as its Application and with the
            // arguments stored when this factory was created.
            HaloApp app = HaloApp.getInstance();
            app.getApplication();
            String catalogId = this.mCatalogId;
            String catalogTitle = this.mCatalogTitle;
            boolean categoryV2 = this.mCategoryV2;
            ExposureSource exposureSource = this.mExposureSource;
            Object viewModel = new SpecialCatalogViewModel(app, catalogId, catalogTitle, categoryV2, exposureSource);
            return (T) viewModel;
        }
    }
}
