/*
 * Loads paged forum search results for a keyword, optionally limited to one forum. search stores
 * the key and asks the base class for a refresh load, and the base class calls
 * provideDataObservable for each page. List updates are forwarded unchanged to the result
 * LiveData. The factory supplies the forum id and the application instance.
 */
package com.gh.gamecenter.forum.search;

import android.app.Application;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.baselist.LoadParams;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.fenrovio.assistant.HaloApp;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class ForumOrUserSearchViewModel extends ListViewModel2<AnswerEntity, AnswerEntity> {
    private String searchKey;
    private final String bbsId;

    /**
     * Assumes mCurLoadParams is already set, since it is read without a null check.
     */
    public final int getCurrentPage() {
        LoadParams loadParams = this.mCurLoadParams;
        return loadParams.getPage();
    }

    public final void search(String searchKey) {
        this.searchKey = searchKey;
        this.load(LoadType.REFRESH);
    }

    @Override
    protected void mergeResultLiveData() {
        this.mResultLiveData.addSource(this.mListLiveData, new Observer<List<AnswerEntity>>() {
            @Override
            public final void onChanged(List<AnswerEntity> list) {
                // postValue accepts updates from any thread; the list is passed through without
                // mapping.
                ForumOrUserSearchViewModel.this.mResultLiveData.postValue(list);
            }
        });
    }

    @Override
    public Observable<List<AnswerEntity>> provideDataObservable(int page) {
        // keyword is always sent, and bbs_id only when non-empty. Example: with bbsId "" the
        // request carries only {keyword}.
        HashMap<String, String> param = MapsKt.hashMapOf(TuplesKt.to("keyword", this.searchKey));
        if (this.bbsId.length() > 0) {
            param.put("bbs_id", this.bbsId);
        }

        RetrofitManager retrofitManager = RetrofitManager.getInstance(this.getApplication());
        return retrofitManager.getApi().searchForumContent(param, page);
    }

    public ForumOrUserSearchViewModel(Application application, String bbsId) {
        super(application);
        this.bbsId = bbsId;
        // Starts empty, so a load before any search sends an empty keyword.
        this.searchKey = "";
    }

    public static final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final String bbsId;

        /**
         * Ignores modelClass and always builds a ForumOrUserSearchViewModel, so it only suits that
         * class; the HaloApp instance is passed as the Application.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            HaloApp app = HaloApp.getInstance();
            app.getApplication();
            return (T) new ForumOrUserSearchViewModel(app, this.bbsId);
        }

        public ViewModelFactory(String bbsId) {
            super();
            this.bbsId = bbsId;
        }
    }
}
