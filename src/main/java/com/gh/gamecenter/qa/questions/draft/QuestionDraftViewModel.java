/*
 * Loads the signed-in user's question drafts as a list and deletes single drafts on request.
 * provideDataObservable fetches every draft for the current user id in one request, and
 * mergeResultLiveData passes that list to the result LiveData unchanged. deleteDraft reports each
 * outcome through deleteResult as a pair of the draft id and a success flag, which callers observe
 * to update their list.
 */
package com.gh.gamecenter.qa.questions.draft;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.qa.entity.QuestionDraftEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.gh.gamecenter.user.UserManager;
import com.fenrovio.assistant.HaloApp;

import java.util.List;

import io.reactivex.Observable;

import kotlin.Pair;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public final class QuestionDraftViewModel extends ListViewModel2<QuestionDraftEntity, QuestionDraftEntity> {
    /**
     * Holds the latest deletion outcome as (draftId, succeeded); as with any LiveData, only the
     * last posted pair is kept, so two quick deletions can reach an observer as one value.
     */
    private final MutableLiveData<Pair<String, Boolean>> deleteResult = new MutableLiveData<>();
    private final GameCenterApi api;

    public QuestionDraftViewModel(final Application application) {
        super(application);
        final HaloApp instance = HaloApp.getInstance();
        instance.getApplication();
        final RetrofitManager retrofitManager = RetrofitManager.getInstance(instance);
        // The API client is obtained once here and reused by both requests below.
        api = retrofitManager.getApi();
    }

    @SuppressLint({"CheckResult"})
    public final void deleteDraft(String draftId) {
        final GameCenterApi api = this.api;
        final UserManager instance = UserManager.getInstance();
        // Each callback calls super first and then posts the pair; deleting "abc" posts ("abc",
        // true) on success and ("abc", false) on an HTTP failure.
        api.deleteQuestionDraft(instance.getUserId(), draftId).compose(CommonUtilsKt.getPassThroughMapper()).subscribe(new Response<ResponseBody>() {
            @Override
            public void onFailure(HttpException ex) {
                super.onFailure(ex);
                QuestionDraftViewModel.this.getDeleteResult().postValue(new Pair<String, Boolean>(draftId, false));
            }

            @Override
            public void onResponse(ResponseBody response) {
                super.onResponse(response);
                QuestionDraftViewModel.this.getDeleteResult().postValue(new Pair<String, Boolean>(draftId, true));
            }
        });
    }

    public final MutableLiveData<Pair<String, Boolean>> getDeleteResult() {
        return deleteResult;
    }

    @Override
    protected void mergeResultLiveData() {
        // The list reaches the result LiveData with no filtering or mapping.
        mResultLiveData.addSource(mListLiveData, new Observer<List<QuestionDraftEntity>>() {
            @Override
            public final void onChanged(List<QuestionDraftEntity> list) {
                QuestionDraftViewModel.this.mResultLiveData.postValue(list);
            }
        });
    }

    @Override
    public Observable<List<QuestionDraftEntity>> provideDataObservable(int page) {
        final GameCenterApi api = this.api;
        final UserManager instance = UserManager.getInstance();
        // The request is keyed only by the user id.
        final Observable<List<QuestionDraftEntity>> userQuestionDrafts = api.getQuestionDrafts(instance.getUserId());
        return userQuestionDrafts;
    }
}
