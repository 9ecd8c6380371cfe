/*
 * Loads one version of a question's edit history for display and tracks a loading indicator.
 * loadVersion takes one of two requests: a plain history-version request when versionId differs
 * from selectedVersionId, or an "origin" detail request when it matches. When a loaded version has
 * no previous version, its id is remembered in selectedVersionId and written into its
 * prevVersionId, so a later loadVersion with that id takes the origin path. An origin response
 * gets an empty previous id and the remembered id as its next id, after which selectedVersionId is
 * cleared. The result goes to detailLiveData, and loadingLiveData is switched on before the
 * request and off when it ends.
 */
package com.gh.gamecenter.qa.questions.edit.manager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.gh.base.fragment.LoadingDialogFragment;
import com.gh.gamecenter.qa.entity.QuestionHistoryDetailEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import com.fenvifen.utils.Utils;

import retrofit2.HttpException;

public final class QuestionHistoryDetailViewModel extends AndroidViewModel {
    private final MutableLiveData<QuestionHistoryDetailEntity> detailLiveData = new MutableLiveData<>();
    private final GameCenterApi api;
    /**
     * True while the pending request is for the origin; set before subscribing and read in the
     * response callback.
     */
    private boolean isOriginVersion;
    private final MediatorLiveData<LoadingDialogFragment.LoadingState> loadingLiveData = new MediatorLiveData<>();
    private final String questionId;
    /**
     * Id of the version found to have no predecessor, or "" when none is pending; starts as "", so
     * a first call with an empty id takes the origin branch.
     */
    private String selectedVersionId;

    /**
     * Lets the provider build this view model with a question id; the Application comes from
     * HaloApp, not from the caller.
     */
    public static final class QuestionHistoryDetailViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final String questionId;

        public QuestionHistoryDetailViewModelFactory(String questionId) {
            super();
            this.questionId = questionId;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            Application application = HaloApp.getInstance().getApplication();
            return (T) new QuestionHistoryDetailViewModel(application, this.questionId);
        }
    }

    public QuestionHistoryDetailViewModel(Application application, String questionId) {
        super(application);
        this.questionId = questionId;
        RetrofitManager instance = RetrofitManager.getInstance(getApplication());
        this.api = instance.getApi();
        this.selectedVersionId = "";
    }

    public final MutableLiveData<QuestionHistoryDetailEntity> getDetailLiveData() {
        return this.detailLiveData;
    }

    public final void loadVersion(final String versionId) {
        // Shows the loading state; both callbacks below post the same message with false to hide
        // it.
        this.loadingLiveData.postValue(new LoadingDialogFragment.LoadingState("加载中...", true));
        Observable<QuestionHistoryDetailEntity> observableDataCreate;
        // Intrinsics.areEqual accepts nulls; a different id also forgets any remembered id before
        // requesting.
        if (!Intrinsics.areEqual(this.selectedVersionId, versionId)) {
            this.selectedVersionId = "";
            this.isOriginVersion = false;
            final GameCenterApi gameCenterApi = this.api;
            final String questionId = this.questionId;
            // Trace: selected "" and loadVersion("v1") requests version v1; if v1 has no
            // predecessor, selected becomes "v1" and its prevVersionId becomes "v1".
            observableDataCreate = gameCenterApi.getQuestionHistoryVersion(questionId, versionId);
        } else {
            this.isOriginVersion = true;
            final GameCenterApi gameCenterApi2 = this.api;
            final String questionId2 = this.questionId;
            // Trace continued: loadVersion("v1") now matches, so the origin of v1 is requested.
            observableDataCreate = gameCenterApi2.getQuestionHistoryDetail(questionId2, versionId, "origin");
        }
        // The request runs on the io scheduler and callbacks run on the main thread.
        observableDataCreate.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<QuestionHistoryDetailEntity>() {
            @Override
            public void onResponse(QuestionHistoryDetailEntity response) {
                CharSequence prevVersionId;
                if (response != null) {
                    prevVersionId = response.getPrevVersionId();
                } else {
                    prevVersionId = null;
                }
                boolean hasPrevVersion = true;
                // A null response or a null or empty prevVersionId both count as having no earlier
                // version.
                if (prevVersionId == null || prevVersionId.length() == 0) {
                    hasPrevVersion = false;
                }
                if (!hasPrevVersion) {
                    QuestionHistoryDetailViewModel.this.setSelectedVersionId(versionId);
                    if (response != null) {
                        response.setPrevVersionId(versionId);
                    }
                }
                // For the origin, the previous link is cleared and the next link points back to
                // the remembered id; in the trace the origin shows next = "v1", no previous, and
                // selected returns to "".
                if (QuestionHistoryDetailViewModel.this.isOriginVersion()) {
                    if (response != null) {
                        response.setPrevVersionId("");
                    }
                    if (response != null) {
                        response.setNextVersionId(QuestionHistoryDetailViewModel.this.getSelectedVersionId());
                    }
                    QuestionHistoryDetailViewModel.this.setSelectedVersionId("");
                }
                QuestionHistoryDetailViewModel.this.getDetailLiveData().postValue(response);
                QuestionHistoryDetailViewModel.this.getLoadingLiveData().postValue(new LoadingDialogFragment.LoadingState("加载中...", false));
            }

            @Override
            public void onFailure(HttpException ex) {
                // A failure only toasts and hides loading; detailLiveData keeps its old value, and
                // selectedVersionId keeps whatever was set before the request ("" after the
                // different-id branch).
                Utils.showToast(QuestionHistoryDetailViewModel.this.getApplication(), R.string.loading_network_error);
                QuestionHistoryDetailViewModel.this.getLoadingLiveData().postValue(new LoadingDialogFragment.LoadingState("加载中...", false));
            }
        });
    }

    public final String getSelectedVersionId() {
        return this.selectedVersionId;
    }

    public final MediatorLiveData<LoadingDialogFragment.LoadingState> getLoadingLiveData() {
        return this.loadingLiveData;
    }

    public final boolean isOriginVersion() {
        return this.isOriginVersion;
    }

    public final void setSelectedVersionId(String selectedVersionId) {
        this.selectedVersionId = selectedVersionId;
    }
}
