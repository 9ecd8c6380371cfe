/*
 * Holds the answer editor's state for one question and talks to the answer and draft APIs.
 * loadDraft updates the constructor values: it fills draftContent and content and may replace
 * draftId and answerId. answerId later decides whether submitAnswer posts a new answer or updates
 * one, and whether saveDraft sends an answer_id; draftId decides whether deleteDraft calls the
 * server at all. Results reach the screen through the LiveData fields and the upload status.
 * Submits, deletes and manual saves also post ANSWER_DRAFT_CHANGE_TAG on EventBus so the draft
 * list refreshes.
 */
package com.gh.gamecenter.qa.answer.edit;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gh.base.BasePostViewModel;
import com.gh.base.ContentType;
import com.gh.base.fragment.LoadingDialogFragment;
import com.gh.common.syncpage.SyncDataEntity;
import com.gh.common.syncpage.SyncDataManager;
import com.gh.common.util.ActionTracker;
import com.gh.common.util.MapUtils;
import com.gh.gamecenter.mvvm.Resource;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.qa.entity.AnswerDraftEntity;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import com.fenvifen.utils.Utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.internal.http.RealResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public final class AnswerEditViewModel extends BasePostViewModel {
    private String answerId;
    /**
     * The answer's content when editing began; submitAnswer compares against it to skip an
     * unchanged update.
     */
    private String originalContent;
    private Questions question;
    /**
     * Server id of the stored draft; null or empty means there is nothing to delete remotely.
     */
    private String draftId;
    /**
     * Counts successful automatic saves since the last toast, as used in saveDraft.
     */
    public int retryCount;

    private final MutableLiveData<Resource<String>> submitResult;
    private final MutableLiveData<Boolean> deleteSuccess;
    private final MutableLiveData<String> draftContent;
    private final MutableLiveData<Boolean> saveSuccess;
    /**
     * Set by loadDraft and by automatic saves only; manual saves leave it unchanged.
     */
    private String content;

    public AnswerEditViewModel(Application application, String answerId, String originalContent,
                               String draftId, Questions question) {
        super(application);

        this.answerId = answerId;
        this.originalContent = originalContent;
        this.draftId = draftId;
        this.question = question;

        this.submitResult = new MutableLiveData<>();
        this.deleteSuccess = new MutableLiveData<>();
        this.draftContent = new MutableLiveData<>();
        this.saveSuccess = new MutableLiveData<>();
    }

    public final String getAnswerId() {
        return answerId;
    }

    public final MutableLiveData<Boolean> getDeleteSuccess() {
        return deleteSuccess;
    }

    public final MutableLiveData<String> getDraftContent() {
        return draftContent;
    }

    public final MutableLiveData<Resource<String>> getSubmitResult() {
        return submitResult;
    }

    @Override
    public ContentType getPublishType() {
        return ContentType.ANSWER;
    }

    public final Questions getQuestion() {
        return question;
    }

    public final MutableLiveData<Boolean> getSaveSuccess() {
        return saveSuccess;
    }

    /**
     * With no draft id, success is posted immediately and no request is sent. Otherwise a loading
     * state is shown while the request runs and cleared on either outcome. A failure posts false
     * and shows a toast; a success posts true and notifies the draft list.
     */
    public final void deleteDraft() {
        CharSequence charSequence = draftId;
        if (charSequence == null || charSequence.length() == 0) {
            deleteSuccess.postValue(true);
        } else {
            getUploadStatus().postValue(new LoadingDialogFragment.LoadingState("删除中...", true));
            getApi().deleteAnswerDraft(UserManager.getInstance().getUserId(), draftId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Response<ResponseBody>() {
                        @Override
                        public void onFailure(HttpException e) {
                            getUploadStatus().postValue(new LoadingDialogFragment.LoadingState("删除中...", false));
                            getDeleteSuccess().postValue(false);
                            Utils.showToast(getApplication(), R.string.loading_network_error);
                        }

                        @Override
                        public void onResponse(ResponseBody response) {
                            getUploadStatus().postValue(new LoadingDialogFragment.LoadingState("删除中...", false));
                            getDeleteSuccess().postValue(true);
                            EventBus.getDefault().post(new EBReuse("ANSWER_DRAFT_CHANGE_TAG"));
                        }
                    });
        }
    }

    public final String getDraftId() {
        return draftId;
    }

    public final String getOriginalContent() {
        return originalContent;
    }

    public final String getContent() {
        return content;
    }

    public final void loadDraft() {
        // Fetches this question's draft, filtered by the current answer id, with a timestamp
        // argument from Utils.getTimestamp. Only a non-null content is pushed to draftContent and
        // content. draftId is overwritten on every response and becomes null for a null response.
        // answerId is replaced only by a non-empty value, so a known id is never cleared.
        getApi().getQuestionAnswerDraft(question.getId(), MapUtils.buildFilter("answer_id", answerId), Utils.getTimestamp(getApplication()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<AnswerDraftEntity>() {
                    @Override
                    public void onResponse(AnswerDraftEntity response) {
                        if ((response != null ? response.getContent() : null) != null) {
                            draftContent.postValue(response.getContent());
                            setContent(response.getContent());
                        }
                        setDraftId(response != null ? response.getId() : null);

                        if (!TextUtils.isEmpty(response != null ? response.getAnswerId() : null)) {
                            setAnswerId(response != null ? response.getAnswerId() : null);
                        }
                    }
                });
    }

    /**
     * The request depends on answerId: an empty one posts a new answer under the question; a
     * non-empty one sends an update, unless the text equals originalContent.
     */
    public final void submitAnswer(String editContent) {
        getUploadStatus().postValue(new LoadingDialogFragment.LoadingState("提交中...", true));

        JSONObject data = new JSONObject();
        // Any failure while putting is ignored, and the body is sent as built.
        try {
            data.put("content", editContent);
        } catch (Throwable ignored) {
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), data.toString());

        Observable<? extends ResponseBody> request;
        if (!TextUtils.isEmpty(answerId)) {
            if (TextUtils.equals(editContent, originalContent)) {
                // Unchanged content: skip the update request and report an empty success
                request = Single.just(new RealResponseBody("", 0L, new okio.Buffer())).toObservable();
            } else {
                request = getApi().updateAnswer(body, answerId);
            }
        } else {
            request = getApi().postAnswer(body, question.getId());
        }

        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onFailure(HttpException e) {
                        getUploadStatus().postValue(new LoadingDialogFragment.LoadingState("提交中...", false));
                        getSubmitResult().postValue(Resource.error(e));
                    }

                    @Override
                    public void onResponse(ResponseBody response) {
                        getUploadStatus().postValue(new LoadingDialogFragment.LoadingState("提交中...", false));

                        // The body is read once here; an IOException while reading is rethrown
                        // unchecked.
                        String string = null;
                        if (response != null) {
                            try {
                                string = response.string();
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                        }
                        getSubmitResult().postValue(Resource.success(string));
                        EventBus.getDefault().post(new EBReuse("ANSWER_DRAFT_CHANGE_TAG"));

                        // Only new answers bump the question's answer count and get tracked, using
                        // the _id parsed from the response. For example, {"_id":"a1"} tracks "a1",
                        // while a body that is not JSON skips tracking silently.
                        if (TextUtils.isEmpty(getAnswerId())) {
                            updateAnswerCount();

                            try {
                                String answerId = new JSONObject(string).optString("_id");
                                ActionTracker.trackActionWithId("post_answer", answerId);
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                });
    }

    /**
     * Posts the editor text as a draft for the current user, and adds answer_id only when one is
     * known so the draft is attached to that answer. isManualSave chooses the feedback: manual
     * saves report through saveSuccess and notify the draft list, while automatic saves stay quiet
     * apart from an occasional toast.
     */
    public final void saveDraft(String editContent, boolean isManualSave) {
        JSONObject body = new JSONObject();
        try {
            body.put("content", editContent);
            body.put("question_id", question.getId());

            if (!(answerId == null || answerId.length() == 0)) {
                body.put("answer_id", answerId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody data = RequestBody.create(MediaType.parse("application/json"), body.toString());
        getApi().postAnswerDraft(data, UserManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onFailure(HttpException e) {
                        super.onFailure(e);
                        if (isManualSave) {
                            getSaveSuccess().postValue(false);
                        }
                    }

                    @Override
                    public void onResponse(ResponseBody response) {
                        // The base Response handling runs before the save-specific handling.
                        super.onResponse(response);
                        if (isManualSave) {
                            getSaveSuccess().postValue(true);

                            // The toast is skipped while isAllVideosUploaded() reports false.
                            if (isAllVideosUploaded()) {
                                Utils.showToast(getApplication(), "回答已保存到草稿箱");
                            }

                            EventBus.getDefault().post(new EBReuse("ANSWER_DRAFT_CHANGE_TAG"));
                        } else {
                            // Automatic saves only show the toast on every fourth save
                            if (retryCount >= 3) {
                                // Example: retryCount goes 0 to 1 to 2 to 3 over three saves with
                                // no toast; the next save finds 3, resets it to 0 and shows the
                                // toast.
                                retryCount = 0;
                                Utils.showToast(getApplication(), "回答已保存到草稿箱");
                            } else {
                                retryCount++;
                            }
                            // Records the text just saved, so content follows the last automatic
                            // save.
                            setContent(editContent);
                        }
                    }
                });
    }

    public final void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public final void updateAnswerCount() {
        // Increments the question's local answer count, for example from 4 to 5. It then queues
        // the new count with SyncDataManager under the question id and the ANSWER_COUNT key.
        String id = question.getId();
        question.setAnswerCount(question.getAnswerCount() + 1);
        SyncDataManager.INSTANCE.addSyncData(new SyncDataEntity(id, "ANSWER_COUNT",
                question.getAnswerCount(),
                false, true, true));
    }

    /**
     * Passes the stored arguments to a new AnswerEditViewModel, where content becomes
     * originalContent. create ignores modelClass and always builds an AnswerEditViewModel cast to
     * T.
     */
    public static final class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;
        private final String answerId;
        private final String content;
        private final String draftId;
        private final Questions question;

        public Factory(Application mApplication, String answerId, String content, String draftId,
                       Questions question) {
            super();

            this.application = mApplication;
            this.answerId = answerId;
            this.content = content;
            this.draftId = draftId;
            this.question = question;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new AnswerEditViewModel(application, answerId, content, draftId, question);
        }
    }
}
