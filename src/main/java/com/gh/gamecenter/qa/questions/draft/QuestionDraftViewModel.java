package com.gh.gamecenter.qa.questions.draft;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.Observer;
import androidx.lifecycle.v;

import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.qa.entity.QuestionDraftEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.GameCenterApi;
import com.gh.gamecenter.user.UserManager;
import com.fenrovio.assistant.HaloApp;

import java.util.List;

import h.a.i_2;

import kotlin.Pair;

import m.d0;

import retrofit2.HttpException;

/**
 * Paged list of the current user's question drafts; drafts are shown as fetched, with no transform
 * between the list and result data.
 */
public final class QuestionDraftViewModel extends ListViewModel2<QuestionDraftEntity, QuestionDraftEntity> {
    private final v<Pair<String, Boolean>> deleteResult = new v<>();
    private final GameCenterApi api;

    public QuestionDraftViewModel(final Application application) {
        super(application);
        final HaloApp instance = HaloApp.getInstance();
        instance.getApplication();
        final RetrofitManager instance2 = RetrofitManager.getInstance(instance);
        api = instance2.getApi();
    }

    /**
     * The subscription result is not kept, so a delete in flight cannot be cancelled from here.
     */
    @SuppressLint({"CheckResult"})
    public final void deleteDraft(String draftId) {
        final GameCenterApi api = this.api;
        final UserManager instance = UserManager.getInstance();
        // The user id is read at call time, so a delete always targets the account signed in when
        // it is issued.
        api.deleteQuestionDraft(instance.getUserId(), draftId).j(CommonUtilsKt.getPassThroughMapper()).a(new Response<d0>() {
            @Override
            public void onFailure(HttpException ex) {
                super.onFailure(ex);
                // Failures are reported with the same draft id so observers can tell which delete
                // failed.
                QuestionDraftViewModel.this.getDeleteResult().l(new Pair<String, Boolean>(draftId, false));
            }

            @Override
            public void onResponse(d0 response) {
                super.onResponse(response);
                // Observers get (draftId, true) only after the server answers; the list itself is
                // not changed here.
                QuestionDraftViewModel.this.getDeleteResult().l(new Pair<String, Boolean>(draftId, true));
            }
        });
    }

    public final v<Pair<String, Boolean>> getDeleteResult() {
        return deleteResult;
    }

    /**
     * Passes each list update straight through, one to one, to the result data.
     */
    @Override
    protected void mergeResultLiveData() {
        mResultLiveData.o(mListLiveData, new Observer<List<QuestionDraftEntity>>() {
            @Override
            public final void onChanged(List<QuestionDraftEntity> list) {
                QuestionDraftViewModel.this.mResultLiveData.l(list);
            }
        });
    }

    @Override
    public i_2<List<QuestionDraftEntity>> provideDataObservable(int page) {
        final GameCenterApi api = this.api;
        final UserManager instance = UserManager.getInstance();
        final i_2<List<QuestionDraftEntity>> userQuestionDrafts = api.getQuestionDrafts(instance.getUserId());
        return userQuestionDrafts;
    }
}
