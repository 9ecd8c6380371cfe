/*
 * Loads the current user's video drafts page by page from the API and deletes drafts on request.
 * Page requests go through provideDataObservable, and every change to the raw list is forwarded
 * unchanged to the result LiveData. A delete runs on an IO thread and delivers its outcome on the
 * main thread. Success removes the matching draft from the cached list and republishes it, and
 * failure shows the server's error body as a toast.
 */
package com.gh.gamecenter.video.videomanager;

import android.app.Application;

import androidx.lifecycle.Observer;

import com.gh.common.util.ToastUtils2;
import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.entity.VideoDraftEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.gh.gamecenter.user.UserManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public final class VideoDraftViewModel extends ListViewModel2<VideoDraftEntity, VideoDraftEntity> {
    /**
     * Obtained from the app-wide Retrofit manager once, at construction.
     */
    private final GameCenterApi apiService;

    public VideoDraftViewModel(Application application) {
        super(application);
        apiService = RetrofitManager.getInstance(getApplication()).getApi();
    }

    public final void deleteDraft(String id) {
        // The user id is read at call time, so the delete targets whoever is logged in at that
        // moment.
        apiService.deleteVideoDraft(UserManager.getInstance().getUserId(), id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody body) {
                        // If no list has been loaded yet, a successful delete has nothing local to
                        // update.
                        if (mListLiveData.getValue() != null) {
                            List<VideoDraftEntity> items = mListLiveData.getValue();
                            for (VideoDraftEntity item : items) {
                                // Only the first draft with this id is removed. The break right
                                // after remove is required, because continuing a for-each over the
                                // modified list would throw ConcurrentModificationException.
                                if (Intrinsics.areEqual(item.getId(), id)) {
                                    items.remove(item);
                                    // The same list instance is posted again so observers learn of
                                    // the removal.
                                    mListLiveData.postValue(items);
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        Application application1 = getApplication();
                        String message = null;
                        // A null exception or a missing error body leaves the message null.
                        retrofit2.Response<?> response = exception != null ? exception.response() : null;
                        ResponseBody result;
                        if (response != null && (result = response.errorBody()) != null) {
                            try {
                                // If reading the error body fails, the toast gets a null message.
                                message = result.string();
                            } catch (java.io.IOException e) {
                                message = null;
                            }
                        }
                        ToastUtils2.showToast(application1, message, false, 4, null);
                    }
                });
    }

    @Override
    protected void mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData, new Observer<List<VideoDraftEntity>>() {
            @Override
            public void onChanged(List<VideoDraftEntity> videoDraftEntities) {
                // Passes the list through as is, since the list and result item types are both
                // VideoDraftEntity.
                mResultLiveData.postValue(videoDraftEntities);
            }
        });
    }

    @Override
    public Observable<List<VideoDraftEntity>> provideDataObservable(int page) {
        // 21 drafts are requested for each page number passed in.
        return apiService.getVideoDrafts(UserManager.getInstance().getUserId(), page, 21);
    }
}
