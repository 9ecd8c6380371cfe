/*
 * Backs a question detail screen: it loads the question, then pages of its answers, and turns them
 * into one list of QuestionDetailItemData for display. The two provide methods supply those
 * requests, and mergeResultLiveData wraps each answer list. When an answer list is empty it falls
 * back to loadInvitesAndAnswers, which builds an invitation item plus similar answers instead.
 * autoInvite, loadInvitesAndAnswers and hideQuestion read the loaded question from resultLiveData,
 * so they only touch that detail once it has arrived, and the actions report outcomes through
 * toasts and the two Boolean LiveData fields.
 */
package com.gh.gamecenter.qa.questions.detail;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.fenvifen.utils.Utils;

import com.gh.common.util.ErrorHelper;
import com.gh.common.util.MapUtils;
import com.gh.gamecenter.baselist.LoadStatus;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.baselist.RetrofitListViewModel;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.resource.Resource;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.InviteEntity;
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;

import io.reactivex.Observable;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public final class QuestionDetailViewModel extends RetrofitListViewModel<AnswerEntity, QuestionDetailItemData, QuestionsDetailEntity> {

    /**
     * Fixed per instance through the factory; every request in this class is keyed by it.
     */
    private final String questionId;

    /**
     * Posted true by both autoInvite and inviteUser on success; nothing here posts false.
     */
    private final MutableLiveData<Boolean> inviteSuccessLiveData;
    /**
     * Posted true only by hideQuestion, and only when the moderator permission value is not 0.
     */
    private final MutableLiveData<Boolean> hideSuccessLiveData;
    /**
     * Asks the server to invite users automatically; there is no observeOn, so results are
     * published with postValue. On success, if the question detail is loaded, its me entry is
     * marked as smart-invited and the same detail is re-posted as a new success Resource so
     * observers redraw; the invite flag and the toast follow whether or not the detail was
     * present. No failure override is given here.
     */
    @SuppressLint("CheckResult")
    public final void autoInvite() {
        api.smartInviteQuestion(questionId).subscribeOn(Schedulers.io()).subscribe(new BiResponse<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody data) {
                Resource<QuestionsDetailEntity> responseWrapper = resultLiveData.getValue();
                if (responseWrapper != null) {
                    QuestionsDetailEntity detail = responseWrapper.data;
                    if (detail != null) {
                        detail.getMe().setSmartInvited(true);
                        resultLiveData.postValue(Resource.success(detail));
                    }
                }
                getInviteSuccessLiveData().postValue(true);
                Utils.showToast(getApplication(), "系统将自动邀请活跃玩家为您解答问题");
            }
        });
    }

    public final MutableLiveData<Boolean> getInviteSuccessLiveData() {
        return inviteSuccessLiveData;
    }

    public final MutableLiveData<Boolean> getHideSuccessLiveData() {
        return hideSuccessLiveData;
    }

    public QuestionDetailViewModel(Application application, String questionId) {
        super(application);
        this.questionId = questionId;
        inviteSuccessLiveData = new MutableLiveData<Boolean>();
        hideSuccessLiveData = new MutableLiveData<Boolean>();
    }

    public final String getQuestionId() {
        return questionId;
    }

    /**
     * Passes questionId into the ViewModel; create ignores modelClass and always returns a
     * QuestionDetailViewModel, so it is only valid for that class. The Application comes from
     * HaloApp rather than from the caller.
     */
    public static final class QuestionDetailViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        private final String questionId;

        public QuestionDetailViewModelFactory(String questionId) {
            this.questionId = questionId;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            Application application = HaloApp.getInstance().getApplication();
            return (T) new QuestionDetailViewModel(application, questionId);
        }
    }

    /**
     * Invites one user to answer. The body is a JSON object with a single user_id key, sent as
     * application/json. On success every item's recommended-invite list is scanned, and each entry
     * whose id equals userId gets a MeEntity, created if absent, with its user-invite flag set.
     */
    public final void inviteUser(final String userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json"), jsonObject.toString());
        RetrofitManager.getInstance(getApplication()).getApi().inviteQuestionExperts(requestBody, questionId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {
            @Override
            public void onResponse(ResponseBody response) {
                Utils.showToast(getApplication(), "邀请成功");
                List<QuestionDetailItemData> data = mResultLiveData.getValue();
                if (data != null) {
                    for (QuestionDetailItemData item : data) {
                        List<InviteEntity> inviteEntityList = item.getRecommendedUserToInvite();
                        if (inviteEntityList != null) {
                            for (InviteEntity inviteEntity : inviteEntityList) {
                                if (Intrinsics.areEqual(userId, inviteEntity.getId())) {
                                    if (inviteEntity.getMe() == null) {
                                        inviteEntity.setMe(new MeEntity());
                                    }
                                    MeEntity me = inviteEntity.getMe();
                                    if (me != null) {
                                        me.setUserInvite(true);
                                    }
                                }
                            }
                        }
                    }
                    // The entities were edited in place, so posting the same list again is what
                    // lets observers see the new invite state.
                    mResultLiveData.postValue(data);
                }
                getInviteSuccessLiveData().postValue(true);
            }

            @Override
            public void onFailure(HttpException e) {
                try {
                    String message = null;
                    // Either the exception or its response may be null; then message stays null
                    // and ErrorHelper is still called with it.
                    retrofit2.Response errorResponse = e == null ? null : e.response();
                    ResponseBody errorBody = errorResponse == null ? null : errorResponse.errorBody();
                    if (errorBody != null) {
                        message = errorBody.string();
                    }

                    ErrorHelper.handleError(getApplication(), message, false);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

            }
        });
    }

    /**
     * Fallback content for a question with no answers. items is shared by both stages of the
     * chain: the flatMap adds one invitation item, with the list in the fourth constructor slot,
     * only if the question detail is already loaded, then switches to the similar-answers request.
     * For example, 3 invitees and 2 similar answers give 4 items: the invitation item, a marker
     * item with true in the second slot, then one item per answer in the third slot. If either
     * request fails, an empty list is posted and any invitation item is dropped.
     */
    @SuppressLint("CheckResult")
    public final void loadInvitesAndAnswers() {
        final ArrayList<QuestionDetailItemData> items = new ArrayList<QuestionDetailItemData>();

        api.getQuestionInvitations(questionId).subscribeOn(Schedulers.io()).flatMap(new Function<List<InviteEntity>, SingleSource<? extends List<AnswerEntity>>>() {
            @Override
            public final SingleSource<? extends List<AnswerEntity>> apply(List<InviteEntity> response) {
                Resource<QuestionsDetailEntity> responseWrapper = resultLiveData.getValue();

                if (responseWrapper != null && responseWrapper.data != null) {
                    items.add(new QuestionDetailItemData(null, null, null, response));
                }
                return api.getSimilarAnswers(getQuestionId());
            }
        }).subscribe(new BiResponse<List<AnswerEntity>>() {
            @Override
            public void onFailure(Exception exception) {
                mResultLiveData.postValue(new ArrayList<QuestionDetailItemData>());
            }

            @Override
            public void onSuccess(List<AnswerEntity> data) {
                // With no similar answers the marker item is skipped too, so the list holds at
                // most the invitation item.
                if (!data.isEmpty()) {
                    items.add(new QuestionDetailItemData(null, true, null, null));
                    for (AnswerEntity answerEntity : data) {
                        items.add(new QuestionDetailItemData(null, null, answerEntity, null));
                    }
                }
                mResultLiveData.postValue(items);
            }
        });
    }

    /**
     * Hides the current question as a moderator, and does nothing unless the detail and its me
     * entry are loaded. The response branches on the hide-question permission read from that
     * captured me entry: a value of 0 only shows a toast, any other value also posts
     * hideSuccessLiveData and sets the load status to INIT_EMPTY.
     */
    public final void hideQuestion() {
        Resource<QuestionsDetailEntity> responseWrapper = resultLiveData.getValue();
        if (responseWrapper != null) {
            QuestionsDetailEntity detail = responseWrapper.data;
            if (detail != null) {
                final MeEntity me = detail.getMe();
                if (me != null) {
                    UserManager userManager = UserManager.getInstance();
                    String userId = userManager.getUserId();
                    api.hideModeratorQuestion(userId, questionId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {
                        @Override
                        public void onResponse(ResponseBody response) {
                            if (me.getModeratorPermissions().getHideQuestion() == 0) {
                                Utils.showToast(getApplication(), "提交成功");
                            } else {
                                Utils.showToast(getApplication(), "操作成功");
                                getHideSuccessLiveData().postValue(true);
                                mLoadStatusLiveData.setValue(LoadStatus.INIT_EMPTY);
                            }
                        }

                        @Override
                        public void onFailure(HttpException exception) {
                            try {
                                // Only a 403 whose JSON body has code 403059 is treated as a
                                // permission error: the user is told, the list is reloaded with a
                                // refresh, and the early return skips the generic hint. Every
                                // other failure, including a missing body or unparsable JSON
                                // caught below, ends in the post_failure_hint toast.
                                if (exception != null && exception.code() == 403) {
                                    ResponseBody errorResponse = exception.response().errorBody();
                                    final String errorBody = errorResponse == null ? null : errorResponse.string();
                                    JSONObject json = new JSONObject(errorBody);
                                    int errorCode = json.getInt("code");
                                    if (errorCode == 403059) {
                                        // 权限错误
                                        Utils.showToast(getApplication(), "权限错误，请刷新后重试");
                                        load(LoadType.REFRESH);
                                        return;
                                    }
                                }
                                Utils.showToast(getApplication(), R.string.post_failure_hint);
                            } catch (Throwable throwable) {
                                // Parsing errors such as a JSONException fall back to the generic
                                // failure hint.
                                throwable.printStackTrace();
                                Utils.showToast(getApplication(), R.string.post_failure_hint);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Wraps each emitted answer in an item carrying it in the first constructor slot. An empty
     * list posts nothing directly; it starts loadInvitesAndAnswers, which posts its own list once
     * its requests finish.
     */
    @Override
    protected void mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData, new Observer<List<AnswerEntity>>() {
            @Override
            public final void onChanged(List<AnswerEntity> item) {
                final ArrayList<QuestionDetailItemData> answerList = new ArrayList<QuestionDetailItemData>();

                for (AnswerEntity answerEntity : item) {
                    answerList.add(new QuestionDetailItemData(answerEntity, null, null, null));
                }
                if (answerList.size() == 0) {
                    loadInvitesAndAnswers();
                } else {
                    mResultLiveData.postValue(answerList);
                }
            }
        });
    }

    /**
     * Supplies the request for the question detail itself.
     */
    @Override
    protected Observable<QuestionsDetailEntity> provideObservable() {
        Observable<QuestionsDetailEntity> observable = api.getQuestionsById(questionId);
        return observable;
    }

    /**
     * Supplies one page of answers for the question, with fold set to false.
     */
    @Override
    public Observable<List<AnswerEntity>> provideDataObservable(int page) {
        Observable<List<AnswerEntity>> observable = api.getQuestionsAnswer(questionId, MapUtils.createMap("fold", "false"), page);
        return observable;
    }
}
