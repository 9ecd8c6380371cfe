/*
 * Loads article lists for the collection and history screens and publishes them with view counts
 * filled in. Whatever mListLiveData emits goes through loadArticleVisits, which posts a deep copy
 * to mResultLiveData at once. It then asks the server, through viewsRepository, for counts of the
 * entries whose view count is zero. When counts arrive, updateViewCounts writes them into the list
 * held by mListLiveData and posts another deep copy. removeNews edits the posted result list
 * directly and reloads once it is empty.
 */
package com.gh.gamecenter.collection;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.gh.common.AppExecutor;
import com.gh.common.history.HistoryDatabase;
import com.gh.common.history.HistoryHelper;
import com.gh.common.util.UrlFilterUtils;
import com.gh.gamecenter.baselist.ListViewModel;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.entity.ViewsEntity;
import com.gh.gamecenter.info.NewsViewsRepository;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.retrofit.RetrofitManager;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class ArticleViewModel extends ListViewModel<NewsEntity, NewsEntity> {

    /**
     * Its LiveData is registered as a source in the constructor, so results of each load call here
     * end up in updateViewCounts.
     */
    NewsViewsRepository<ViewsEntity> viewsRepository = new NewsViewsRepository<>();

    /**
     * Compared with AnswerFragment.COLLECTION in provideDataSingle; any other value, including
     * null, selects the local history source.
     */
    public String articleType;

    public ArticleViewModel(Application application) {
        super(application);

        // List emissions are not posted as they are; they first pass through the view-count step.
        mResultLiveData.addSource(mListLiveData, newsEntities -> loadArticleVisits(newsEntities));

        // 注册浏览数更新结果监听
        LiveData<List<ViewsEntity>> viewsLiveData = viewsRepository.getLiveData();
        mResultLiveData.addSource(viewsLiveData, entities -> updateViewCounts(entities));
    }

    private void loadArticleVisits(List<NewsEntity> entities) {
        if (entities == null) return;

        // 首先对“资讯”和“专栏”进行浏览数的显示, 我们直接从原始资讯列表中拷贝浏览数即可
        mResultLiveData.postValue(NewsEntity.Companion.deepCopy(entities));

        // 然后对浏览数缺失的，到服务器去请求
        StringBuilder ids = new StringBuilder();
        // Example: ids a with 0 views, b with 12 and c with 0 build "a-c-" here, which is trimmed
        // to "a-c" below.
        for (int i = 0; i < entities.size(); i++) {
            NewsEntity entity = entities.get(i);
            if (entity.getViews() == 0) {
                ids.append(entity.getId());
                ids.append("-");
            }
        }
        // No request is sent when every entry already has a count; the trailing dash is dropped
        // first.
        if (ids.length() > 0) {
            ids.deleteCharAt(ids.length() - 1);
            String params = UrlFilterUtils.joinKeyValuePairs("article_ids", ids.toString());
            viewsRepository.load(RetrofitManager.getInstance(getApplication()).getApi().getArticlesVisits(params));
        }
    }

    private void updateViewCounts(List<ViewsEntity> entities) {
        // Counts are written into mListLiveData's own objects, so later deep copies of that list
        // keep them.
        final List<NewsEntity> oldList = mListLiveData.getValue();
        if (oldList != null && entities != null) {
            for (ViewsEntity entity : entities) {
                for (NewsEntity newsEntity : oldList) {
                    if (entity.getId().equals(newsEntity.getId())) {
                        newsEntity.setViews(entity.getViews());
                        break;
                    }
                }
            }
        }

        // A fresh deep copy is posted so observers receive a new list, not the mutated source
        // list.
        mResultLiveData.postValue(NewsEntity.Companion.deepCopy(oldList));
    }

    @Override
    public Single<List<NewsEntity>> provideDataSingle(int page) {
        // Collection mode fetches the page from the server by user id. History mode reads 20 rows
        // per page from the local database at offset (page - 1) * 20, so page 3 starts at row 40.
        // Pages above 5 get an empty list, which caps history paging at 100 rows.
        return AnswerFragment.COLLECTION.equals(articleType) ? Single.fromObservable(RetrofitManager.getInstance(getApplication())
                .getApi()
                .getCollectionArticle(UserManager.getInstance().getUserId(), page))
                : page <= 5 ? HistoryDatabase.Companion.getInstance().newsDao().getNewsWithOffset(20, (page - 1) * 20) : Single.create((SingleOnSubscribe<List<NewsEntity>>) emitter -> emitEmptyList(emitter));
    }

    @Override
    protected void mergeResultLiveData() {

    }

    @Override
    public Observable<List<NewsEntity>> provideDataObservable(int page) {
        return null;
    }

    /**
     * Succeeds with a new empty list, used for history pages above 5.
     */
    private static void emitEmptyList(SingleEmitter<List<NewsEntity>> emitter) throws Exception {
        List<NewsEntity> emptyList = new ArrayList<>();
        emitter.onSuccess(emptyList);
    }

    public void removeNews(NewsEntity entity) {
        // Works on the list last posted to mResultLiveData; List.remove uses NewsEntity.equals to
        // find the entry.
        List<NewsEntity> data = mResultLiveData.getValue();
        if (data != null) {
            HistoryHelper.deleteNews(entity.getId());
            data.remove(entity);

            // 列表清空后稍作延迟再刷新
            if (data.size() == 0) {
                // Removing the last item triggers a full reload after 100 ms instead of posting
                // the empty list.
                AppExecutor.getUiExecutor().executeDelayed(() -> refreshList(), 100L);
            } else {
                mResultLiveData.postValue(data);
            }
        }
    }

    private void refreshList() {
        load(LoadType.REFRESH);
    }
}
