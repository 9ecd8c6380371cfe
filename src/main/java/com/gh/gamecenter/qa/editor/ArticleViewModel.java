/*
 * Supplies a paged list of community articles for one of two tabs: the signed-in user's own
 * articles or the ones they have collected. It mirrors the answer list model.
 * provideDataObservable picks the endpoint by article type, filterData drops inactive entries and
 * stamps own articles with the current profile, and mergeResultLiveData relays the list live data
 * to the result live data unchanged. The article type comes from the nested factory and never
 * changes afterwards.
 */
package com.gh.gamecenter.qa.editor;

import android.app.Application;

import androidx.annotation.Keep;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.entity.UserEntity;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.gamecenter.qa.entity.ArticleEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.gh.gamecenter.user.UserManager;
import com.fenrovio.assistant.HaloApp;
import io.reactivex.Observable;

import java.util.List;

@Keep
public final class ArticleViewModel extends ListViewModel2<ArticleEntity, ArticleEntity> {
    /**
     * Fixed for the life of the instance; it selects both the endpoint and whether authors are
     * replaced.
     */
    private final InsertArticleWrapperActivity.ArticleType articleType;

    public ArticleViewModel(Application application, InsertArticleWrapperActivity.ArticleType articleType) {
        super(application);
        this.articleType = articleType;
    }

    @Override
    protected List<ArticleEntity> filterData(List<ArticleEntity> list) {
        // drop inactive articles
        for (int i = 0; i < list.size(); i++) {
            ArticleEntity answerEntity = list.get(i);
            if (!answerEntity.getActive()) {
                list.remove(answerEntity);
                // Decrementing i after removing an entry re-checks the element that moved into its
                // slot. For example, [a inactive, b inactive, c active] leaves only c. The same
                // list object is changed and returned.
                i--;
            }
        }
        if (articleType == InsertArticleWrapperActivity.ArticleType.MINE_ARTICLE) {
            // own articles carry the current user's profile
            UserManager userManager = UserManager.getInstance();
            // User info is read once per page, so every own article in the page gets a fresh
            // UserEntity built from the same snapshot. If no user info is cached, all of those
            // fields are null.
            UserInfoEntity userInfo = userManager.getUserInfo();
            for (ArticleEntity answerEntity1 : list) {
                UserEntity userEntity = new UserEntity(userInfo != null ? userInfo.getIcon() : null,
                        userInfo != null ? userInfo.getName() : null, userInfo != null ? userInfo.getUserId() : null,
                        null, userInfo != null ? userInfo.getAuth() : null, userInfo != null ? userInfo.getBadge() : null,
                        null, 72, null);

                answerEntity1.setUser(userEntity);
            }
        }
        return list;
    }

    @Override
    protected void mergeResultLiveData() {
        // Relays every list emission straight to the result through postValue, which may coalesce
        // values posted in quick succession.
        mResultLiveData.addSource(mListLiveData, new Observer<List<ArticleEntity>>() {
            @Override
            public final void onChanged(List<ArticleEntity> it) {
                ArticleViewModel.this.mResultLiveData.postValue(it);
            }
        });
    }

    @Override
    public Observable<List<ArticleEntity>> provideDataObservable(int i) {
        Observable<List<ArticleEntity>> result;
        if (articleType == InsertArticleWrapperActivity.ArticleType.MINE_ARTICLE) {
            HaloApp haloApp = HaloApp.getInstance();
            haloApp.getApplication();

            // The own-articles branch takes its RetrofitManager from the HaloApp instance, while
            // the other branch uses getApplication(). Only the user id and page number are sent.
            RetrofitManager retrofitManager = RetrofitManager.getInstance(haloApp);

            GameCenterApi api = retrofitManager.getApi();
            UserManager userManager = UserManager.getInstance();
            String userId = userManager.getUserId();

            result = api.getUserCommunityArticles(userId, i);
        } else {
            RetrofitManager retrofitManager = RetrofitManager.getInstance(getApplication());

            GameCenterApi api = retrofitManager.getApi();
            UserManager userManager = UserManager.getInstance();
            String userId = userManager.getUserId();

            // Every type other than MINE_ARTICLE is treated as collected articles.
            result = api.getFavoriteCommunityArticles(userId, i);
        }

        return result;
    }

    /**
     * Needed so the article type can reach the constructor, since the default NewInstanceFactory
     * only uses a no-argument one.
     */
    public static final class ArticleViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final InsertArticleWrapperActivity.ArticleType articleType;

        public ArticleViewModelFactory(final InsertArticleWrapperActivity.ArticleType articleType) {
            super();
            this.articleType = articleType;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            HaloApp haloApp = HaloApp.getInstance();
            haloApp.getApplication();
            InsertArticleWrapperActivity.ArticleType articleType = this.articleType;
            // The requested class is not checked, and the result is cast unchecked, so this
            // factory must only be used for ArticleViewModel.
            return (T) new ArticleViewModel(haloApp, articleType);
        }
    }
}
