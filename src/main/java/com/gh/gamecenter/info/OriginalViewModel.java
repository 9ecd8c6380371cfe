/*
 * Loads pages of original-category news and fills in missing view counts. Each new list is
 * published at once. The ids of articles with zero views then go to a second request, whose counts
 * are written into the same items, and the list is published again. Both publications pass the
 * list through NewsEntity.Companion.deepCopy.
 */
package com.gh.gamecenter.info;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.gh.common.constant.Config;
import com.gh.common.util.UrlFilterUtils;
import com.gh.gamecenter.baselist.ListViewModel;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.entity.ViewsEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

public class OriginalViewModel extends ListViewModel<NewsEntity, NewsEntity> {

    NewsViewsRepository<ViewsEntity> viewsRepository;

    public OriginalViewModel(Application application) {
        super(application);
        viewsRepository = new NewsViewsRepository<>();
        LiveData<List<ViewsEntity>> viewsLiveData = viewsRepository.getLiveData();
        // When view counts arrive, applyViews merges them into the current list.
        mResultLiveData.addSource(viewsLiveData, OriginalViewModel.this::applyViews);
    }

    private void applyViews(List<ViewsEntity> viewsEntityList) {
        List<NewsEntity> items = mListLiveData.getValue();
        if (items != null && viewsEntityList != null) {
            for (ViewsEntity viewsEntity : viewsEntityList) {
                for (NewsEntity entity : items) {
                    // Matches by id and stops at the first item with that id. Counts for ids not
                    // in the list are ignored, and the items held in mListLiveData are changed in
                    // place.
                    if (viewsEntity.getId().equals(entity.getId())) {
                        entity.setViews(viewsEntity.getViews());
                        break;
                    }
                }
            }
        }

        mResultLiveData.postValue(NewsEntity.Companion.deepCopy(items));
    }

    @Override
    protected void mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData, this::fetchVisits);
    }

    private void fetchVisits(List<NewsEntity> items) {
        if (items == null) return;

        // Publishes the list before the view-count request, so the page shows without waiting for
        // counts.
        mResultLiveData.postValue(NewsEntity.Companion.deepCopy(items));

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            NewsEntity entity = items.get(i);
            if (entity.getViews() == 0) {
                stringBuilder.append(entity.getId());
                stringBuilder.append("-");
            }
        }
        // Ids are joined with "-", e.g. ids 7 and 9 give "7-9-", trimmed to "7-9". If no item has
        // zero views, no request is made.
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            String paramArticleIds = stringBuilder.toString();
            viewsRepository.load(RetrofitManager.getInstance(getApplication()).getApi()
                    .getArticleViews(UrlFilterUtils.joinKeyValuePairs("article_ids", paramArticleIds)));
        }
    }

    @Override
    public Observable<List<NewsEntity>> provideDataObservable(int page) {
        return RetrofitManager.getInstance(getApplication()).getApi().getNewsDigest(UrlFilterUtils.joinKeyValuePairs("type_group", "原创"), page);
    }

    @Override
    protected List<NewsEntity> filterData(List<NewsEntity> data) {
        // Strips plugin news from the page in place and returns the same list.
        Config.removePluginNews(data);
        return data;
    }
}
