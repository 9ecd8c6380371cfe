/*
 * Supplies pages of answers. They come from the favorites API when type is COLLECTION and from the
 * local history database otherwise, and the list live data is forwarded unchanged as the result.
 * It also tells the server that a favorite answer was read, and removes history entries by
 * deleting them from the database and from the in-memory result list. After a removal it reposts
 * the list, or refreshes if the list is now empty.
 */
package com.gh.gamecenter.collection;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.Observer;

import com.gh.common.AppExecutors;
import com.gh.common.history.HistoryDatabase;
import com.gh.common.history.HistoryManager;
import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.gh.gamecenter.user.UserManager;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import java.util.List;

public final class CollectionAnswerViewModel extends ListViewModel2<AnswerEntity, AnswerEntity> {

    public final void setType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }

    private GameCenterApi api;
    private String type;

    public CollectionAnswerViewModel(Application application) {
        super(application);
        RetrofitManager retrofitManager = RetrofitManager.getInstance(getApplication());
        api = retrofitManager.getApi();
        // Defaults to favorites until setType is called.
        type = AnswerFragment.COLLECTION;
    }

    @Override
    protected void mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData, new Observer<List<AnswerEntity>>() {
            @Override
            public void onChanged(List<AnswerEntity> answerEntities) {
                // The result mirrors the loaded list with no transformation or merging.
                mResultLiveData.postValue(answerEntities);
            }
        });
    }

    @Override
    public Observable<List<AnswerEntity>> provideDataObservable(int page) {
        return null;
    }

    @Override
    public Single<List<AnswerEntity>> provideDataSingle(int page) {
        if (Intrinsics.areEqual(type, AnswerFragment.COLLECTION)) {
            return Single.fromObservable(api.getFavoriteAnswers(UserManager.getInstance().getUserId(), page));
        } else {
            // History is capped at five pages of 20. Page 1 reads offset 0 and page 5 reads offset
            // 80, while page 6 and later get an empty list, so at most 100 entries load.
            if (page > 5) {
                return Single.create(EmptyListSource.INSTANCE);
            } else {
                // Pages are 1-based, so (page - 1) * 20 skips the earlier pages.
                return HistoryDatabase.getInstance().answerDao().getAnswerWithOffset(20, (page - 1) * 20);
            }

        }
    }

    @SuppressLint("CheckResult")
    public final void uncollectAnswer(String answerId) {
        // Runs on the io scheduler and delivers on the main thread. The response body is ignored
        // and nothing is updated locally.
        api.markFavoriteAnswerRead(UserManager.getInstance().getUserId(), answerId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BiResponse<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody data) {
            }
        });
    }

    public final void removeFromHistory(final AnswerEntity answerEntity) {
        List<AnswerEntity> list = mResultLiveData.getValue();
        // Nothing is deleted if no result has been loaded yet.
        if (list != null) {
            HistoryManager.deleteAnswer(answerEntity.getId());
            list.remove(answerEntity);
            // When the last entry goes, a refresh runs after 100 ms instead of posting an empty
            // list, so the base list logic decides the empty state.
            if (list.size() == 0) {
                final long millis = 100;
                AppExecutors.getMainExecutor().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        load(LoadType.REFRESH);
                    }
                }, millis);
            } else {
                // The same list object that was changed in place is posted again.
                mResultLiveData.postValue(list);
            }
        }
    }
}
