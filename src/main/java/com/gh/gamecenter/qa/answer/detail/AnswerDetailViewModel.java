/*
 * Holds the state and server actions behind an answer detail page. loadAnswerDetail fetches the
 * answer, caches it in answerDetail and publishes it as a Resource. The vote, favorite, follow,
 * thank, oppose, report, commentable and moderation actions each call the API on the io scheduler
 * and report their outcome through their own LiveData. Several success handlers also patch the
 * cached entity's vote count or MeEntity flags. voteAnswer, cancelVote and syncVoteData read the
 * cached vote count, so answerDetail must be set first, by loadAnswerDetail or setAnswerDetail.
 * Vote changes are broadcast through SyncDataManager and follow changes through EventBus, so other
 * screens can update.
 */
package com.gh.gamecenter.qa.answer.detail;

import android.app.Application;
import android.text.Html;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenvifen.utils.Utils;

import com.gh.common.history.HistoryManager;
import com.gh.common.syncpage.SyncDataEntity;
import com.gh.common.syncpage.SyncDataManager;
import com.gh.common.util.ActionTracker;
import com.gh.common.util.AnalyticsUtils;
import com.gh.common.util.CollectionHelper;
import com.gh.common.util.ErrorHelper;
import com.gh.common.util.StringUtils;
import com.gh.common.util.ToastUtils2;
import com.gh.common.util.TrackUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.resource.Resource;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.SpecialColumn;
import com.gh.gamecenter.entity.VoteEntity;
import com.gh.gamecenter.eventbus.EBUserFollow;
import com.gh.gamecenter.qa.entity.AnswerDetailEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.HttpException;

public final class AnswerDetailViewModel extends AndroidViewModel {
    /**
     * Handlers that do not switch to the main thread write these fields with postValue, which can
     * be called from the io thread.
     */
    public final MutableLiveData<Resource<AnswerDetailEntity>> answerDetailLiveData;
    public final MutableLiveData<Resource<VoteEntity>> voteLiveData;
    public final MutableLiveData<Boolean> followLiveData;
    private final MutableLiveData<Boolean> opposeLiveData;
    private final MutableLiveData<Boolean> dislikeLiveData;
    private final MutableLiveData<Boolean> thankLiveData;
    /**
     * Carries the new commentable flag after a successful change, not just true.
     */
    private final MutableLiveData<Boolean> commentableLiveData;
    private final MutableLiveData<Boolean> reportLiveData;
    private final MutableLiveData<Boolean> favoriteLiveData;
    /**
     * The last fetched answer, shared by every handler that patches counts or MeEntity flags; it
     * is null until loadAnswerDetail succeeds or setAnswerDetail is called.
     */
    private AnswerDetailEntity answerDetail;

    public final void unfollowUser(String userId) {
        // Routes to deleteFollow through setFollowState.
        setFollowState(false, userId);
    }

    /**
     * On success it posts false to favoriteLiveData and keeps the cached MeEntity in step,
     * skipping the patch when no answer or no me is cached. On failure it shows only a toast, and
     * neither the LiveData nor the cache changes.
     */
    public final void removeFavorite(String answerId) {
        CollectionHelper collectionHelper = CollectionHelper.instance;
        Application application = this.getApplication();
        collectionHelper.cancelCollection(application, answerId, CollectionHelper.CollectionType.answer, new CollectionHelper.CollectionListener() {
            @Override
            public void onSuccess() {
                AnswerDetailViewModel.this.getFavoriteLiveData().postValue(false);
                AnswerDetailEntity answerDetail3 = AnswerDetailViewModel.this.getAnswerDetail();
                if(answerDetail3 != null) {
                    MeEntity me = answerDetail3.getMe();
                    if(me != null) {
                        me.setAnswerFavorite(false);
                    }
                }

            }

            @Override
            public void onFailure() {
                Utils.showToast(AnswerDetailViewModel.this.getApplication(), R.string.collection_cancel_failure);
            }
        });
    }

    /**
     * There is no observeOn here, so the callbacks run off the main thread and publish with
     * postValue. On failure only voteLiveData receives the error, and the cached count and flags
     * stay as they were.
     */
    public final void cancelVote(final String answerId) {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(this.getApplication());
        retrofitManager.getApi().cancelVoteAnswer(answerId).subscribeOn(Schedulers.io()).subscribe(new Response<VoteEntity>() {
            @Override
            public void onResponse(VoteEntity response) {
                AnswerDetailEntity answerDetail = AnswerDetailViewModel.this.getAnswerDetail();
                if(answerDetail != null) {
                    MeEntity me = answerDetail.getMe();
                    if(me != null) {
                        me.setAnswerVoted(false);
                    }
                }

                // The decrement, for example 12 becoming 11, must happen before syncVoteData,
                // which broadcasts this cached count.
                AnswerDetailViewModel.this.getAnswerDetail().setVote(AnswerDetailViewModel.this.getAnswerDetail().getVote() - 1);
                Resource<VoteEntity> resource = Resource.success(response);
                AnswerDetailViewModel.this.voteLiveData.postValue(resource);
                AnswerDetailViewModel.this.syncVoteData(answerId);
            }

            @Override
            public void onFailure(HttpException exception) {
                Resource<VoteEntity> resource = Resource.error(exception);
                AnswerDetailViewModel.this.voteLiveData.postValue(resource);
            }
        });
    }

    /**
     * Mirrors removeFavorite: on success it posts true and sets the cached favorite flag; on
     * failure it shows a toast and changes nothing.
     */
    public final void addFavorite(String answerId) {
        CollectionHelper collectionHelper = CollectionHelper.instance;
        Application application = this.getApplication();
        collectionHelper.addCollection(application, answerId, CollectionHelper.CollectionType.answer, new CollectionHelper.CollectionListener() {
            @Override
            public void onSuccess() {
                AnswerDetailViewModel.this.getFavoriteLiveData().postValue(true);
                AnswerDetailEntity answerDetail2 = AnswerDetailViewModel.this.getAnswerDetail();
                if(answerDetail2 != null) {
                    MeEntity me = answerDetail2.getMe();
                    if(me != null) {
                        me.setAnswerFavorite(true);
                    }
                }

            }

            @Override
            public void onFailure() {
                Utils.showToast(AnswerDetailViewModel.this.getApplication(), R.string.collection_failure);
            }
        });
    }

    /**
     * Success posts true to thankLiveData without touching the cached entity. On failure the
     * server's error body text is handed to ToastUtils2.showErrorMessage.
     */
    public final void thankAnswer(String answerId) {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(this.getApplication());
        retrofitManager.getApi().postAnswerThanks(answerId).subscribeOn(Schedulers.io()).subscribe(new Response<ResponseBody>() {
            @Override
            public void onResponse(ResponseBody response) {
                super.onResponse(response);
                AnswerDetailViewModel.this.getThankLiveData().postValue(true);
            }

            @Override
            public void onFailure(HttpException exception) {
                super.onFailure(exception);
                Application application = AnswerDetailViewModel.this.getApplication();
                retrofit2.Response<?> errorResponse;
                ResponseBody errorBody;
                String errorMessage;
                // The assignments inside the condition short-circuit, so errorMessage stays null
                // as soon as the exception, its response or the error body is missing.
                if(exception != null && (errorResponse = exception.response()) != null && (errorBody = errorResponse.errorBody()) != null) {
                    try {
                        errorMessage = errorBody.string();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    errorMessage = null;
                }
                ToastUtils2.showErrorMessage(application, errorMessage);
            }
        });
    }

    /**
     * Same error handling as thankAnswer. Success only posts true to opposeLiveData; the cached
     * vote count and MeEntity flags are left unchanged.
     */
    public final void opposeAnswer(String answerId) {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(this.getApplication());
        retrofitManager.getApi().postAnswerOppose(answerId).subscribeOn(Schedulers.io()).subscribe(new Response<ResponseBody>() {
            @Override
            public void onResponse(ResponseBody response) {
                super.onResponse(response);
                AnswerDetailViewModel.this.getOpposeLiveData().postValue(true);
            }

            @Override
            public void onFailure(HttpException exception) {
                super.onFailure(exception);
                Application application = AnswerDetailViewModel.this.getApplication();
                retrofit2.Response<?> errorResponse;
                ResponseBody errorBody;
                String errorMessage;
                if(exception != null && (errorResponse = exception.response()) != null && (errorBody = errorResponse.errorBody()) != null) {
                    try {
                        errorMessage = errorBody.string();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    errorMessage = null;
                }
                ToastUtils2.showErrorMessage(application, errorMessage);
            }
        });
    }

    /**
     * Success is published on dislikeLiveData, the same LiveData deleteAnswer writes to, so
     * observers of it receive both outcomes. Failure handling matches thankAnswer.
     */
    public final void reportAnswer(String answerId) {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(this.getApplication());
        retrofitManager.getApi().postAnswerReport(answerId).subscribeOn(Schedulers.io()).subscribe(new Response<ResponseBody>() {
            @Override
            public void onResponse(ResponseBody response) {
                super.onResponse(response);
                AnswerDetailViewModel.this.getDislikeLiveData().postValue(true);
            }

            @Override
            public void onFailure(HttpException exception) {
                super.onFailure(exception);
                Application application = AnswerDetailViewModel.this.getApplication();
                retrofit2.Response<?> errorResponse;
                ResponseBody errorBody;
                String errorMessage;
                if(exception != null && (errorResponse = exception.response()) != null && (errorBody = errorResponse.errorBody()) != null) {
                    try {
                        errorMessage = errorBody.string();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    errorMessage = null;
                }
                ToastUtils2.showErrorMessage(application, errorMessage);
            }
        });
    }

    public final void followUser(String userId) {
        // Routes to postFollow through setFollowState.
        this.setFollowState(true, userId);
    }

    /**
     * Picks postFollow or deleteFollow by isFollow and observes on the main thread. On success
     * followLiveData receives isFollow, and an EBUserFollow event carries userId and the new state
     * to other subscribers. On failure a generic loading-failed toast is shown and no state
     * changes.
     */
    private final void setFollowState(final boolean isFollow, final String userId) {
        Observable<ResponseBody> observable;
        if(isFollow) {
            observable = RetrofitManager.getInstance(this.getApplication()).getApi().postFollow(userId);
        } else {
            RetrofitManager retrofitManager = RetrofitManager.getInstance(this.getApplication());
            observable = retrofitManager.getApi().deleteFollow(userId);
        }

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {
            @Override
            public void onFailure(HttpException exception) {
                super.onFailure(exception);
                Utils.showToast(AnswerDetailViewModel.this.getApplication(), R.string.loading_failed_hint);
            }

            @Override
            public void onResponse(ResponseBody response) {
                super.onResponse(response);
                if(isFollow) {
                    AnswerDetailViewModel.this.followLiveData.postValue(true);
                } else {
                    AnswerDetailViewModel.this.followLiveData.postValue(false);
                }

                // The event is posted after the LiveData update, so this page's state is already
                // set when other subscribers react.
                EventBus.getDefault().post(new EBUserFollow(userId, isFollow));
            }
        });
    }

    public final AnswerDetailEntity getAnswerDetail() {
        return this.answerDetail;
    }

    /**
     * The result arrives on the io thread, so it is published with postValue. On failure the error
     * Resource is posted and the previously cached answer, if any, is kept.
     */
    public final void loadAnswerDetail(final String answerId, String entrance) {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(this.getApplication());
        retrofitManager.getApi().fetchAnswerDetail(answerId, Utils.getTime(this.getApplication())).subscribeOn(Schedulers.io()).subscribe(new Response<AnswerDetailEntity>() {
            @Override
            public void onResponse(AnswerDetailEntity response) {
                // The cache is filled before the success Resource is posted, so observers that
                // react to it can already read getAnswerDetail.
                AnswerDetailViewModel.this.setAnswerDetail(response);
                Resource<AnswerDetailEntity> resource = Resource.success(response);
                AnswerDetailViewModel.this.answerDetailLiveData.postValue(resource);
                // Html.fromHtml strips markup so the analytics event receives plain text, combined
                // with the answer id.
                String content = Html.fromHtml(response.getContent()).toString();
                AnalyticsUtils.onEvent(AnswerDetailViewModel.this.getApplication(), "详情页面", "答案详情", StringUtils.combineString(content, answerId));
            }

            @Override
            public void onFailure(HttpException exception) {
                Resource<AnswerDetailEntity> resource = Resource.error(exception);
                AnswerDetailViewModel.this.answerDetailLiveData.postValue(resource);
            }
        });
    }

    /**
     * Returns the same object as answerDetailLiveData, typed as read-only LiveData.
     */
    public final LiveData<Resource<AnswerDetailEntity>> getAnswerLiveData() {
        return this.answerDetailLiveData;
    }

    public final MutableLiveData<Boolean> getFavoriteLiveData() {
        return this.favoriteLiveData;
    }

    public final MutableLiveData<Boolean> getCommentableLiveData() {
        return this.commentableLiveData;
    }

    public final MutableLiveData<Boolean> getReportLiveData() {
        return this.reportLiveData;
    }

    public final MutableLiveData<Boolean> getThankLiveData() {
        return this.thankLiveData;
    }

    /**
     * Read-only view of followLiveData; only setFollowState writes to it.
     */
    public final LiveData<Boolean> getFollowLiveData() {
        return this.followLiveData;
    }

    public final MutableLiveData<Boolean> getOpposeLiveData() {
        return this.opposeLiveData;
    }

    public final MutableLiveData<Boolean> getDislikeLiveData() {
        return this.dislikeLiveData;
    }

    /**
     * Read-only view of voteLiveData, which both voteAnswer and cancelVote write to.
     */
    public final LiveData<Resource<VoteEntity>> getVoteLiveData() {
        return this.voteLiveData;
    }

    /**
     * Unlike cancelVote, this observes on the main thread. On success it marks the answer as
     * voted, increments the cached count, clears the opposed flag, publishes the server's
     * VoteEntity, broadcasts through syncVoteData and records a vote_answer action.
     */
    public final void voteAnswer(final String answerId) {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(this.getApplication());
        retrofitManager.getApi().postAnswerVote(answerId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<VoteEntity>() {
            @Override
            public void onResponse(VoteEntity response) {
                AnswerDetailEntity answerDetail = AnswerDetailViewModel.this.getAnswerDetail();
                if(answerDetail != null) {
                    MeEntity me = answerDetail.getMe();
                    if(me != null) {
                        me.setAnswerVoted(true);
                    }
                }

                // The increment, for example 11 becoming 12, must come before syncVoteData so the
                // broadcast count includes this vote.
                AnswerDetailViewModel.this.getAnswerDetail().setVote(AnswerDetailViewModel.this.getAnswerDetail().getVote() + 1);
                AnswerDetailEntity answerDetail2 = AnswerDetailViewModel.this.getAnswerDetail();
                if(answerDetail2 != null) {
                    MeEntity me = answerDetail2.getMe();
                    if(me != null) {
                        me.setAnswerOpposed(false);
                    }
                }

                Resource<VoteEntity> resource = Resource.success(response);
                AnswerDetailViewModel.this.voteLiveData.postValue(resource);
                AnswerDetailViewModel.this.syncVoteData(answerId);
                ActionTracker.trackActionWithId("vote_answer", answerId);
            }

            @Override
            public void onFailure(HttpException exception) {
                Resource<VoteEntity> resource = Resource.error(exception);
                AnswerDetailViewModel.this.voteLiveData.postValue(resource);
            }
        });
    }

    public final void setAnswerDetail(AnswerDetailEntity answerDetail) {
        this.answerDetail = answerDetail;
    }

    /**
     * Posts two SyncDataEntity records keyed by answerId: ANSWER_VOTE_COUNT with the cached count,
     * then ANSWER_VOTE with the me voted flag. The two records differ only in their last boolean
     * argument, false and then true.
     */
    public final void syncVoteData(String answerId) {
        SyncDataManager syncDataManager = SyncDataManager.INSTANCE;
        AnswerDetailEntity currentDetail = this.answerDetail;
        // The count is read from answerDetail without a null check, so callers must have the
        // answer cached.
        Integer vote = Integer.valueOf(currentDetail.getVote());
        syncDataManager.postSyncData(new SyncDataEntity(answerId, "ANSWER_VOTE_COUNT", vote, true, false, false));
        AnswerDetailEntity latestDetail = this.answerDetail;
        MeEntity me;
        Boolean voted;
        // The voted flag falls back to null when no answer or no me is cached, instead of
        // defaulting to false.
        if(latestDetail != null && (me = latestDetail.getMe()) != null) {
            voted = me.isAnswerVoted();
        } else {
            voted = null;
        }
        syncDataManager.postSyncData(new SyncDataEntity(answerId, "ANSWER_VOTE", voted, true, false, true));
    }

    /**
     * Builds a one-entry JSON body, for example {"commentable":false}, and sends it with
     * patchAnswerCommentable. On success it updates the cached entity, if there is one, and posts
     * the new flag. On failure it toasts the exception's localized message, or null when there is
     * no exception.
     */
    public final void setCommentable(final String answerId, final boolean commentable) {
        Map params = new HashMap();
        params.put("commentable", Boolean.valueOf(commentable));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), (new JSONObject(params)).toString());
        RetrofitManager retrofitManager = RetrofitManager.getInstance(this.getApplication());
        retrofitManager.getApi().patchAnswerCommentable(answerId, body).subscribeOn(Schedulers.io()).subscribe(new Response<ResponseBody>() {
            @Override
            public void onResponse(ResponseBody response) {
                AnswerDetailEntity answerDetail = AnswerDetailViewModel.this.getAnswerDetail();
                if(answerDetail != null) {
                    answerDetail.setCommentable(commentable);
                }

                AnswerDetailViewModel.this.getCommentableLiveData().postValue(commentable);
            }

            @Override
            public void onFailure(HttpException exception) {
                Utils.showToast(AnswerDetailViewModel.this.getApplication(), exception != null?exception.getLocalizedMessage():null);
            }
        });
    }

    /**
     * Logs three TrackUtils2 events at the given position that pair the community name, the path
     * and the content-plus-id string, then a TrackUtils answer view, and finally adds the entity
     * to HistoryManager. The given entity and its community are dereferenced, so both must be
     * non-null. Neither the cached answer nor any LiveData is touched.
     */
    public final void logAnswerRead(String answerId, AnswerDetailEntity answerDetailEntity, int position, String entrance, String path, SpecialColumn column) {
        String contentWithId = StringUtils.combineString(answerDetailEntity.getContent(), answerId);
        TrackUtils2.logEvent("答案阅读量_按社区", position, answerDetailEntity.getCommunity().getName(), contentWithId);
        TrackUtils2.logEvent("答案阅读量_按位置", position, path, contentWithId);
        TrackUtils2.logEvent("答案阅读量_社区加位置", position, answerDetailEntity.getCommunity().getName(), path);
        TrackUtils.logAnswerView(entrance, position, answerId, answerDetailEntity.getQuestion(), answerDetailEntity.getCommunity().getId(), answerDetailEntity.getCommunity().getName(), column);
        HistoryManager.INSTANCE.addAnswer(answerDetailEntity);
    }

    /**
     * Moderator highlight; the result goes to thankLiveData, which the detail page reads as the
     * highlight result.
     */
    public final void highlightAnswer(String answerId) {
        moderate(RetrofitManager.getInstance(this.getApplication()).getApi().highlightAnswer(answerId), thankLiveData);
    }

    /**
     * Moderator fold; the result goes to reportLiveData, which the detail page reads as the fold
     * result.
     */
    public final void foldAnswer(String answerId) {
        moderate(RetrofitManager.getInstance(this.getApplication()).getApi().foldAnswer(answerId), reportLiveData);
    }

    /**
     * Delete (hide) by the author or a moderator; the result goes to dislikeLiveData, which the
     * detail page reads as the hide result.
     */
    public final void deleteAnswer(String answerId) {
        moderate(RetrofitManager.getInstance(this.getApplication()).getApi().hideAnswer(answerId), dislikeLiveData);
    }

    /**
     * Shared by highlightAnswer, foldAnswer and deleteAnswer so that all three use the same
     * threading and error handling.
     */
    private void moderate(Observable<ResponseBody> observable, final MutableLiveData<Boolean> result) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {
            @Override
            public void onResponse(ResponseBody response) {
                super.onResponse(response);
                // setValue is correct here only because observeOn switched to the main thread;
                // LiveData requires setValue to run there.
                result.setValue(true);
            }

            @Override
            public void onFailure(HttpException exception) {
                super.onFailure(exception);
                String errorMessage = null;
                try {
                    // string() consumes the error body, so it is read only once. If reading fails,
                    // the stack trace is printed and errorMessage stays null.
                    if (exception != null && exception.response() != null && exception.response().errorBody() != null) {
                        errorMessage = exception.response().errorBody().string();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The false flag is passed unchanged to ErrorHelper for every moderation failure.
                ErrorHelper.handleError(AnswerDetailViewModel.this.getApplication(), errorMessage, false);
            }
        });
    }

    public AnswerDetailViewModel(Application application) {
        super(application);
        // Every LiveData starts with no value, so observers receive nothing until the first load
        // or action completes.
        this.answerDetailLiveData = new MutableLiveData<>();
        this.voteLiveData = new MutableLiveData<>();
        this.followLiveData = new MutableLiveData<>();
        this.opposeLiveData = new MutableLiveData<>();
        this.dislikeLiveData = new MutableLiveData<>();
        this.thankLiveData = new MutableLiveData<>();
        this.commentableLiveData = new MutableLiveData<>();
        this.reportLiveData = new MutableLiveData<>();
        this.favoriteLiveData = new MutableLiveData<>();
    }
}
