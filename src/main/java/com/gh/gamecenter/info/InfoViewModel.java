/*
 * Loads the news digest page by page and fills in view counts for articles that arrive with zero
 * views. Each list posted to mListLiveData reaches loadVisits, which publishes a copy at once and
 * asks viewsRepository for the missing counts. The repository's result then reaches
 * applyViewsCounts, which writes the counts into the entities and publishes another copy. Both
 * paths feed mResultLiveData, the list the screen observes.
 */
package com.gh.gamecenter.info;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.gh.common.constant.Config;
import com.gh.common.util.UrlFilterUtils;
import com.gh.gamecenter.baselist.ListViewModel;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.entity.ViewsEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

public class InfoViewModel extends ListViewModel<NewsEntity, NewsEntity> {

    /**
     * Its LiveData is connected to mResultLiveData in the constructor, and each load call posts
     * its result there.
     */
    NewsViewsRepository<ViewsEntity> viewsRepository = new NewsViewsRepository<>();

    public InfoViewModel(@NonNull Application application) {
        super(application);

        LiveData<List<ViewsEntity>> viewsList = viewsRepository.getLiveData();
        mResultLiveData.addSource(viewsList,
                    this::applyViewsCounts);
    }

    private void applyViewsCounts(final List<ViewsEntity> viewsList) {
        List<NewsEntity> newsList = mListLiveData.getValue();

        if (newsList != null && viewsList != null) {
            // Each fetched count is written into the first news entity with the same id; a fetched
            // id with no matching entity is ignored.
            for (ViewsEntity temp : viewsList) {
                for (NewsEntity newsEntity : newsList) {
                    if (temp.getId().equals(newsEntity.getId())) {
                        newsEntity.setViews(temp.getViews());
                        break;
                    }
                }
            }
        }

        // 因为需要局部刷新，所以这里采用 deepCopy list 的方式绕过新旧数据源都是同一个
        // 引用地址的限制
        mResultLiveData.postValue(NewsEntity.Companion.deepCopy(newsList));
    }

    @Override
    protected void mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData,
                    this::loadVisits);
    }

    private void loadVisits(@Nullable final List<NewsEntity> newsList) {
        if (newsList == null) return;

        // 因为需要局部刷新，所以这里采用 deepCopy list 的方式绕过新旧数据源都是同一个
        // 引用地址的限制
        mResultLiveData.postValue(NewsEntity.Companion.deepCopy(newsList));

        // 查询阅读量为 0 的资讯的阅读量
        final StringBuilder ids = new StringBuilder();
        for (int i = 0; i < newsList.size(); i++) {
            NewsEntity newsEntity = newsList.get(i);
            if (newsEntity.getViews() == 0) {
                ids.append(newsEntity.getId()).append("-");
            }
        }
        // When every entity already has a count, no request is sent.
        if (ids.length() > 0) {
            ids.deleteCharAt(ids.length() - 1);
            String articleIds = ids.toString();
            viewsRepository.load(RetrofitManager.getInstance(getApplication()).getApi()
                    .getArticleViews(UrlFilterUtils.joinKeyValuePairs("article_ids", articleIds)));
        }
    }

    @Override
    public Observable<List<NewsEntity>> provideDataObservable(int page) {
        return RetrofitManager.getInstance(getApplication())
                .getApi()
                .getNewsDigest(UrlFilterUtils.joinKeyValuePairs("type_group", "资讯"), page);
    }

    @Override
    protected List<NewsEntity> filterData(List<NewsEntity> data) {
        // Plugin news are removed from the list in place, and the same list is returned.
        Config.removePluginNews(data);
        return data;
    }
}
