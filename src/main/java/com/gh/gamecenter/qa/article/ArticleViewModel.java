/*
 * Loads a paged list of articles for the current user's community and publishes each loaded page
 * unchanged as the result list. Each page request reads the sortBy string set through setSortBy to
 * pick vote or creation-time ordering, so a new sort order takes effect on the next request.
 */
package com.gh.gamecenter.qa.article;

import android.app.Application;

import androidx.lifecycle.Observer;

import com.fenvifen.utils.Utils;
import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.qa.entity.ArticleEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.user.UserManager;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleViewModel extends ListViewModel2<ArticleEntity, ArticleEntity> {
    /**
     * Each constant carries the sort expression sent to the server, and toString returns that same
     * expression.
     */
    public enum SortType {
        SORT_BY_VOTE("vote:-1"),
        SORT_BY_TIME("time.create:-1");

        private final String value;

        SortType(String value) {
            this.value = value;
        }

        public final String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public ArticleViewModel(Application application) {
        super(application);

    }

    /**
     * Only "sortByVote" selects vote ordering; the default empty string, or any other text, means
     * newest first.
     */
    private String sortBy = "";

    public final void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    private SortType sortType = SortType.SORT_BY_TIME;

    @Override
    protected void mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData, new Observer<List<ArticleEntity>>() {
            @Override
            public final void onChanged(List<ArticleEntity> list) {
                // postValue hands the page over asynchronously, so it can be called from any
                // thread.
                mResultLiveData.postValue(list);
            }
        });
    }

    @Override
    public Single<List<ArticleEntity>> provideDataSingle(int page) {
        // Recomputed on every page so a changed sortBy applies, e.g. "sortByVote" sends "vote:-1"
        // and "" sends "time.create:-1"; the current server time is sent along with the page.
        sortType = Intrinsics.areEqual(sortBy, "sortByVote") ? SortType.SORT_BY_VOTE : SortType.SORT_BY_TIME;
        return RetrofitManager.getInstance(getApplication()).getApi()
                .getCommunityArticles(UserManager.getInstance().getCommunity().getId(), sortType.getValue(), page, Utils.getServerTime(getApplication()));
    }

    @Override
    public Observable<List<ArticleEntity>> provideDataObservable(int page) {
        return null;
    }
}
